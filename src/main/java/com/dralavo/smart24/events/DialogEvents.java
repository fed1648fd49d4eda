/*
 * Groups dialog event types as static nested classes, so each can be created without a
 * DialogEvents instance. Only DialogNewMessageEvents carries data that can be read from outside: a
 * message plus a string id, both set at construction and replaceable through setters. The other
 * nested types expose no state, so their type alone is the signal.
 */
package com.dralavo.smart24.events;

import com.dralavo.smart24.model.api.Dialog;
import com.dralavo.smart24.model.api.Message;

public class DialogEvents {

    public static class DialogCreatedEvents {
        private Dialog mDialog;
        private int mIsVideo;
    }

    public static class DialogNewMessageEvents {
        private Message mMessage;
        private String mCcId;

        public DialogNewMessageEvents(Message message, String ccId) {
            mMessage = message;
            mCcId = ccId;
        }

        public Message getmMessage() {
            return mMessage;
        }

        public void setmMessage(Message mMessage) {
            this.mMessage = mMessage;
        }

        public String getmCcId() {
            return mCcId;
        }

        public void setmCcId(String mCcId) {
            this.mCcId = mCcId;
        }
    }

    public static class DialogStartStreamEvent {
    }

    public static class DialogCloseStreamEvent {
    }

    public static class DialogClosedEvents {
    }
}
