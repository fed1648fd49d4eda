/*
 * Stores app settings and user profile values (tokens, user id, name, contact details, photo,
 * session cookie, flags) in the application's default SharedPreferences, shared through one
 * instance. Each setter writes through a single long-lived editor and commits at once, and each
 * getter reads directly with a fixed default. The instance and FILE_NAME are built when the class
 * loads, so SmartApplication's context has to be available before this class is first used.
 */
package com.dralavo.smart24.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dralavo.smart24.R;
import com.dralavo.smart24.SmartApplication;

/**
 * Singleton with shared properties for whole application..
 */
public class SettingsApp {
    private static final String TAG = "SettingsApp";
    private SharedPreferences sPref;
    /**
     * Reused by every setter; because each put is followed by commit, no edit stays pending
     * between calls.
     */
    private SharedPreferences.Editor editor;

    /**
     * Created eagerly at class initialization, which calls SmartApplication.getContext().
     */
    private static SettingsApp ourInstance = new SettingsApp();
    /**
     * Built from the app_name string resource at class load.
     */
    public static final String FILE_NAME = "settings" + SmartApplication.getContext().getString(R.string.app_name);

    private static final String KEY_TOKEN_FCM = "KEY_TOKEN_FCM";
    private static final String KEY_VERSION_APP = "KEY_VERSION_APP";

    private static final String KEY_USER_ID = "KEY_USER_ID";
    private static final String KEY_USER_BONUS_CARD = "KEY_USER_BONUS_CARD";
    private static final String KEY_USER_FIRST_START = "KEY_USER_FIRST_START";
    private static final String KEY_TEST_DEVICE = "KEY_TEST_DEVICE";
    private static final String KEY_TOKEN_SERVER = "KEY_TOKEN_SERVER";
    private static final String KEY_USER_COMPLIMENT = "KEY_USER_COMPLIMENT";
    private static final String KEY_USER_BACKUP = "KEY_USER_BACKUP";
    private static final String KEY_NAME_USER = "KEY_NAME_USER";
    /**
     * These lowercase strings are the stored keys themselves, so changing one makes values already
     * saved under the old key unreachable.
     */
    private static final String KEY_surname = "surname";
    private static final String KEY_email = "email";
    private static final String KEY_user_photo = "user_photo";
    private static final String KEY_passwd = "passwd";
    private static final String KEY_telephone = "telephone";
    private static final String KEY_SESSION_COOKIE = "KEY_SESSION_COOKIE";

    public static SettingsApp getInstance() {
        return ourInstance;
    }

    /**
     * Any instance made through this constructor reads and writes the same default preference
     * store as getInstance.
     */
    public SettingsApp() {
        sPref = PreferenceManager.getDefaultSharedPreferences(SmartApplication.getContext());
        editor = sPref.edit();
    }

    public String getTokenServer() {
        Log.d(TAG, "getTokenServer");
        return sPref.getString(KEY_TOKEN_SERVER, "");
    }

    public void setTokenServer(String tokenServer) {
        Log.d(TAG, "setTokenServer");
        // commit writes synchronously on the calling thread; its boolean result is not checked
        // here or in the other setters.
        editor.putString(KEY_TOKEN_SERVER, tokenServer).commit();
    }

    public String getTokenFCM() {
        Log.d(TAG, "getTokenFCM");
        return sPref.getString(KEY_TOKEN_FCM, "");
    }

    public void setTokenFCM(String tokenFCM) {
        Log.d(TAG, "setTokenFCM");
        editor.putString(KEY_TOKEN_FCM, tokenFCM).commit();
    }

    public int getVersionApp() {
        Log.d(TAG, "getVersionApp");
        // Returns 0 until something is stored; VersionApp.getVersionSystem stores the Android API
        // level under this key.
        return sPref.getInt(KEY_VERSION_APP, 0);
    }

    public void setVersionApp(int versionApp) {
        Log.d(TAG, "setVersionApp " + versionApp);
        editor.putInt(KEY_VERSION_APP, versionApp).commit();
    }


    public String getUserId() {
        Log.d(TAG, "getUserId");
        // Defaults to "0" rather than an empty string, so an absent user id reads as "0".
        return sPref.getString(KEY_USER_ID, "0");
    }

    public void setUserId(String userId) {
        Log.d(TAG, "setUserId " + userId);
        editor.putString(KEY_USER_ID, userId).commit();
    }

    public int haveCompliments() {
        Log.d(TAG, "haveCompliments");
        // Returns the stored int, or 0 when nothing has been saved.
        return sPref.getInt(KEY_USER_COMPLIMENT, 0);
    }

    public void setHaveCompliments(int haveCompliments) {
        Log.d(TAG, "setHaveCompliments " + haveCompliments);
        editor.putInt(KEY_USER_COMPLIMENT, haveCompliments).commit();
    }

    public boolean isFirstStart() {
        // Reports true until setFirstStart(false) has been stored.
        return sPref.getBoolean(KEY_USER_FIRST_START, true);
    }

    public void setFirstStart(boolean isFirstStart) {
        editor.putBoolean(KEY_USER_FIRST_START, isFirstStart).commit();
    }

    public String getUserBonusCard() {
        return sPref.getString(KEY_USER_BONUS_CARD, "");
    }

    public void setUserBonusCard(String bonusCard) {
        editor.putString(KEY_USER_BONUS_CARD, bonusCard).commit();
    }

    public String getBackupLink() {
        Log.d(TAG, "getBackupLink");
        // Like the user id, defaults to "0" when nothing has been stored.
        return sPref.getString(KEY_USER_BACKUP, "0");
    }

    public void setBackupLink(String backupLink) {
        Log.d(TAG, "setBackupLink " + backupLink);
        editor.putString(KEY_USER_BACKUP, backupLink).commit();
    }

    public String getUserPhoto() {
        return sPref.getString(KEY_user_photo, "");
    }

    public void setUserPhoto(String userPhoto) {
        editor.putString(KEY_user_photo, userPhoto).commit();
    }

    public String getUserPhone() {
        return sPref.getString(KEY_telephone, "");
    }

    public void setUserPhone(String userPhone) {
        editor.putString(KEY_telephone, userPhone).commit();
    }

    public String getUserPassword() {
        return sPref.getString(KEY_passwd, "");
    }

    public void setUserPassword(String userPassword) {
        editor.putString(KEY_passwd, userPassword).commit();
    }

    public String getNameUser() {
        Log.d(TAG, "getNameUser");
        return sPref.getString(KEY_NAME_USER, "");
    }

    public void setNameUser(String nameUser) {
        Log.d(TAG, "setNameUser " + nameUser);
        editor.putString(KEY_NAME_USER, nameUser).commit();
    }

    public String getSurnameUser() {
        Log.d(TAG, "getNameUser");
        return sPref.getString(KEY_surname, "");
    }

    public void setSurnameUser(String surname) {
        Log.d(TAG, "setNameUser " + surname);
        editor.putString(KEY_surname, surname).commit();
    }

    public String getEmailUser() {
        Log.d(TAG, "getNameUser");
        return sPref.getString(KEY_email, "");
    }

    public void setEmailUser(String email) {
        Log.d(TAG, "setNameUser " + email);
        editor.putString(KEY_email, email).commit();
    }

    public void saveSerialize(String device) {
        Log.d(TAG, "setBackupLink " + device);
        // Stores the given string under KEY_TEST_DEVICE.
        editor.putString(KEY_TEST_DEVICE, device).commit();
    }

    public String getSessionsCookie() {
        // Returns an empty string when no cookie has been stored.
        return sPref.getString(KEY_SESSION_COOKIE, "");
    }

    public void setSessionsCookie(String SCookie) {
        editor.putString(KEY_SESSION_COOKIE, SCookie).commit();
    }
}
