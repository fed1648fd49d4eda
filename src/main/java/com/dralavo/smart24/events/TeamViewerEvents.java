/*
 * Carries one boolean telling whether TeamViewer is installed. This class does no check itself, so
 * the flag is only what the creator passed in.
 */
package com.dralavo.smart24.events;

public class TeamViewerEvents {
    private boolean mIsTeamViewerInstalled;

    public TeamViewerEvents(boolean mIsTeamViewerInstalled) {
        this.mIsTeamViewerInstalled = mIsTeamViewerInstalled;
    }

    public boolean ismIsTeamViewerInstalled() {
        return mIsTeamViewerInstalled;
    }

    public void setmIsTeamViewerInstalled(boolean mIsTeamViewerInstalled) {
        this.mIsTeamViewerInstalled = mIsTeamViewerInstalled;
    }
}
