/*
 * Groups home-screen event types as static nested classes, each built on its own with no shared
 * state. Four of them carry data set by their constructors and replaceable by setters: a catalog,
 * a view with a news item, a menu flag, and an edited person response. The rest are empty, so only
 * their type tells them apart.
 */
package com.dralavo.smart24.events;

import android.view.View;

import com.dralavo.smart24.model.api.Catalog;
import com.dralavo.smart24.model.api.News;
import com.dralavo.smart24.model.api.PersonResponse;

public class UserHomeEvents {
    public static class UserAllServicesEvent{

    }
    public static class UserProfileEvent{
    }
    /**
     * Carries the catalog passed in; the getter returns that same reference, with no copy and no
     * null check.
     */
    public static class UserCallClientServiceEvent {
        private Catalog catalog;

        public UserCallClientServiceEvent(Catalog catalog) {
            this.catalog = catalog;
        }

        public Catalog getCatalog() {
            return catalog;
        }

        public void setCatalog(Catalog catalog) {
            this.catalog = catalog;
        }
    }

    /**
     * Pairs a view with a news item. Both are held by reference, so the view stays reachable for
     * as long as the event object is kept.
     */
    public static class UserCallNewsDetailed{
        private View mView;
        private News mNews;

        public UserCallNewsDetailed(View view, News news) {
            this.mView = view;
            this.mNews = news;
        }

        public View getmView() {
            return mView;
        }

        public void setmView(View mView) {
            this.mView = mView;
        }

        public News getmNews() {
            return mNews;
        }

        public void setmNews(News mNews) {
            this.mNews = mNews;
        }
    }

    /**
     * The flag is whatever the creator passed. No default applies, because the only constructor
     * requires it.
     */
    public static class UserHowItWorkEvent {
        private boolean mShowMenu;

        public UserHowItWorkEvent(boolean mShowMenu) {
            this.mShowMenu = mShowMenu;
        }

        public boolean ismShowMenu() {
            return mShowMenu;
        }

        public void setmShowMenu(boolean mShowMenu) {
            this.mShowMenu = mShowMenu;
        }
    }

    public static class UserCallChatEvent {

    }
    public static class UserCallDevelopers {

    }

    public static class UserCallEditAccount{

    }

    public static class UserCallBackupEvent{

    }
    public static class UserCallDoItHimselfEvent{

    }

    public static class UserEditedAccount{
        private PersonResponse mPersonResponse;

        public UserEditedAccount(PersonResponse mPersonResponse) {
            this.mPersonResponse = mPersonResponse;
        }

        public PersonResponse getmPersonResponse() {
            return mPersonResponse;
        }

        public void setmPersonResponse(PersonResponse mPersonResponse) {
            this.mPersonResponse = mPersonResponse;
        }
    }
}
