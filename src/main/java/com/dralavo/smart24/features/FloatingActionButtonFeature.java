/*
 * Feature that reports FlOATIONG_ACTION_BUTTON; nothing in the class sets its two private flags,
 * so both stay false.
 */
package com.dralavo.smart24.features;

public class FloatingActionButtonFeature implements Feature {

    private boolean mSetVisible;

    private boolean mSetBelowToolbar;

    @Override
    public FeatureEnum getFeatureType() {
        return FeatureEnum.FlOATIONG_ACTION_BUTTON;
    }
}
