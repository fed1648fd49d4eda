package com.dralavo.smart24.interfaces;

import com.dralavo.smart24.features.Features;

/**
 * Contract for fragments that build the Features they need from a supplied builder.
 */
public interface SwitchableFragment {

    public Features requestFeatures(Features.FeaturesBuilder builder);

}
