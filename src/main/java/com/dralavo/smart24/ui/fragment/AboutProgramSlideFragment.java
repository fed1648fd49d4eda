/*
 * Shows one slide: a background image, an optional header image, optional header text and a
 * secondary text, each given as a resource id through setData. setData must be called before
 * onCreateView, since initViews reads the stored ids when the view is built, and zero means "none"
 * for each id. The values live in plain fields rather than in arguments, so a fragment re-created
 * by the system starts with every id zero and isStartScreen false.
 */
package com.dralavo.smart24.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralavo.smart24.R;

public class AboutProgramSlideFragment extends Fragment {

    /**
     * Resource ids; zero marks an id as unset.
     */
    private int imageInBackground;
    private int textFooter;
    private int textHeader;
    private int imageInHeader;
    private boolean isStartScreen;


    @BindView(R.id.fragment_about_slide_header_text)
    TextView mHeaderText;
    @BindView(R.id.fragment_about_slide_header_image)
    ImageView mHeaderImage;
    @BindView(R.id.fragment_about_slide_secondary_text)
    TextView mSecondaryText;
    @BindView(R.id.fragment_about_slide_image)
    ImageView mBackgroundImage;

    public void setData(int drawableBackground, int text, int textHeader, int drawableHeader, boolean isStartScreen) {
        imageInBackground = drawableBackground;
        textFooter = text;
        this.textHeader = textHeader;
        imageInHeader = drawableHeader;
        this.isStartScreen = isStartScreen;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_program_slide, container, false);
        // Binding must happen before initViews, which uses the bound fields.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    public void initViews(){

        // Start-screen slides use white text and a larger header size, read from a dimension
        // resource in pixels.
        if (isStartScreen){
            mHeaderText.setTextColor(getResources().getColor(R.color.color_white));
            mSecondaryText.setTextColor(getResources().getColor(R.color.color_white));
            mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.hello_start_size));
        }
        // A zero background keeps whatever image the layout declares.
        if (imageInBackground != 0)
            mBackgroundImage.setImageResource(imageInBackground);
        // A zero header image or header text is hidden with GONE, so it takes up no space.
        if (imageInHeader != 0){
            mHeaderImage.setVisibility(View.VISIBLE);
            mHeaderImage.setImageResource(imageInHeader);
        } else
            mHeaderImage.setVisibility(View.GONE);
        if (textHeader != 0){
            mHeaderText.setVisibility(View.VISIBLE);
            mHeaderText.setText(getString(textHeader));
        } else
            mHeaderText.setVisibility(View.GONE);
        // A zero footer id leaves the layout's own secondary text.
        if (textFooter != 0)
            mSecondaryText.setText(getString(textFooter));
    }
}
