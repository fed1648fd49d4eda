/*
 * Contract for a view that is given its list position and a click listener.
 */
package com.dralavo.smart24.interfaces;

public interface ItemClickView {
    void setClickListener(OnClickViewListener onClickViewListener);
    void setPosition(int position);
}
