/*
 * Callback contract that hands a Features object to the implementer.
 */
package com.dralavo.smart24.interfaces;

import com.dralavo.smart24.features.Features;

public interface FeatureProvider {

    public void provideFeatures(Features features);

}
