/*
 * Describes a UI part only by reporting which FeatureEnum kind it is.
 */
package com.dralavo.smart24.features;

public interface Feature {
    FeatureEnum getFeatureType();
}
