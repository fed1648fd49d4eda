/*
 * Click callback that receives the clicked view and its Message object.
 */
package com.dralavo.smart24.interfaces;

import android.view.View;

import com.dralavo.smart24.model.api.Message;

public interface OnClickMessage {

    void onClickListener(View view, Message object);
}
