/*
 * Holds two boolean flags and a string parameter, all set by the constructor and each readable and
 * replaceable through its own getter and setter. No check ties the flags together, so any of the
 * four true/false combinations can be carried, and the parameter may be null.
 */
package com.dralavo.smart24.events;

public class ExpertDialogEvent {
    private boolean mGetCallToExpert;
    private boolean mIsCallToExpert;
    private String mParameter;

    public ExpertDialogEvent(boolean mGetCallToExpert, boolean mIsCallToExpert, String mParameter) {
        this.mGetCallToExpert = mGetCallToExpert;
        this.mIsCallToExpert = mIsCallToExpert;
        this.mParameter = mParameter;
    }

    public boolean ismGetCallToExpert() {
        return mGetCallToExpert;
    }

    public void setmGetCallToExpert(boolean mGetCallToExpert) {
        this.mGetCallToExpert = mGetCallToExpert;
    }

    public boolean ismIsCallToExpert() {
        return mIsCallToExpert;
    }

    public void setmIsCallToExpert(boolean mIsCallToExpert) {
        this.mIsCallToExpert = mIsCallToExpert;
    }

    public String getmParameter() {
        return mParameter;
    }

    public void setmParameter(String mParameter) {
        this.mParameter = mParameter;
    }
}
