/*
 * Shows a single image in an AlertDialog. The constructor inflates dialog_show_icon, binds its
 * views with ButterKnife, starts Picasso loading the image at path into iv_icon_show with a
 * rotating progress placeholder, and then installs the view. A tap on the cancel view cancels the
 * dialog.
 */
package com.dralavo.smart24.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralavo.smart24.R;
import com.squareup.picasso.Picasso;

public class DialogShowImage extends AlertDialog {

    @BindView(R.id.iv_icon_show)
    ImageView iv_icon_show;
    private String path;
    private Context mContext;

    public DialogShowImage(Context context, String path) {
        super(context);
        this.mContext = context;
        this.path = path;

        View view = getLayoutInflater().inflate(R.layout.dialog_show_icon, null);

        // Binding has to come before the Picasso call, because iv_icon_show stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, view);

        // Picasso loads asynchronously; the placeholder stays visible until the image arrives.
        Picasso.get()
                .load(path)
                .placeholder(R.drawable.rotate_progress)
                .into(iv_icon_show);

        setView(view);
    }

    /**
     * Reached through the debouncing listener that DialogShowImage_ViewBinding attaches to the
     * cancel view.
     */
    @OnClick(R.id.iv_cancel)
    public void tiv_cancelClick() {
        cancel();
    }
}
