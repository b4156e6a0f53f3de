package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stub of the PhotoView library's view, which Maven Central does not serve: a plain ImageView,
 * without pinch-zoom. The app calls only what ImageView has.
 */
public class PhotoView extends ImageView {
    public PhotoView(final Context context) {
        super(context);
    }

    public PhotoView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
}
