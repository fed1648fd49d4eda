/*
 * Shows one notification row in a swipeable layout, with an unread marker, a title, a formatted
 * publish date and a left-edge drawer revealed by swiping. initView must run before setData,
 * because setData uses the bound views. Taps on the row or on the drawer pass the view and the
 * inherited position to the inherited click listener. While a swipe is under way, the row's own
 * tap handler stays detached.
 */
package com.dralavo.smart24.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.model.api.Notification;

import java.util.Date;

public class NotificationView extends BaseItemView<Notification> {
    @BindView(R.id.view_notification_swipe_layout)
    SwipeLayout mSwipeLayout;
    @BindView(R.id.bottom_wrapper)
    LinearLayout mLinearLayout;
    @BindView(R.id.view_notification_title_text)
    TextView mTitleTextView;
    @BindView(R.id.view_notification_date_text)
    TextView mDateTextView;
    @BindView(R.id.view_notification_new_image)
    ImageView mNewImage;

    public NotificationView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        View rootView = inflate(getContext(), R.layout.view_notification, this);
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void setData(Notification data) {
        // A null item leaves the row showing whatever it showed before.
        if (data == null) {
            return;
        }
        // INVISIBLE, unlike GONE, keeps the marker's space in the layout.
        mNewImage.setVisibility(data.isRead() ? View.INVISIBLE : View.VISIBLE);

        mSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        mSwipeLayout.addDrag(SwipeLayout.DragEdge.Left, mLinearLayout);
        mSwipeLayout.setOnLongClickListener(null);

        // While a swipe starts, moves or is open, the row's click listener is removed so finishing
        // a drag does not also count as a tap. It is restored only in onClose. A rebound row
        // drops the listener of its earlier binding first.
        mSwipeLayout.removeAllSwipeListener();
        mSwipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                mSwipeLayout.setOnClickListener(null);
            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                mSwipeLayout.setOnClickListener(null);
            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {
                mSwipeLayout.setOnClickListener(null);
            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {
                // Reattaching the tap handler once the drawer is fully closed lets a tap on the
                // closed row reach the click listener again.
                mSwipeLayout.setOnClickListener(view -> mClickListener.onClickListener(view,mPosition));
            }

            @Override
            public void onUpdate(SwipeLayout swipeLayout, int i, int i1) {
                mSwipeLayout.setOnClickListener(null);
            }

            @Override
            public void onHandRelease(SwipeLayout swipeLayout, float v, float v1) {

            }
        });

        mTitleTextView.setText(data.getTitle());
        // The publish date is treated as seconds and multiplied by the long literal 1000L to get
        // milliseconds for Date, so 1,500,000,000 becomes 1,500,000,000,000.
        mDateTextView.setText(Constants.FULL_DATE_FORMAT.format(new Date(data.getPublish_date() * 1000L)));

        mLinearLayout.setOnClickListener(view -> {
            mClickListener.onClickListener(view,mPosition);
        });

        // Set after the swipe listener is installed, so a newly bound row starts with a working
        // tap handler even if the swipe callbacks cleared it under an earlier binding.
        mSwipeLayout.setOnClickListener(view->{
            mClickListener.onClickListener(view,mPosition);
        });

    }
}
