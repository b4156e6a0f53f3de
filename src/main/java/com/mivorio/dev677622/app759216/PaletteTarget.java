/*
 * A Glide target that passes a finished Palette to a PaletteListener instead of showing it in a
 * view. The public constructor sets both sizes to Integer.MIN_VALUE, the value Glide uses for
 * Target.SIZE_ORIGINAL. That lets getSize pass its check and ask for the source's own size. Load
 * start and failure go to the base class unchanged.
 */
package com.mivorio.dev677622.app759216;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget {
    /**
     * Package-private so it can be replaced or cleared. When it is null, ready palettes are
     * dropped.
     */
    PaletteListener listener;
    private final int width;
    private final int height;

    public PaletteTarget(final PaletteListener paletteListener) {
        this(paletteListener, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    private PaletteTarget(final PaletteListener paletteListener, final int width, final int height) {
        this.listener = paletteListener;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLoadStarted(final Drawable drawable) {
        super.onLoadStarted(drawable);
    }

    @Override
    public final void getSize(final SizeReadyCallback cb) {
        // Only the private constructor could pass other sizes. Each side must be positive or
        // SIZE_ORIGINAL.
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
        cb.onSizeReady(width, height);
    }

    @Override
    public final void onLoadFailed(final Exception e, final Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public final void onResourceReady(final Object p, final GlideAnimation transition) {
        // Assumes the request was set up to load a Palette; any other resource type makes this
        // cast throw.
        final Palette palette = (Palette) p;
        if (listener != null) listener.onPaletteReady(palette);
    }
}
