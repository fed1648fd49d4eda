/*
 * Chat bubble that shows one message as a client, expert or system message, chosen from the
 * message's class. Each layout branch hides the other two containers, so a reused view shows only
 * the current kind. The client and expert branches show either the text body or the attached
 * image, and format the time in seconds through CHAT_DATE_FORMAT. Clicks on the client or expert
 * container go to the OnClickMessage listener together with the current message. setUserPhoto and
 * setClickMessage must be called before setData for client messages and before any click.
 */
package com.dralavo.smart24.ui.views;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.interfaces.OnClickMessage;
import com.dralavo.smart24.model.api.Message;
import com.squareup.picasso.Picasso;

import java.util.Date;

/**
 * Used in the chat to display a message
 */

public class MessageView extends BaseItemView<Message> {

    @BindView(R.id.view_message_person_text_view)
    TextView mMessagePersonText;
    @BindView(R.id.view_message_person_date_view)
    TextView mDateMessagePersonText;
    @BindView(R.id.view_message_person_image)
    CircularImageView mPersonImage;
    @BindView(R.id.view_message_person_layout)
    LinearLayout mPersonLayout;
    @BindView(R.id.view_message_expert_text_view)
    TextView mMessageExpertText;
    @BindView(R.id.view_message_expert_date_view)
    TextView mDateMessageExpertText;
    @BindView(R.id.view_message_expert_image)
    CircularImageView mExpertImage;
    @BindView(R.id.view_message_expert_layout)
    RelativeLayout mExpertLayout;
    @BindView(R.id.view_message_system_text_view)
    TextView mSystemTextView;
    @BindView(R.id.progress_view)
    CircularProgressView mProgressView;

    @BindView(R.id.iv_expert_image)
    ImageView iv_expert_image;
    @BindView(R.id.iv_user_image)
    ImageView iv_user_image;

    @BindView(R.id.rl_body_user)
    RelativeLayout rl_body_user;
    @BindView(R.id.rl_body_expert)
    RelativeLayout rl_body_expert;

    /**
     * Last message passed to setData; the click lambdas read it when the click happens.
     */
    private Message mMessage;
    private String mUserPhoto;
    private Context context;

    private OnClickMessage mClickMessage;

    public MessageView(Context context) {
        super(context);
        // Assigned only after super returns, so it is still null while initView runs.
        this.context = context;
    }

    @Override
    public void initView() {
        View view = inflate(getContext(), R.layout.view_message, this);
        ButterKnife.bind(this, view);
    }

    @Override
    public void setData(Message message) {
        if (message == null) return;
        mMessage = message;
        // 0 - client, 1 - expert, 2 and 3 - system messages
        switch (Constants.MESSAGE_TYPE.getTypeMessage(message.getClass_())) {
            case 0:
                makePersonMessage();
                break;
            case 1:
                makeExpertMessage();
                break;
            case 2:
            case 3:
                makeSystemMessage();
                break;
        }
        // The listeners are set again on every bind. They read mClickMessage and mMessage when
        // clicked, so both must be non-null by then.
        mExpertLayout.setOnClickListener((view) -> mClickMessage.onClickListener(view, mMessage));
        mPersonLayout.setOnClickListener((view) -> mClickMessage.onClickListener(view, mMessage));
    }

    private void makeExpertMessage() {
        mPersonLayout.setVisibility(GONE);
        mSystemTextView.setVisibility(GONE);
        mExpertLayout.setVisibility(VISIBLE);

        // Starts by resetting to the text body, because a reused view may still show an image from
        // an earlier message.
        iv_expert_image.setVisibility(GONE);
        rl_body_expert.setVisibility(VISIBLE);

        Picasso.get().load(mMessage.getExpertAvatar()).into(mExpertImage);

        // getTime is in seconds; multiplying by 1000L gives milliseconds in long arithmetic.
        mDateMessageExpertText.setText(Constants.CHAT_DATE_FORMAT.format(new Date(mMessage.getTime() * 1000L)));

        String imageForMessage = mMessage.getAttached_file();
        // Both null and an empty path mean no attachment, and the text body stays visible.
        if (imageForMessage != null && !imageForMessage.isEmpty()) {
            iv_expert_image.setVisibility(VISIBLE);
            rl_body_expert.setVisibility(GONE);

            Picasso.get().load(imageForMessage)
                    .placeholder(R.drawable.progress_indeterminate)
                    .into(iv_expert_image);
        }

        // The HTML is parsed first and then checked as plain text.
        Spanned sp = Html.fromHtml(mMessage.getMessage());

        // A message whose text contains this fixed link is replaced with the show_problem_expert
        // string resource instead.
        if (sp.toString().contains("https://appr.tc"))
            sp = Html.fromHtml(context.getString(R.string.show_problem_expert));

        mMessageExpertText.setText(sp);
    }

    /**
     * Does not touch the progress view or the date fields, because both sit inside the client
     * container, which is hidden here.
     */
    private void makeSystemMessage() {
        mPersonLayout.setVisibility(GONE);
        mExpertLayout.setVisibility(GONE);
        mSystemTextView.setVisibility(VISIBLE);
        mSystemTextView.setText(Html.fromHtml(mMessage.getMessage()));
    }

    private void makePersonMessage() {
        mExpertLayout.setVisibility(GONE);
        mSystemTextView.setVisibility(GONE);
        mPersonLayout.setVisibility(VISIBLE);

        iv_user_image.setVisibility(GONE);
        mMessagePersonText.setVisibility(VISIBLE);
        iv_user_image.setVisibility(View.GONE);
        rl_body_user.setVisibility(VISIBLE);

        mMessagePersonText.setText(Html.fromHtml(mMessage.getMessage()));

        // mUserPhoto must have been set to a non-null string; an empty string shows the add-photo
        // drawable instead.
        if (!mUserPhoto.isEmpty())
            Picasso.get().load(mUserPhoto).into(mPersonImage);
        else
            mPersonImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_add_photo));

        String imageForMessage = mMessage.getAttached_file();
        if (imageForMessage != null && !imageForMessage.isEmpty()) {
            iv_user_image.setVisibility(VISIBLE);
            rl_body_user.setVisibility(GONE);

            Picasso.get().load(imageForMessage)
                    .placeholder(R.drawable.progress_indeterminate)
                    .into(iv_user_image);
        }

        // The progress indicator is hidden on every client bind, whether or not the message has an
        // attachment.
        mProgressView.setVisibility(GONE);

        mDateMessagePersonText.setVisibility(VISIBLE);
        mDateMessagePersonText.setText(Constants.CHAT_DATE_FORMAT.format(new Date(mMessage.getTime() * 1000L)));
    }

    /**
     * Read only by client messages, so it must be set before setData binds one.
     */
    public void setUserPhoto(String userPhoto) {
        this.mUserPhoto = userPhoto;
    }

    /**
     * Used by the click listeners added in setData.
     */
    public void setClickMessage(OnClickMessage clickMessage) {
        this.mClickMessage = clickMessage;
    }
}
