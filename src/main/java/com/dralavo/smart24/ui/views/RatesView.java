/*
 * Shows one rate option with its duration as the name, its price with a currency label, and a
 * selected mark. Tapping the row layout passes the view and the inherited position to the
 * inherited click listener.
 */
package com.dralavo.smart24.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralavo.smart24.R;
import com.dralavo.smart24.model.api.Service;

public class RatesView extends BaseItemView<Service> {

    @BindView(R.id.view_rates_name_view)
    TextView mNameText;
    @BindView(R.id.view_rates_price_text)
    TextView mPriceText;
    @BindView(R.id.view_rates_selected_image)
    ImageView mSelectedImage;

    public RatesView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        View view = inflate(getContext(), R.layout.view_rates, this);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.view_rates_layout)
    void onClickLayout(View view) {
        mClickListener.onClickListener(view, mPosition);
    }

    @Override
    public void setData(Service data) {
        if (data == null) {
            return;
        }
        mNameText.setText(data.getDuration());
        // The price string resource takes two arguments, the price as text and the currency label.
        mPriceText.setText(getResources().getString(R.string.price, String.valueOf(data.getPrice()), getCurrency(data.getCurrency())));
        // Unselected items get a null drawable, which removes any mark left by a previous binding.
        mSelectedImage.setImageDrawable(data.isSelected() ? getResources().getDrawable(R.drawable.ic_action_selected) : null);
    }

    private String getCurrency(String currency) {
        // "UAH" falls through to default, so every currency code returns the ukraine_gryvna
        // string.
        switch (currency) {
            case "UAH":

            default:
                return getContext().getString(R.string.ukraine_gryvna);
        }
    }
}
