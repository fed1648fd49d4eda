/*
 * Lists the kinds that a Feature reports from getFeatureType.
 */
package com.dralavo.smart24.features;

public enum FeatureEnum {
    TOOLBAR, NAVIGATION_DRAWER, FlOATIONG_ACTION_BUTTON
}
