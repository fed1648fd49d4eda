/*
 * Holds the seven string fields of a social network profile, any of which may be null, and can be
 * sent through a Parcel. writeToParcel and the private Parcel constructor read and write the
 * fields in the same fixed order, and CREATOR rebuilds objects with that constructor. equals and
 * hashCode use all seven fields and treat null values safely, so two people count as equal only
 * when every field matches.
 */
package com.dralavo.smart24.social;

import android.os.Parcel;
import android.os.Parcelable;

public class SocialPerson implements Parcelable {

	/**
	 * Id from a social network
	 */
	public String id;

	/**
	 * Name of the person
	 */
	public String name;

	/**
	 * The person's company
	 */
	public String company;

	/**
	 * The person's position
	 */
	public String position;

	/**
	 * A link to the person's avatar
	 */
	public String avatarURL;

	/**
	 * A link to the person's profile
	 */
	public String profileURL;

	/**
	 * Nickname from social network person
	 */
	public String nickname;

	public SocialPerson() {}

	/**
	 * The read order must match writeToParcel exactly, or the values land in the wrong fields; a
	 * new field has to go in the same place in both.
	 */
	private SocialPerson(final Parcel in) {
		id = in.readString();
		name = in.readString();
		company  = in.readString();
		position =  in.readString();
		avatarURL =  in.readString();
		profileURL = in.readString();
		nickname =  in.readString();
	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel out, final int flags) {
		out.writeString(id);
		out.writeString(name);
		out.writeString(company);
		out.writeString(position);
		out.writeString(avatarURL);
		out.writeString(profileURL);
		out.writeString(nickname);
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		// The getClass comparison means an instance of a subclass is never equal to a plain
		// SocialPerson.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		final SocialPerson that = (SocialPerson) o;

		if (avatarURL != null ? !avatarURL.equals(that.avatarURL) : that.avatarURL != null) {
			return false;
		}
		if (company != null ? !company.equals(that.company) : that.company != null) {
			return false;
		}
		if (id != null ? !id.equals(that.id) : that.id != null) {
			return false;
		}
		if (name != null ? !name.equals(that.name) : that.name != null) {
			return false;
		}
		if (nickname != null ? !nickname.equals(that.nickname) : that.nickname != null) {
			return false;
		}
		if (position != null ? !position.equals(that.position) : that.position != null) {
			return false;
		}
		if (profileURL != null ? !profileURL.equals(that.profileURL) : that.profileURL != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Each field is folded in with multiplier 31, and a null field adds 0; example: with every
		// field null the result is 0. It uses the same fields as equals, so equal objects give
		// equal hashes.
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (company != null ? company.hashCode() : 0);
		result = 31 * result + (position != null ? position.hashCode() : 0);
		result = 31 * result + (avatarURL != null ? avatarURL.hashCode() : 0);
		result = 31 * result + (profileURL != null ? profileURL.hashCode() : 0);
		result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "SocialPerson{" +
				"id='" + id + '\'' +
				", name='" + name + '\'' +
				", company='" + company + '\'' +
				", position='" + position + '\'' +
				", avatarURL='" + avatarURL + '\'' +
				", profileURL='" + profileURL + '\'' +
				", nickname='" + nickname + '\'' +
				'}';
	}

	/**
	 * Parcelable needs this public static field named CREATOR to rebuild single objects and to
	 * allocate arrays of them.
	 */
	public static final Creator<SocialPerson> CREATOR = new Creator<SocialPerson>() {
		@Override
		public SocialPerson createFromParcel(final Parcel in) {
			return new SocialPerson(in);
		}

		@Override
		public SocialPerson[] newArray(final int size) {
			return new SocialPerson[size];
		}
	};
}
