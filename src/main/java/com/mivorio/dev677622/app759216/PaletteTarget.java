package com.mivorio.dev677622.app759216;

import android.graphics.drawable.Drawable;

/**
 * Hands the loaded result to a listener; the public constructor uses Integer.MIN_VALUE for both
 * sizes.
 */
public final class PaletteTarget extends com.bumptech.glide.f.b.a {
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
    public final void a(final Drawable drawable) {
        super.a(drawable);
    }

    @Override
    public final void a(final com.bumptech.glide.f.b.g cb) {
        // Sizes the check rejects throw here and never reach the callback.
        if (!com.bumptech.glide.h.h.a(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
        cb.a(width, height);
    }

    @Override
    public final void a(final Exception e, final Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    @Override
    public final void a(final Object p, final com.bumptech.glide.f.a.c transition) {
        final android.support.v7.d.b palette = (android.support.v7.d.b) p;
        // A null listener drops the result; any other type of result fails the cast with
        // ClassCastException.
        if (listener != null) listener.onPaletteReady(palette);
    }
}
