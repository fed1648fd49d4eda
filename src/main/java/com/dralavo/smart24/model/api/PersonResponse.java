package com.dralavo.smart24.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * A user's account: what the server returns after sign-in and for the user info, and what the app
 * sends to register or edit an account. user_photo is a URL when read, a base64 JPEG when sent.
 */
public class PersonResponse {

    @SerializedName("uid")
    private String uid;
    @SerializedName("name")
    private String name;
    @SerializedName("surname")
    private String surname;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("email")
    private String email;
    @SerializedName("user_photo")
    private String user_photo;
    @SerializedName("password")
    private String password;
    @SerializedName("password_confirmation")
    private String passwordConfirm;
    /**
     * The SMS code typed by the user; null until the server asked for one.
     */
    @SerializedName("otp")
    public String otp;

    public PersonResponse() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordConfirm() {
        return passwordConfirm;
    }

    public void setPasswordConfirm(String passwordConfirm) {
        this.passwordConfirm = passwordConfirm;
    }
}
