/*
 * Gson fills this Response subclass from a paged reply. The data array becomes the message list,
 * alongside total, current_page, last_page, display, action and conv_id.
 */
package com.dralavo.smart24.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageResponse extends Response {

    @SerializedName("data")
    private List<Message> messages;
    @SerializedName("display")
    private int display;
    @SerializedName("action")
    private String action;
    @SerializedName("total")
    private long total;
    @SerializedName("current_page")
    private long current_page;
    @SerializedName("last_page")
    private long last_page;
    /**
     * This is a boxed Long, so an absent conv_id key stays null during parsing instead of becoming
     * 0.
     */
    @SerializedName("conv_id")
    private Long conv_id;

    public MessageResponse() {
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(long current_page) {
        this.current_page = current_page;
    }

    public long getLast_page() {
        return last_page;
    }

    public void setLast_page(long last_page) {
        this.last_page = last_page;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    /**
     * Maps null to 0, so callers cannot tell a missing conv_id from an explicit 0; for example, a
     * reply without the key returns 0.
     */
    public long getConv_id() {
        return conv_id == null ? 0 : conv_id;
    }

    /**
     * Autoboxes the long, so after this call the getter returns the given value rather than the
     * null fallback.
     */
    public void setConv_id(long conv_id) {
        this.conv_id = conv_id;
    }
}
