/*
 * Shows a loaded bitmap in a PhotoView only while the view's tag still equals the request tag,
 * ignoring case, and then clears the tag. The view is held through a SoftReference, so if it is
 * collected first the bitmap is discarded.
 */
package com.mivorio.dev677622.app759216;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewBitmapCallback implements AsyncBitmapLoader.Callback {
    private final SoftReference<PhotoView> viewRef;
    private final String expectedTag;

    public PhotoViewBitmapCallback(final PhotoView view, final String requestTag) {
        viewRef = new SoftReference<>(view);
        expectedTag = requestTag;
    }

    @Override
    public final void onBitmapLoaded(final BitmapDrawable bitmapDrawable) {
        PhotoView imageView = viewRef.get();
        if (imageView != null) {
            Object viewTag = imageView.getTag();
            // A view whose tag now names another request, or is not a String, keeps what it shows.
            if (viewTag != null && viewTag instanceof String && (viewTag != null ? ((String) viewTag).equalsIgnoreCase(expectedTag) : true)) {
                imageView.setImageDrawable(bitmapDrawable);
                // Clearing the tag makes any later delivery for this request a no-op.
                imageView.setTag(null);
            }
        }
    }
}
