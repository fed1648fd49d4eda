package com.dralavo.smart24.events;

/**
 * Carries the expert option chosen on the expert screen: 0 = chat, 2 = sip, 3 = call.
 */
public class ExpertEvent {
    private int mRating;

    public ExpertEvent(int mRating) {
        this.mRating = mRating;
    }

    public int getmRating() {
        return mRating;
    }
}
