package com.dralavo.smart24.common;

/**
 * The hook where a test build could swap in a test phone number. This build substitutes nothing.
 */
public class TEST_RELEASE {

    public static String phoneTEST(String phone) {
        return phone;
    }
}
