/*
 * Unchecked exception carrying one fixed message that asks for features to be provided.
 */
package com.dralavo.smart24.features;

public class FeatureIsNullException extends RuntimeException {

    public FeatureIsNullException() {
        super("Features is null. Please provide requested features!");
    }
}
