/*
 * List row for a news item. setData shows the title, the publish date (stored in seconds) and the
 * header image loaded through Picasso. A tap on the row sends the stored position to the click
 * listener if one is set.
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
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.model.api.News;
import com.squareup.picasso.Picasso;

/**
 * Used to display news in a list
 */

public class NewsView extends BaseItemView<News> {

    @BindView(R.id.view_news_image)
    ImageView mImage;
    @BindView(R.id.view_news_date_text)
    TextView mDateText;
    @BindView(R.id.view_news_title_text)
    TextView mNameText;

    public NewsView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        View view = inflate(getContext(), R.layout.view_news, this);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.view_news_layout)
    public void onClickLayout(View v) {
        // A row with no listener ignores clicks instead of failing.
        if (mClickListener != null)
            mClickListener.onClickListener(v, mPosition);
    }

    @Override
    public void setData(News news) {
        if(news == null) return;
        mNameText.setText(news.getTitle());
        // The seconds value is scaled to milliseconds, and the long is passed straight to the
        // formatter rather than wrapped in a Date; 60 seconds becomes 60000 ms.
        mDateText.setText(Constants.FULL_DATE_FORMAT.format(news.getPublish_date() * 1000L));
        Picasso.get().load(news.getHeader_image()).into(mImage);
    }
}
