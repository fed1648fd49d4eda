/*
 * Groups four fixed string constants in one class so other code can refer to them by name instead
 * of repeating the literals.
 */
package com.dralavo.smart24.fcm;

public class Config {

    public static final String LINK_SPECIAL = "link_special";

    public static final String TOPIC_GLOBAL = "TOPIC_GENERAL_SMART_24";

    public static final String TOPIC_INFO = "TOPIC_INFO_SMART_24E";

    public static final String NEW_MESSAGE = "new_message";
}
