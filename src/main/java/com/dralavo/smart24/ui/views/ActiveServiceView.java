/*
 * Card that shows a Service in a list, in one of two layouts chosen by setData. If the service
 * carries a program, it shows the program name, an arrow and one SerialKeysView per serial key,
 * and hides the description. Otherwise it shows the service name and an expiry line, and shows the
 * arrow only when the service has programs. A click on the card's root layout goes to the listener
 * held by BaseItemView, together with the stored position.
 */
package com.dralavo.smart24.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.model.Program;
import com.dralavo.smart24.model.api.SerialKeys;
import com.dralavo.smart24.model.api.Service;

import java.util.Date;

/**
 * Used to display cards
 * Can visualize a program and service
 */

public class ActiveServiceView extends BaseItemView<Service> {

    @BindView(R.id.view_active_service_arrow_right)
    ImageView mArrowRightImage;
    @BindView(R.id.view_active_service_name)
    TextView mNameServiceTextView;
    @BindView(R.id.view_active_service_description)
    TextView mDescriptionServiceTextView;
    @BindView(R.id.view_active_service_serial_keys)
    LinearLayout mKeysLayout;

    public ActiveServiceView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        View view = inflate(getContext(), R.layout.view_active_service, this);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.view_active_service_layout)
    void onClickForeground(View v) {
        // There is no null check, so setClickListener must be called before the card can be
        // clicked.
        mClickListener.onClickListener(v, mPosition);
    }

    @Override
    public void setData(Service service) {
        if (service == null) return;
        // A non-null program picks the program layout even when the service's own fields are set.
        if(service.getProgramService() != null)
            setProgramService(service);
        else
            setService(service);
    }

    public void setProgramService(Service service){
        Program program = service.getProgramService();
        mNameServiceTextView.setText(program.getName());
        mArrowRightImage.setVisibility(VISIBLE);
        mKeysLayout.setVisibility(VISIBLE);
        mDescriptionServiceTextView.setVisibility(GONE);
        // When the view is bound again, this clears the key rows left from its previous data
        // before the new rows are added.
        mKeysLayout.removeAllViews();
        if(program.getSerialKeys() != null){
            for (SerialKeys key : program.getSerialKeys()){
                SerialKeysView serialKeysView = new SerialKeysView(getContext());
                serialKeysView.setData(key);
                mKeysLayout.addView(serialKeysView);
            }
        }
    }

    public void setService(Service service){
        mDescriptionServiceTextView.setVisibility(VISIBLE);
        mKeysLayout.setVisibility(GONE);
        mNameServiceTextView.setText(service.getName());
        // Only null hides the arrow, so a service whose program list is empty still shows it.
        mArrowRightImage.setVisibility(service.getPrograms() != null ? View.VISIBLE : View.GONE);
        // The expiry time is in seconds and is scaled to milliseconds for Date; the L suffix keeps
        // the product in long arithmetic. For example, 86400 becomes 86,400,000 ms. A value of 0
        // sets no text, so the description keeps whatever text it already had.
        if (service.getExpiredTime() != 0)
            mDescriptionServiceTextView.setText(getResources()
                    .getString(R.string.service_is_valid_until, Constants.FULL_DATE_FORMAT
                            .format(new Date(service.getExpiredTime()*1000L))));
    }
}
