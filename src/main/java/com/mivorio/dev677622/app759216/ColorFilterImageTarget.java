package com.mivorio.dev677622.app759216;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ColorFilterImageTarget extends com.bumptech.glide.f.b.c {
    private ColorMatrix colorMatrix;
    private com.bumptech.glide.load.resource.a.b drawable;
    private int loopCount;

    public ColorFilterImageTarget(ImageView imageView, ColorMatrix colorMatrix) {
        this((ImageView) imageView, colorMatrix, (byte) 0);
    }

    private ColorFilterImageTarget(ImageView imageView, ColorMatrix colorMatrix, byte unused) {
        super(imageView);
        // -1 is passed to each drawable's a(int) when it is shown or recoloured.
        this.loopCount = -1;
        this.colorMatrix = colorMatrix;
    }

    private void setDrawable(com.bumptech.glide.load.resource.a.b resource) {
        ((ImageView) this.h).setImageDrawable(resource);
    }

    @Override
    public final void a() {
        if (this.drawable != null) {
            this.drawable.start();
        }
    }

    public final void setColorMatrix(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;
        // A null matrix is stored but leaves the current drawable's existing filter in place; only
        // later loads go unfiltered.
        if (this.drawable != null && colorMatrix != null) {
            ColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            // mutate() first so the filter does not spread to drawables sharing this one's state.
            this.drawable.mutate();
            this.drawable.setColorFilter(colorMatrixColorFilter);
            this.drawable.a(this.loopCount);
            setDrawable(this.drawable);
        }
    }

    @Override
    public void a(Drawable drawable) {
        super.a(drawable);
    }

    public void a(com.bumptech.glide.load.resource.a.b resource,
            com.bumptech.glide.f.a.c<? super com.bumptech.glide.load.resource.a.b> animation) {
        com.bumptech.glide.load.resource.a.b current = resource;
        // Only resources whose a() is false are considered for wrapping.
        if (!resource.a()) {
            // A zero height makes this ratio infinite or NaN, so the near-square test fails and
            // nothing is wrapped. A 100x98 view gives 1.020, which is within 0.05.
            float width = ((float) ((ImageView) this.h).getWidth()) / ((float) ((ImageView) this.h).getHeight());
            float intrinsicWidth = ((float) current.getIntrinsicWidth()) / ((float) current.getIntrinsicHeight());
            // Nearly square view and image: wrap so the drawable is drawn square at the view's width
            if (Math.abs(width - 1.0f) <= 0.05f && Math.abs(intrinsicWidth - 1.0f) <= 0.05f) {
                current = new com.bumptech.glide.f.b.h(current, ((ImageView) this.h).getWidth());
            }
        }
        if (current != null && this.colorMatrix != null) {
            ColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(this.colorMatrix);
            current.mutate();
            current.setColorFilter(colorMatrixColorFilter);
        }
        super.a(current, animation);
        // Kept so a(), b() and setColorMatrix act on whatever is currently shown.
        this.drawable = current;
        current.a(this.loopCount);
        current.start();
    }

    @Override
    public void a(Exception exception, Drawable drawable) {
        super.a(exception, drawable);
    }

    @Override
    protected final void a(Object resource) {
        // Shows the resource directly, with no colour filter and without updating drawable.
        setDrawable((com.bumptech.glide.load.resource.a.b) resource);
    }

    @Override
    public void a(Object resource, com.bumptech.glide.f.a.c animation) {
        a((com.bumptech.glide.load.resource.a.b) resource, animation);
    }

    @Override
    public final void b() {
        if (this.drawable != null) {
            this.drawable.stop();
        }
    }

    @Override
    public final void b(Drawable drawable) {
        super.b(drawable);
    }

    /**
     * The drawable must be non-null when a matrix is set; it is filtered before being shown.
     */
    @Override
    public final void c(Drawable drawable) {
        if (this.colorMatrix != null) {
            ColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(this.colorMatrix);
            drawable.mutate();
            drawable.setColorFilter(colorMatrixColorFilter);
        }
        ((ImageView) this.h).setImageDrawable(drawable);
    }
}
