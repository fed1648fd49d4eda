/*
 * Carries one int, mIsVideo, stored as given. Its DialogCreatedEvents shares its simple name with
 * the one nested in DialogEvents, so name the outer class.
 */
package com.dralavo.smart24.events;

public class VideoStreamEvent {
    public static class DialogCreatedEvents {
        private int mIsVideo;

        public DialogCreatedEvents(int mIsVideo) {
            this.mIsVideo = mIsVideo;
        }

        public int getmIsVideo() {
            return mIsVideo;
        }

        public void setmIsVideo(int mIsVideo) {
            this.mIsVideo = mIsVideo;
        }
    }
}
