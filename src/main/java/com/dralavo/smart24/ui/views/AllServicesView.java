/*
 * Card on the page that lists all services and programs. setData fills the name, loads the header
 * icon through Picasso and paints the header background from the program's colour string. It then
 * chooses the button labels and the novelty badge by program type. Three click targets (the whole
 * card, "how it works" and "buy") all report the same position to the shared listener.
 */
package com.dralavo.smart24.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralavo.smart24.R;
import com.dralavo.smart24.model.Program;
import com.squareup.picasso.Picasso;

/**
 * Used to display cards on the page of all services and programs
 */

public class AllServicesView extends BaseItemView<Program> {

    @BindView(R.id.view_service_name_text)
    TextView mNameText;
    @BindView(R.id.view_service_buy_service_text)
    TextView mBuyText;
    @BindView(R.id.view_service_how_this_work_text)
    TextView mTestText;
    @BindView(R.id.view_allservices_is_novelty)
    ImageView mNoveltyImage;
    @BindView(R.id.view_service_abonent_layout)
    RelativeLayout mLayout;
    @BindView(R.id.view_service_header_image)
    ImageView mHeaderImage;

    public AllServicesView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        View view = inflate(getContext(), R.layout.view_service, this);
        ButterKnife.bind(this, view);
    }

    /**
     * None of the three handlers checks for null, so a listener must be set before any click.
     */
    @OnClick(R.id.view_allservice_foreground_layout)
    public void onClick(View v) {
        // The three handlers send the same position, so the listener can tell them apart only by
        // the id of v.
        mClickListener.onClickListener(v, mPosition);
    }

    @OnClick(R.id.view_service_how_this_work_text)
    public void onClickHowItWork(View v) {
        mClickListener.onClickListener(v, mPosition);
    }

    @OnClick(R.id.view_service_buy_service_text)
    public void onClickBuy(View v) {
        mClickListener.onClickListener(v, mPosition);
    }

    @Override
    public void setData(Program program) {
        if(program == null) return;
        mNameText.setText(program.getName());
        // Picasso loads the image asynchronously; the ImageView keeps its old content until the
        // new image arrives.
        Picasso.get().load(program.getHeaderIcon())
                .into(mHeaderImage);

        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for text it cannot parse.
        mLayout.setBackgroundColor(Color.parseColor(program.getHeaderColor()));

        // Type 0 shows the service labels and hides the badge. Any other value, for example 1 or
        // -1, shows the program labels and the badge.
        if (program.getType() == 0) {
            setService();
            mNoveltyImage.setVisibility(GONE);
        } else {
            setProgram();
            mNoveltyImage.setVisibility(VISIBLE);
        }
    }

    private void setProgram() {
        mBuyText.setText(getResources().getString(R.string.buy_antivirus));
        mTestText.setText(getResources().getString(R.string.try_program));
    }

    private void setService() {
        mBuyText.setText(getResources().getString(R.string.buy_services));
        mTestText.setText(getResources().getString(R.string.how_this_work));
    }
}
