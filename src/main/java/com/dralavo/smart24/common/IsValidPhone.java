package com.dralavo.smart24.common;

import java.util.regex.Pattern;

public class IsValidPhone {

    /**
     * An optional leading "+" and 10 to 15 digits, once spaces, brackets and hyphens are removed.
     * For example "+7 (123) 456-78-90" is valid, "+" and "12345" are not.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("\\+?\\d{10,15}");

    public static boolean isValidPhone(String phone) {
        if (phone == null) return false;
        return PHONE_PATTERN.matcher(phone.replaceAll("[\\s()\\-]", "")).matches();
    }
}
