/*
 * Read-only contract for stored app settings: first-run and showcase flags, user account fields
 * such as uid, phone, password and session cookie, message ids, and backup options covering which
 * data to back up, the interval, the last and next run times, and Drive folder and file ids.
 */
package com.dralavo.smart24.interfaces;

public interface PrefInterface {

    boolean isAppFirstRunning();
    boolean showShowcase();

    String uid();
    String telephone();
    String passwd();
    String name();
    String surname();
    String email();
    String expertId();
    String messageId();
    int numberMessageId();
    boolean savePasswd();
    boolean askAuth();
    String sessionCookie();
    String user_photo();
    boolean showProtectedDialog();
    boolean isBackupActivated();
    boolean isRegularBackupActivated();
    boolean backupContact();
    boolean backupSms();
    boolean backupCallLog();
    int backupTypeInterval();
    long backupInterval();
    long lastBackupTime();
    long nextBackupTime();
    String driveFolderId();
    String driveBackupFileId();
    String periodBackup();
}
