/*
 * Click callback that receives the clicked view and its integer position.
 */
package com.dralavo.smart24.interfaces;

import android.view.View;

public interface OnClickViewListener {
    void onClickListener(View view, int position);
}
