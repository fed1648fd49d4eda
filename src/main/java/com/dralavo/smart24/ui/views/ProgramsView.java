/*
 * Renders one program row with an optional category header and select-all link, plus name,
 * version, icon and a selection checkbox. setData fills these views from a Program. Clicks on the
 * row, on the select-all text and on the checkbox all go to the inherited click listener with the
 * inherited position, so the listener can tell them apart only by the view it receives.
 */
package com.dralavo.smart24.ui.views;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralavo.smart24.R;
import com.dralavo.smart24.model.Program;
import com.squareup.picasso.Picasso;

public class ProgramsView extends BaseItemView<Program> {

    @BindView(R.id.view_program_name_text)
    TextView mNameText;
    @BindView(R.id.view_program_version_text)
    TextView mVersionText;
    @BindView(R.id.view_program_category_name_text)
    TextView mCategoryText;
    @BindView(R.id.view_program_select_all_text)
    TextView mSelectAllText;
    @BindView(R.id.view_program_icon_image)
    ImageView mIconImage;
    @BindView(R.id.view_program_header_layout)
    RelativeLayout mHeaderLayout;
    @BindView(R.id.view_program_selected_image)
    CheckBox mSelectedCheckbox;

    private Program mProgram;

    public ProgramsView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        View view = inflate(getContext(), R.layout.view_program, this);
        ButterKnife.bind(this,view);
    }

    @OnClick(R.id.view_program_foreground_layout)
    void onClickLayout(View view){
        mClickListener.onClickListener(view,mPosition);
    }

    @OnClick(R.id.view_program_select_all_text)
    void onClickAll(View view){
        mClickListener.onClickListener(view,mPosition);
    }

    @Override
    public void setData(Program data) {
        if (data == null) {
            return;
        }
        mProgram = data;
        //set header
        if(!data.getInitialCategory().isEmpty()){
            mHeaderLayout.setVisibility(VISIBLE);
            mSelectAllText.setVisibility(data.isInitial()?VISIBLE:GONE);
            mCategoryText.setText(data.getInitialCategory());
        }else {
            mHeaderLayout.setVisibility(GONE);
        }

        //set data
        mNameText.setText(data.getName());
        // An empty version gives null, which clears the text instead of showing "Version " alone,
        // while "1.2" becomes "Version 1.2".
        mVersionText.setText(!data.getVersion().isEmpty()? "Version " + data.getVersion():null);
        mSelectedCheckbox.setOnCheckedChangeListener((compoundButton, b) -> {
            Log.e("taggg","setOnCheckedChangeListener "+mSelectedCheckbox.isChecked());
        });
        mSelectedCheckbox.setChecked(data.isSelected());
        Picasso.get().load(data.getIcon()).into(mIconImage);

        mSelectedCheckbox.setOnClickListener(view -> {
            // Passes the checkbox field, which is the same view the lambda receives.
            mClickListener.onClickListener(mSelectedCheckbox,mPosition);
        });
    }
}
