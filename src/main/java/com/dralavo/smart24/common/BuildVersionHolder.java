/*
 * Holds constant build settings; the private constructor prevents instances.
 */
package com.dralavo.smart24.common;

public class BuildVersionHolder {
    private BuildVersionHolder() {
    }

    public static final boolean debug = true;
    public static final String configuration = "{version}";

}
