/*
 * Callback for going back, taking a fragment enum value and a flag that tells whether a back press
 * triggered it.
 */
package com.dralavo.smart24.interfaces;

import com.dralavo.smart24.common.Constants;

public interface OnBackPressedListener {
    void doBack(Constants.FragmentsEnum fragments, boolean viaBackPressed);
}
