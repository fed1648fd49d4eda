/*
 * Carries no data; receiving an instance is the whole signal.
 */
package com.dralavo.smart24.events;

public class OpenBottomDialogEvents {
    public OpenBottomDialogEvents() {
    }
}
