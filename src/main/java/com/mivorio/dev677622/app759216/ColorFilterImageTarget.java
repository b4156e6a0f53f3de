/*
 * Glide image-view target that applies a colour-matrix filter to the drawables it shows. It keeps
 * the last ready drawable so that it can be started, stopped or recoloured later. onResourceReady
 * wraps nearly square static images in a SquaringDrawable, filters the result, hands it to the
 * superclass and starts it looping forever. setColorMatrix re-filters the kept drawable in place,
 * and drawables set through the public setDrawable(Drawable) get the same filter.
 */
package com.mivorio.dev677622.app759216;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SquaringDrawable;

public class ColorFilterImageTarget extends GlideDrawableImageViewTarget {
    private ColorMatrix colorMatrix;
    private GlideDrawable drawable;
    private int loopCount;

    /**
     * A null matrix shows drawables unfiltered until setColorMatrix supplies one.
     */
    public ColorFilterImageTarget(ImageView imageView, ColorMatrix colorMatrix) {
        this(imageView, colorMatrix, (byte) 0);
    }

    private ColorFilterImageTarget(ImageView imageView, ColorMatrix colorMatrix, byte unused) {
        super(imageView);
        // Passed to each drawable's setLoopCount when it is shown or recoloured.
        this.loopCount = GlideDrawable.LOOP_FOREVER;
        this.colorMatrix = colorMatrix;
    }

    private void setDrawable(GlideDrawable resource) {
        // Unlike the public setDrawable(Drawable), this applies no filter, so callers filter the
        // drawable first.
        this.view.setImageDrawable(resource);
    }

    @Override
    public final void onStart() {
        if (this.drawable != null) {
            this.drawable.start();
        }
    }

    public final void setColorMatrix(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;
        // A null matrix is stored but leaves the current drawable's filter unchanged.
        if (this.drawable != null && colorMatrix != null) {
            ColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            // mutate() keeps the filter from spreading to other drawables that share the same
            // constant state, such as other views showing the same image.
            this.drawable.mutate();
            this.drawable.setColorFilter(colorMatrixColorFilter);
            this.drawable.setLoopCount(this.loopCount);
            setDrawable(this.drawable);
        }
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
    }

    @Override
    public void onResourceReady(GlideDrawable resource,
            GlideAnimation<? super GlideDrawable> animation) {
        GlideDrawable current = resource;
        // Only resources whose isAnimated() is false are considered for wrapping.
        if (!resource.isAnimated()) {
            // Before layout the width and height are 0, so the ratio is NaN, the comparison fails
            // and nothing is wrapped. For example, a 100x102 view gives a ratio of about 0.98,
            // within 0.05 of square.
            float viewRatio = ((float) this.view.getWidth()) / ((float) this.view.getHeight());
            float imageRatio = ((float) current.getIntrinsicWidth()) / ((float) current.getIntrinsicHeight());
            // Nearly square view and image: wrap so the drawable is drawn square at the view's width
            if (Math.abs(viewRatio - 1.0f) <= 0.05f && Math.abs(imageRatio - 1.0f) <= 0.05f) {
                current = new SquaringDrawable(current, this.view.getWidth());
            }
        }
        if (current != null && this.colorMatrix != null) {
            ColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(this.colorMatrix);
            current.mutate();
            current.setColorFilter(colorMatrixColorFilter);
        }
        super.onResourceReady(current, animation);
        // Kept so onStart(), onStop() and setColorMatrix act on whatever is currently shown.
        this.drawable = current;
        // Playback starts right away instead of waiting for the next onStart().
        current.setLoopCount(this.loopCount);
        current.start();
    }

    @Override
    public void onLoadFailed(Exception exception, Drawable drawable) {
        super.onLoadFailed(exception, drawable);
    }

    @Override
    protected final void setResource(GlideDrawable resource) {
        // A resource arriving from this class's onResourceReady already carries the filter, so it
        // is not filtered twice.
        setDrawable(resource);
    }

    @Override
    public final void onStop() {
        if (this.drawable != null) {
            this.drawable.stop();
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
    }

    @Override
    public final void setDrawable(Drawable drawable) {
        if (this.colorMatrix != null) {
            ColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(this.colorMatrix);
            drawable.mutate();
            drawable.setColorFilter(colorMatrixColorFilter);
        }
        this.view.setImageDrawable(drawable);
    }
}
