/*
 * Holds app-wide constants: three shared date formats, enums naming dialog modes, dialog results,
 * screens and about-program kinds, and MESSAGE_TYPE, which turns the server's class string of a
 * chat message into one of the Message type constants. The enums carry no values or behaviour, so
 * callers compare or switch on them.
 */
package com.dralavo.smart24.common;

import com.dralavo.smart24.model.api.Message;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constants {

    /**
     * SimpleDateFormat is not thread-safe; these are used from the main thread only.
     */
    public static final SimpleDateFormat FULL_DATE_FORMAT = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
    /**
     * Two-digit day and month with a four-digit year, separated by points.
     */
    public static final SimpleDateFormat FULL_POINT_DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    /**
     * 24-hour clock hours and minutes, with no date part.
     */
    public static final SimpleDateFormat CHAT_DATE_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public enum DialogEnum {
        ONE_BUTTON_MODE,
        TWO_BUTTON_MODE,
        INPUT_MODE,
        PROGRESS_MODE,
        GET_PHOTO_MODE,
        ACTIVATE_CARD_MODE,
        ONE_BUTTON_MODE_SMS,
        ONE_BUTTON_MODE_PHONE_SOCIAL,
        ONE_BUTTON_MODE_SMS_SOCIAL,
        CLOSE_CHAT_MODE,
        CHECK_OLD_VERSION,
        ONE_BUTTON_REQUEST
    }

    /**
     * GET_PHOTO and CLOSE_CHAT_RESULT are separate nested types, not further constants of
     * DialogResult.
     */
    public enum DialogResult {
        OK,
        CANCEL;

        public enum GET_PHOTO {
            LOAD_FROM_CAMERA,
            LOAD_FROM_GALERY
        }

        public enum CLOSE_CHAT_RESULT {
            GOOD,
            BAD
        }
    }

    /**
     * Each constant names one screen, and callers use the constant rather than the fragment class
     * to say which one to show.
     */
    public enum FragmentsEnum {
        LOGIN_FRAGMENT,
        REGISTER_FRAGMENT,
        HOME_FRAGMENT,
        NEWS_FRAGMENT,
        FORGET_PASSWORD_FRAGMENT,
        ABOUT_PROGRAM_FRAGMENT,
        PROFILE_FRAGMENT,
        SERVICES_FRAGMENT,
        UTILITY_FRAGMENT,
        CLIENT_SERVICE_FRAGMENT,
        DEVELOPERS_FRAGMENT,
        EDIT_USER_FRAGMENT,
        CHAT_FRAGMENT,
        HOW_IT_WORK_FRAGMENT,
        PROGRAM_LIST_FRAGMENT,
        PROGRAM_DETAILED_FRAGMENT,
        NEWS_DETAILED_FRAGMENT,
        BUY_SERVICE_FRAGMENT,
        NOTIFICATION_FRAGMENT,
        EXPERT_FRAGMENT,
        GET_CALL_BACK_FRAGMENT
    }

    public enum AboutProgramTypeEnum {
        START_SCREEN_TYPE,
        PC_TYPE,
        MOBILE_TYPE,
        TABLET_TYPE
    }

    /**
     * Maps the "class" of a chat message to its sender kind: 0 - client, 1 - expert,
     * 2 and 3 - system messages (see Message.PERSON_MESSAGE .. SYSTEM_END_MESSAGE).
     */
    public static class MESSAGE_TYPE {
        /**
         * Matched with equals, so the case and spelling must be exact.
         */
        private static final String CLIENT = "client";
        /**
         * The server's class "normal" is the one read as an expert message.
         */
        private static final String EXPERT = "normal";
        private static final String SYSTEM = "system";
        private static final String SYSTEM_END = "system_end";

        // Unknown or missing classes give -1, which matches no layout.
        public static int getTypeMessage(String messageClass) {
            // The constant stands on the left of equals, so a null class compares false instead of
            // throwing.
            if (CLIENT.equals(messageClass)) {
                return Message.PERSON_MESSAGE;
            } else if (EXPERT.equals(messageClass)) {
                return Message.EXPERT_MESSAGE;
            } else if (SYSTEM.equals(messageClass)) {
                return Message.SYSTEM_MESSAGE;
            } else if (SYSTEM_END.equals(messageClass)) {
                return Message.SYSTEM_END_MESSAGE;
            }
            return -1;
        }
    }
}
