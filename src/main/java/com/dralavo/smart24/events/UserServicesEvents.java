/*
 * Groups service event types as static nested classes. Each holds by reference the values given to
 * its constructor and exposes them through getter and setter pairs. The data carried are a program
 * with a category name string, a notification list with a current index, a program list with a
 * category list, and a catalog. ErrorService carries nothing, so its type alone is the signal.
 */
package com.dralavo.smart24.events;

import com.dralavo.smart24.model.Program;
import com.dralavo.smart24.model.api.Catalog;
import com.dralavo.smart24.model.api.Notification;
import com.dralavo.smart24.model.api.ProgramCategory;

import java.util.List;

public class UserServicesEvents {

    /**
     * The category is a plain string rather than a ProgramCategory object, so a receiver gets only
     * that text alongside the program.
     */
    public static class UserCallProgramDetailed {
        private Program mProgram;
        private String mProgramCategory;

        public UserCallProgramDetailed(Program program, String programCategory) {
            mProgram = program;
            mProgramCategory = programCategory;
        }

        public Program getmProgram() {
            return mProgram;
        }

        public void setmProgram(Program mProgram) {
            this.mProgram = mProgram;
        }

        public String getmProgramCategory() {
            return mProgramCategory;
        }

        public void setmProgramCategory(String mProgramCategory) {
            this.mProgramCategory = mProgramCategory;
        }
    }
    /**
     * mCurrentItem is not checked against the list size. For a list of three notifications, any
     * int, including 3 or -1, is stored unchanged, so a receiver has to bound it before indexing.
     */
    public static class UserCallNorification{
        private List<Notification> mNotifications;
        private int mCurrentItem;

        public UserCallNorification(List<Notification> mNotifications, int mCurrentItem) {
            this.mNotifications = mNotifications;
            this.mCurrentItem = mCurrentItem;
        }

        public List<Notification> getmNotifications() {
            return mNotifications;
        }

        public void setmNotifications(List<Notification> mNotifications) {
            this.mNotifications = mNotifications;
        }

        public int getmCurrentItem() {
            return mCurrentItem;
        }

        public void setmCurrentItem(int mCurrentItem) {
            this.mCurrentItem = mCurrentItem;
        }
    }
    /**
     * The two lists are independent. Nothing here checks that each program's category appears in
     * mCategories, and either list may be empty or null.
     */
    public static class UserCallGetPrograms {

        private List<Program> mPrograms;
        private List<ProgramCategory> mCategories;

        public UserCallGetPrograms(List<Program> mPrograms, List<ProgramCategory> mCategories) {
            this.mPrograms = mPrograms;
            this.mCategories = mCategories;
        }

        public List<Program> getmPrograms() {
            return mPrograms;
        }

        public void setmPrograms(List<Program> mPrograms) {
            this.mPrograms = mPrograms;
        }

        public List<ProgramCategory> getmCategories() {
            return mCategories;
        }

        public void setmCategories(List<ProgramCategory> mCategories) {
            this.mCategories = mCategories;
        }
    }

    public static class UserCallBuyService {

        private Catalog mCatalog;

        public UserCallBuyService(Catalog catalog) {
            this.mCatalog = catalog;
        }

        public Catalog getmCatalog() {
            return mCatalog;
        }

        public void setmCatalog(Catalog mCatalog) {
            this.mCatalog = mCatalog;
        }
    }

    public static class ErrorService {

    }
}
