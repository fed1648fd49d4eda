/*
 * Displays a serial key with its expiry date and copies the key to the clipboard when the copy
 * control is tapped. Unlike the list rows, it extends LinearLayout directly and inflates and binds
 * its layout from the constructor. setData must run before a copy tap, because onClickCopy reads
 * the stored key.
 */
package com.dralavo.smart24.ui.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.model.api.SerialKeys;

import java.util.Date;

public class SerialKeysView extends LinearLayout {

    @BindView(R.id.view_serial_keys_key)
    TextView mKeyTextView;
    @BindView(R.id.view_serial_keys_expire_date)
    TextView mExpireDateTextView;

    private SerialKeys mSerialKeys;

    public SerialKeysView(Context context) {
        super(context);
        initView();
    }

    @OnClick(R.id.view_serial_keys_copy)
    void onClickCopy(){
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip carries the fixed label "serial-key" and the key as plain text.
        ClipData clipData = ClipData.newPlainText("serial-key",mSerialKeys.getKey());
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getContext(),getResources().getString(R.string.text_copy_to_buffer),Toast.LENGTH_LONG).show();
    }

    public void initView() {
        View view = inflate(getContext(), R.layout.view_serial_key, this);
        ButterKnife.bind(this, view);
    }

    public void setData(SerialKeys data) {
        if (data == null) {
            return;
        }
        mSerialKeys = data;
        mKeyTextView.setText(data.getKey());
        // A zero expiry writes nothing to the date text. Any other value is read as seconds and
        // turned into milliseconds, so 2,000,000,000 becomes 2,000,000,000,000.
        if(data.getExpireDate() != 0){
            mExpireDateTextView.setText(getContext().getString(R.string.service_is_valid_until, Constants.FULL_DATE_FORMAT.format(new Date(data
                    .getExpireDate() * 1000L))));
        }
    }
}
