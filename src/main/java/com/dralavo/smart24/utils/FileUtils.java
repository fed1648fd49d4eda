/*
 * Creates timestamped photo files under the public pictures folder, turns them into capture URIs,
 * asks the media scanner to index saved files, loads photos downsampled and turned upright from
 * their EXIF orientation, maps content URIs back to file paths through MediaStore, and writes
 * bitmaps as JPEGs into the cache directory. getPhotoUri and the cache fallback build on
 * getNewFile, and getAbsolutePath uses getUri to pick the MediaStore table. loadBitmap also writes
 * the displayed photo size into two static fields of ChatFragment.
 */
package com.dralavo.smart24.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;

import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.ui.fragment.ChatFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {
    /**
     * Path relative to the external storage root; getNewFile creates the folder on demand.
     */
    public final static String IMAGE_DIRECTORY_NAME = "Pictures/smart24";

    public static File getNewFile() {
        // The name has one-second resolution, so two calls within the same second produce the same
        // file name.
        String imageFileName = "smart24_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        File storageDir = new File(Environment.getExternalStorageDirectory(), IMAGE_DIRECTORY_NAME);

        // The result of mkdirs is not checked, so the returned File may point into a folder that
        // could not be created.
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        // Only a File object is returned; nothing is created on disk here.
        return new File(storageDir, imageFileName);
    }

    public static Uri getOutputMediaFileUri() {
        return Uri.fromFile(getNewFile());
    }

    public static Uri getPhotoUri(Fragment fragment) {
        Uri photoURI = null;
        try {
            // From API 24 a FileProvider content URI is used, and the authority string has to
            // match the provider declared in the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoURI = FileProvider.getUriForFile(fragment.getActivity(),
                        "com.dralavo.smart24.provider",
                        FileUtils.getNewFile());
            } else {
                photoURI = FileUtils.getOutputMediaFileUri();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photoURI;
    }

    public static void reloadGallery(Context context, File file) {
        // The scan runs asynchronously; the listener only logs the scanned path and the resulting
        // URI.
        MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
            }
        });
    }

    public static Bitmap getBitmap(Activity activity, String path) {
        Log.d("IMAGE_LOG", "getBitmap = " + path);
        Bitmap bitmap = loadBitmap(path, activity);
        System.gc();
        return bitmap;
    }

    public static Bitmap loadBitmap(String path, Activity activity) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        BitmapFactory.decodeFile(path, opt);
        opt.inJustDecodeBounds = false;
        // Sample size 4 keeps one pixel in four along each side, e.g. a 4000×3000 photo decodes to
        // 1000×750.
        opt.inSampleSize = 4;
        Bitmap bmp = BitmapFactory.decodeFile(path, opt);
        DisplayMetrics dm = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        try {
            int rotate = 0;
            ExifInterface exif = new ExifInterface(path);
            // Without an orientation tag this is -1, which matches no case and leaves rotate at 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            Log.d("IMAGE_", "origin " + "   width " + width + " height " + height);
            // Only the three pure rotations are handled; mirrored and normal orientations leave
            // the bitmap as decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    width = bmp.getHeight();
                    height = bmp.getWidth();
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    // For 90 and 270 the sides are swapped, so the stored size describes the image
                    // as it is displayed.
                    height = bmp.getWidth();
                    width = bmp.getHeight();
                    break;
            }
            // Runs even when no rotation is needed, e.g. a 1000×750 sampled bitmap tagged
            // ROTATE_90 stores width 750 and height 1000.
            ChatFragment.MAX_PHOTO_WIDTH_MESS = width;
            ChatFragment.MAX_PHOTO_HEIGHT_MESS = height;
            if (rotate > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                Log.d("IMAGE_", "rotate " + rotate + "    width " + width + " height " + height);
                // the source region must use the unrotated bitmap's own dimensions
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),
                        matrix, true);

            }

        } catch (IOException e) {
            // If the EXIF data cannot be read, the sampled bitmap is still returned unrotated and
            // the ChatFragment sizes keep their previous values.
            e.printStackTrace();
            Log.d("IMAGE_LOG", "OutOfMemoryError | IOException = " + e.getMessage());
        }

        return bmp;
    }


    /**
     * получаем путь к файлу
     */
    public static String getAbsolutePath(Activity activity, Uri contentUri) {

        // From KitKat the id is taken from the URI's last path segment and looked up in
        // MediaStore; on older versions the given URI is queried directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // Split at colon, use second item in the array
            String id = "";
            // A segment like "image:42" yields "42", and a segment without a colon, like "42", is
            // used whole.
            if (contentUri.getLastPathSegment().split(":").length > 1) {
                id = contentUri.getLastPathSegment().split(":")[1];
            } else if (contentUri.getLastPathSegment().split(":").length > 0) {
                id = contentUri.getLastPathSegment().split(":")[0];
            }

            // An empty id returns null without any query.
            if (id.length() > 0) {

                try {
                    String[] column = {MediaStore.Images.Media.DATA};

                    // where id is equal to
                    String sel = MediaStore.Images.Media._ID + "=" + id;

                    // The lookup goes to the internal or external images table chosen by getUri,
                    // not to the URI that was passed in.
                    Uri uri = getUri();
                    Cursor cursor = activity.getContentResolver().
                            query(uri, column, sel, null, null);
                    String filePath = null;
                    // When no row matches, filePath stays null.
                    if (cursor.moveToFirst()) {
                        filePath = cursor.getString(cursor.getColumnIndex(column[0]));
                    }
                    cursor.close();

                    return filePath;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
            } else {
                return null;
            }

        } else {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.getContentResolver().query(contentUri, projection, null, null, null);
            if (cursor != null) {
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row's DATA column is read as the path.
                cursor.moveToFirst();
                String path = cursor.getString(column_index);
                cursor.close();
                return path;
            } else
                return null;
        }
    }

    public static Uri getUri() {
        String state = Environment.getExternalStorageState();
        // The internal images table is used when external storage is not mounted.
        if (!state.equalsIgnoreCase(Environment.MEDIA_MOUNTED))
            return MediaStore.Images.Media.INTERNAL_CONTENT_URI;

        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    /**
     * функция для сохранения изображения в файл. Returns null if the file could not be written.
     */
    public static File saveFileFromBitmapinCach(Context context, Bitmap bmp) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The whole JPEG is encoded into memory at quality 90 before any file is opened.
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File direct = context.getCacheDir();

        File f = null;
        try {
            // createTempFile inserts a unique part between "edit_" and "_", so repeated saves do
            // not overwrite each other.
            f = File.createTempFile("edit_", "_", direct);
        } catch (IOException e) {
            e.printStackTrace();
            // If the cache file cannot be created, the fallback is a timestamped file in the
            // public pictures folder.
            f = FileUtils.getNewFile();
        }

        FileOutputStream fo = null;
        try {
            // The temp file already exists, so this call has an effect only on the fallback path.
            f.createNewFile();
            fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Any write failure returns null, as the method's contract states.
            f = null;
        } catch (IOException e) {
            e.printStackTrace();
            Utils.silentClose(fo);
            f = null;
        }

        return f;
    }

}
