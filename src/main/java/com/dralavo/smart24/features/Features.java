/*
 * Collects Feature objects into a HashSet through a fluent builder and wraps that set in a
 * Features value.
 */
package com.dralavo.smart24.features;

import android.support.annotation.NonNull;

import java.util.HashSet;

public class Features {

    private HashSet<Feature> mFeatures;

    public Features(HashSet<Feature> features) {
        mFeatures = features;
    }

    public static class FeaturesBuilder {

        private HashSet<Feature> features;

        public FeaturesBuilder() {
            features = new HashSet<>();
        }

        public FeaturesBuilder addFeature(@NonNull Feature feature) {
            features.add(feature);
            return this;
        }

        /**
         * The builder's own set is handed over as is, so later addFeature calls on the same
         * builder also change this Features.
         */
        public Features build(){
            return new Features(this.features);
        }
    }
}
