package com.dralavo.smart24.events;

public class UserCodeFromSmsEvents {

    /**
     * Carries the code read from an incoming sms.
     */
    public static class UserGetedCodeFromSmsEvents {
        private String mCode;

        public UserGetedCodeFromSmsEvents(String mCode) {
            this.mCode = mCode;
        }

        public String getmCode() {
            return mCode;
        }
    }
}
