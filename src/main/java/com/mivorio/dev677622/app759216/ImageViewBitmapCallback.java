/*
 * Shows a loaded bitmap in an ImageView only if the view's tag still matches the request tag,
 * compared ignoring case. The view is held through a SoftReference, so it can be collected before
 * loading ends, and the result is then dropped.
 */
package com.mivorio.dev677622.app759216;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewBitmapCallback implements AsyncBitmapLoader.Callback {
    private final SoftReference<ImageView> viewRef;
    private final String expectedTag;

    public ImageViewBitmapCallback(final ImageView view, final String requestTag) {
        viewRef = new SoftReference<>(view);
        expectedTag = requestTag;
    }

    @Override
    public final void onBitmapLoaded(final BitmapDrawable bitmapDrawable) {
        ImageView imageView = viewRef.get();
        if (imageView != null) {
            Object viewTag = imageView.getTag();
            // A view whose tag now names a different request, or has no String tag, is left
            // unchanged.
            if (viewTag != null && viewTag instanceof String &&
                    (viewTag != null ? ((String) viewTag).equalsIgnoreCase(expectedTag) : true)) {
                imageView.setImageDrawable(bitmapDrawable);
                // Clearing the tag means a second delivery for the same request is ignored.
                imageView.setTag(null);
            }
        }
    }
}
