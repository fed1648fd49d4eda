package com.dralavo.smart24.events;

/**
 * Carries the expert option chosen on the expert screen: 0 = chat, 2 = sip, 3 = call.
 */
public class ExpertEvent {
    private int mOption;

    public ExpertEvent(int mOption) {
        this.mOption = mOption;
    }

    public int getmOption() {
        return mOption;
    }
}
