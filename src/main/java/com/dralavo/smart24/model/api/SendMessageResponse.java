/*
 * Gson fills this Response subclass from the reply to a sent message, which carries the expert's
 * name, an expect flag, a receipt time and a dialog id.
 */
package com.dralavo.smart24.model.api;

import com.google.gson.annotations.SerializedName;

public class SendMessageResponse extends Response {

    @SerializedName("expert_name")
    private String expertName;
    /**
     * Defaults to false when the expect key is missing.
     */
    @SerializedName("expect")
    private boolean expect;
    @SerializedName("time_of_receipt")
    private long timeOfReceipt;
    /**
     * This is a primitive long, so a reply without dialog_id yields 0 rather than null.
     */
    @SerializedName("dialog_id")
    private long dialogId;

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public boolean isExpect() {
        return expect;
    }

    public void setExpect(boolean expect) {
        this.expect = expect;
    }

    public long getDialogId() {
        return dialogId;
    }

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public long getTimeOfReceipt() {
        return timeOfReceipt;
    }

    public void setTimeOfReceipt(long timeOfReceipt) {
        this.timeOfReceipt = timeOfReceipt;
    }
}
