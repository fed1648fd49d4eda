/*
 * Lets the user edit name, surname, phone, password and photo, prefilled from PrefManager, and
 * sends the changes through EditUserPresenter. A photo comes from the camera, which writes to the
 * URI kept in mPhotoUri, or from a gallery pick. onActivityResult turns either result into a path
 * in mPath and asks the presenter to load it. editPersonPhoto, the view callback for a loaded
 * bitmap, rotates it by that path's orientation and keeps it in mPhotoBitmap for saving. Saving
 * validates the fields, encodes the photo as base64 and calls changeDataUser with an empty SMS
 * code; the SMS dialogs resend the same data with the typed code, and showSuccessDialog stores the
 * password and leaves the screen.
 */
package com.dralavo.smart24.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.model.api.PersonResponse;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.dialog.InformationDialog;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.EditUserPresenter;
import com.dralavo.smart24.ui.presenter.view.EditUserView;
import com.dralavo.smart24.utils.FileUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class EditUserFragment extends BaseFragment<EditUserView, EditUserPresenter> implements EditUserView {

    @Inject
    Utils mUtils;
    @Inject
    PrefManager mPrefManager;

    @Inject
    EditUserPresenter mEditUserPresenter;
    private final String TAG = this.getClass().getName();
    /**
     * Holds one dialog at a time: each show replaces it, so showLoading(false) dismisses whichever
     * dialog was created last, and the delayed SMS error checks that same one.
     */
    private InformationDialog mDialog;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title_text_view)
    TextView mTitleToolbar;
    @BindView(R.id.fragment_edit_account_add_photo)
    CircularImageView mUserPhoto;
    @BindView(R.id.fragment_edit_name_edit_text)
    EditText mNameEditText;
    @BindView(R.id.fragment_edit_surname_edit_text)
    EditText mSurnameEditText;
    @BindView(R.id.fragment_edit_phone_edit_text)
    EditText mPhoneEditText;
    @BindView(R.id.fragment_edit_passwd_edit_text)
    EditText mPasswordEditText;
    @BindView(R.id.fragment_edit_repeat_passwd_edit_text)
    EditText mRepeatPasswordEditText;

    private Uri mPhotoUri;
    /**
     * Path of the last captured or picked image, set even when empty; editPersonPhoto reads the
     * image orientation from it.
     */
    private String mPath;
    /**
     * The bitmap sent on save. It stays null until a new photo is loaded or the stored photo
     * finishes loading; while null, onClickSave takes the bitmap from the view.
     */
    private Bitmap mPhotoBitmap;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_edit_account;
    }

    @Override
    public void initViews() {
        // The stored photo value goes through the same presenter call as a newly picked path.
        String photo = mPrefManager.getUserPhoto();
        getPresenter().setImageFromPath(photo);

        mNameEditText.setText(mPrefManager.getName());
        mSurnameEditText.setText(mPrefManager.getSurname());
        mPhoneEditText.setText(mPrefManager.getTelephone());
        // Both password fields start with the same value, so checkPassword only fails if the user
        // changes one of them and not the other.
        mPasswordEditText.setText(mPrefManager.getPasswd());
        mRepeatPasswordEditText.setText(mPrefManager.getPasswd());
        initToolbar();
        // Without this, onPrepareOptionsMenu is not called and the save item stays hidden.
        setHasOptionsMenu(true);
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.edit_user_title));
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    @OnClick(R.id.fragment_edit_account_add_photo)
    void onClickAddPhoto() {
        InformationDialog dialog = new InformationDialog(getActivity(), Constants.DialogEnum.GET_PHOTO_MODE);
        dialog.setOnDialogResult((result, arg) -> onDialogResultGetPhoto(result, arg));
        dialog.show();
    }

    public void onDialogResultGetPhoto(Constants.DialogResult result, Object... arg) {
        // A cancel returns before arg is read, so only other results need to carry an argument.
        if (result == Constants.DialogResult.CANCEL) {
            return;
        }
        // Other results must put a GET_PHOTO value first in arg; a value that matches neither case
        // does nothing.
        Constants.DialogResult.GET_PHOTO action = (Constants.DialogResult.GET_PHOTO) arg[0];
        switch (action) {
            case LOAD_FROM_CAMERA:
                startCameraActivity();
                break;
            case LOAD_FROM_GALERY:
                startPickUpImage();
                break;
        }
    }

    public void startCameraActivity() {
        // Camera and storage-write permission must both be granted. Otherwise both are requested
        // with code 0 and no capture starts, so the user taps again after granting.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The URI is kept in a field because the camera writes to EXTRA_OUTPUT, and
                // onActivityResult reads it back from here. On any exception no capture starts and
                // an error is shown.
                mPhotoUri = FileUtils.getPhotoUri(this);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                // 101: camera capture request
                startActivityForResult(intent, 101);
            } catch (Exception ex) {
                ex.printStackTrace();
                showError(getString(R.string.unknown_exception_message));
            }
        } else {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    public void startPickUpImage() {
        // Without read permission, it is requested with code 0 and no picker opens on this tap.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // 100: gallery pick request
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, including a cancelled capture, leaves mPath and the photo
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // For any other request code this stays empty: mPath becomes empty and the presenter is
        // not called.
        String galleryImage = "";
        switch (requestCode) {
            case 101:
                if (mPhotoUri == null) {
                    return;
                }
                // The capture went to mPhotoUri, so the path part of that URI is used as the image
                // path.
                galleryImage = mPhotoUri.getPath();
                break;
            case 100:
                // The picker returns a URI in the result intent; mUtils.getPath gives the path
                // string that is passed on.
                Uri uriGalleryImage = data.getData();
                galleryImage = mUtils.getPath(getActivity(), uriGalleryImage);
                break;
        }
        // mPath is set before the load so that editPersonPhoto reads the orientation of this
        // image.
        mPath = galleryImage;
        if (!TextUtils.isEmpty(galleryImage)) {
           getPresenter().setImageFromPath(galleryImage);
        }
    }

    @OnClick(R.id.fragment_edit_account_save)
    void onClickSave() {
        // Invalid fields stop the save here, and their errors are already shown.
        if (!checkPassword()) return;
        if (mPhotoBitmap == null) {
            // With no bitmap yet, the one the view currently shows is sent; the drawable has to be
            // a BitmapDrawable for this cast.
            mPhotoBitmap = ((BitmapDrawable) mUserPhoto.getDrawable()).getBitmap();
        }
        PersonResponse response = new PersonResponse();
        // The stored uid says which user the request changes.
        response.setUid(mPrefManager.getUid());
        response.setName(mNameEditText.getText().toString());
        response.setSurname(mSurnameEditText.getText().toString());
        response.setTelephone(mPhoneEditText.getText().toString());
        response.setUser_photo(Utils.encodeTobase64(mPhotoBitmap));

        // The empty third argument is the SMS code for a first attempt; the SMS dialogs call the
        // same method again with the typed code.
        getPresenter().changeDataUser(response, mPasswordEditText.getText().toString(), "");
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The save item is shown each time the menu is prepared and calls the same save path as
        // the button; returning true marks the click as handled.
        menu.findItem(R.id.menu_main_toolbar_save_account).setVisible(true)
                .setOnMenuItemClickListener(item -> {
                    onClickSave();
                    return true;
                });
    }

    @Override
    public EditUserPresenter createPresenter() {
        return mEditUserPresenter;
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public void showLoading(boolean value) {
        // true shows a new progress dialog; false dismisses mDialog, which must already be set by
        // then.
        if (value) {
            mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.PROGRESS_MODE);
            mDialog.show();
        } else {
            mDialog.dismiss();
        }
    }

    @Override
    public void showError(String message) {
        String title = "";
        // An empty message is replaced by a generic error about sending data.
        if (message.isEmpty()) {
            message = getString(R.string.error_sending_data);
        }
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, title, message);
        mDialog.show();
    }

    @Override
    public void showError(Throwable throwable) {
        ((HomeActivity) getActivity()).showError(throwable);
    }

    @Override
    public void showSuccessDialog() {
        String title = "";
        // The saved password is the one the next edit (and sign-in) starts from.
        mPrefManager.setPasswd(mPasswordEditText.getText().toString());
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, title,
                getString(R.string.success_edited_user_info));
        mDialog.setOnDialogResult((result, arg) -> {
            // Only OK leaves the screen: HomeActivity.onResume is called directly, then
            // onBackPressed closes this screen.
            if (result == Constants.DialogResult.OK) {
                ((HomeActivity) getActivity()).onResume();
                getActivity().onBackPressed();
            }
        });
        mDialog.show();
    }

    @Override
    public void editPersonPhoto(Bitmap bitmap) {
        if (bitmap != null) {
            // The rotation from Utils.getImageOrientation(mPath) is in degrees; for example, 90
            // turns a 400x300 bitmap into 300x400.
            Matrix matrix = new Matrix();
            matrix.postRotate(Utils.getImageOrientation(mPath));
            // With filter set to true, the rotated pixels are smoothed instead of taken from the
            // nearest point.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            mUserPhoto.setImageBitmap(rotated);
            mPhotoBitmap = rotated;
        } else {
            // With no bitmap, the stored photo is loaded by Picasso, with the add-photo icon shown
            // while loading and on failure; an empty stored value leaves the view unchanged.
            if (!mPrefManager.getUserPhoto().isEmpty()) {
                Picasso.get().load(mPrefManager.getUserPhoto())
                        .error(getResources().getDrawable(R.drawable.ic_action_add_photo))
                        .placeholder(getResources().getDrawable(R.drawable.ic_action_add_photo))
                        .into(mUserPhoto, new Callback() {
                            @Override
                            public void onSuccess() {
                                // Only now does the view hold the stored photo rather than the
                                // placeholder. Its binding is gone if the screen closed first.
                                if (mUserPhoto != null) {
                                    mPhotoBitmap = ((BitmapDrawable) mUserPhoto.getDrawable()).getBitmap();
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                // mPhotoBitmap stays null: save sends what the view shows.
                            }
                        });
            }
        }
    }

    @Override
    public void showDialogSMS(PersonResponse personResponse, String pass, String code) {
        // On OK the dialog returns the typed code as arg[0], and the same person data and password
        // are sent again with it.
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_SMS, "", getString(R.string.enter_code_sms));
        mDialog.setOnDialogResult((result, arg) -> {
            if (result == Constants.DialogResult.OK) {
                String smsCode = (String) arg[0];
                getPresenter().changeDataUser(personResponse, pass, smsCode);
            }
        });
        mDialog.show();
    }

    @Override
    public void showDialogSMS_Error(PersonResponse response, String pass, String code) {
        // Same prompt and resend as showDialogSMS, with the given code error added once the dialog
        // is showing.
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_SMS, "", getString(R.string.enter_code_sms));
        mDialog.setOnDialogResult((result, arg) -> {
            if (result == Constants.DialogResult.OK) {
                String smsCode = (String) arg[0];
                getPresenter().changeDataUser(response, pass, smsCode);
            }
        });
        mDialog.show();
        // After 50 ms, the code error is applied only if mDialog is still showing at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.showErrorSmsCode(code);
                }
            }
        }, 50);

    }

    /**
     * An empty phone number, or a repeated password that differs from the password, blocks
     * saving. The error is shown on that field.
     */
    private boolean checkPassword() {
        if (mPhoneEditText.getText().toString().isEmpty()) {
            mPhoneEditText.setError(getString(R.string.empty_text));
            return false;
        }
        if (!mPasswordEditText.getText().toString().equals(mRepeatPasswordEditText.getText().toString())) {
            mRepeatPasswordEditText.setError(getString(R.string.passwords_differ));
            return false;
        }

        return true;
    }

    @Override
    public void onDestroy() {
        // The keyboard is hidden and the presenter stopped before the superclass teardown.
        Utils.hideSoftKeyboard(getActivity());
        getPresenter().onStop();
        super.onDestroy();
    }
}
