/*
 * Decodes an image from a content URI at reduced resolution to limit memory use. The first pass
 * reads only the dimensions and turns them into a sample size aimed at about 450 by 450 pixels.
 * The second pass decodes the pixels at that size. Each helper takes ownership of the stream it
 * receives and closes it.
 */
package com.dralavo.smart24.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class BitmapLoader {
    /**
     * Returns null if the URI cannot be opened. The URI is opened twice because the bounds pass
     * consumes the first stream; each pass closes its stream.
     */
    public static Bitmap getDecodeBitmap(Context context,Uri uri){
        Bitmap bitmap = null;
        try {
            int sampleSize = getSampleSizeFromInputStream(context.getContentResolver().openInputStream(uri), 450, 450);
            bitmap = decodeSampledBitmapFromInputStream(context.getContentResolver().openInputStream(uri), sampleSize);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    private static Bitmap decodeSampledBitmapFromInputStream(InputStream inputStream, int sampleSize) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Set to false so this pass decodes the pixels rather than only the bounds.
        options.inJustDecodeBounds = false;

        // The decoder may round this value down to a power of two, so the result can be larger
        // than the ratio suggests.
        options.inSampleSize = sampleSize;

        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        // Closed here because getDecodeBitmap opens the stream and never closes it.
        Utils.silentClose(inputStream);
        return bitmap;
    }

    private static int getSampleSizeFromInputStream(InputStream inputStream, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Fills only outWidth and outHeight; no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        Utils.silentClose(inputStream);
        return calculateInSampleSize(options, reqWidth, reqHeight);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Takes the larger rounded ratio, never below 1. For 1800x1200: width 1800/450=4, height
        // 1200/450=2.67 rounds to 3, so the result is 4. A 300x200 image gives 1. If the bounds
        // could not be read, the sizes are -1, both ratios round to 0, and the result is 1.
        return Math.max(1, Math.max(Math.round((float) height / (float) reqHeight),
                Math.round((float) width / (float) reqWidth)));
    }
}
