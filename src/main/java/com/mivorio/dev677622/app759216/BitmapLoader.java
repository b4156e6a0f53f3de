/*
 * Decodes an image stream into a bitmap shrunk by a power of two. It reads only the bounds first,
 * picks a sample size from the size limits, then resets the stream and decodes it a second time.
 * Both passes read the same stream, so the stream has to support reset back to its start.
 */
package com.mivorio.dev677622.app759216;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapLoader {
    /**
     * Optional limits on the decoded image size; 1024 is used when not positive.
     */
    static int maxWidth;
    static int maxHeight;

    /**
     * Doubles the sample size from 1 until both scaled sides fit the target. For a 4000x3000 image
     * with the default 1024 target: 4000 at size 1, 2000 at size 2, then 1000 and 750 at size 4,
     * so the result is 4.
     */
    private static int computeSampleSize(final BitmapFactory.Options options, final int reqWidth, final int reqHeight) {
        int width = options.outWidth, height = options.outHeight;
        int sampleSize = 1;
        int maxWidth = BitmapLoader.maxWidth > 0 ? BitmapLoader.maxWidth : 1024;
        int maxHeight = BitmapLoader.maxHeight > 0 ? BitmapLoader.maxHeight : 1024;
        // A limit below 1024 replaces the requested size, and any larger limit falls back to the
        // request. A maxWidth of 800 gives a target of 800, while 2000 gives reqWidth.
        int targetWidth = (1024 > maxWidth) ? maxWidth : reqWidth;
        int targetHeight = (1024 > maxHeight) ? maxHeight : reqHeight;

        while ((height / sampleSize) > targetHeight || (width / sampleSize) > targetWidth) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    public static Bitmap decodeSampled(final InputStream bitmapStream) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bitmapStream, null, options);

        // The first pass filled only outWidth and outHeight, which are the inputs the sample size
        // needs.
        options.inSampleSize = computeSampleSize(options, 1024, 1024);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        try {
            // Rewinds the stream so the full decode starts at the image header again.
            bitmapStream.reset();
        } catch (IOException ignore) {
        }
        return BitmapFactory.decodeStream(bitmapStream, null, options);
    }
}
