/*
 * Feature that reports TOOLBAR and holds a title string or resource id plus four flags; nothing in
 * the class sets them, so they stay null and false.
 */
package com.dralavo.smart24.features;

public class ToolbarFeature implements Feature {

    private String mTitle;

    private Integer mTitleRes;

    private boolean mIsBackButton;

    private boolean mTransparentBack;

    private boolean mSetDisclosed;

    private boolean mSetVisible;

    @Override
    public FeatureEnum getFeatureType() {
        return FeatureEnum.TOOLBAR;
    }
}
