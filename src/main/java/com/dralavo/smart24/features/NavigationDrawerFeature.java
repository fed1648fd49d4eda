/*
 * Feature that reports NAVIGATION_DRAWER; nothing in the class sets mEnabled, so it stays false.
 */
package com.dralavo.smart24.features;

public class NavigationDrawerFeature implements Feature {

    private boolean mEnabled;

    @Override
    public FeatureEnum getFeatureType() {
        return FeatureEnum.NAVIGATION_DRAWER;
    }
}
