package com.dralavo.smart24.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapManager {

    /**
     * Decodes the stream down-sampled to roughly reqWidth x reqHeight. The stream is read twice
     * (bounds, then pixels), so it is buffered and reset in between; the caller closes it.
     * Returns null when the data is not an image.
     */
    public static Bitmap decodeBitmapFromStream(InputStream in, int reqWidth, int reqHeight) throws IOException {
        BufferedInputStream stream = new BufferedInputStream(in);
        stream.mark(Integer.MAX_VALUE);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        stream.reset();

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeStream(stream, null, options);
    }

    /**
     * Crops the centre of src to the given aspect and scales it to width x height. A null src
     * gives null.
     */
    public static Bitmap createTumbnail(Bitmap src, int width, int height) {
        if (src == null) return null;
        return ThumbnailUtils.extractThumbnail(src, width, height);
    }

    /**
     * Same rule as BitmapLoader: the larger of the two side ratios, rounded, at least 1. For
     * example 1000x750 for 250x250 gives max(round(3.0), round(4.0)) = 4.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        return Math.max(1, Math.max(Math.round((float) height / (float) reqHeight),
                Math.round((float) width / (float) reqWidth)));
    }
}
