package com.mivorio.dev677622.app759216;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Reads either raw image bytes or a cached palette stream whose first byte is 0, as written by
 * PaletteResourceEncoder.
 */
public class PaletteStreamDecoder implements com.bumptech.glide.load.e {
    private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder,
            com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    @Override
    public final com.bumptech.glide.load.b.l a(final Object source, final int w, final int h) throws IOException {
        return decodePalette((InputStream) source, w, h);
    }

    private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(final InputStream stream, final int w, final int h) throws IOException {
        // The one-byte peek needs mark and reset, which BufferedInputStream provides.
        InputStream is = stream.markSupported() ?
                stream :
                new BufferedInputStream(stream);
        if (!is.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }
        is.mark(1);
        // A first byte of 0 always takes the cached-palette path below.
        boolean isImage = is.read() != 0;
        // Reset so the image decoder also sees the byte that was peeked.
        is.reset();

        if (isImage) {
            com.bumptech.glide.load.b.l<Bitmap> bitmapResource = bitmapDecoder.a(is, w, h);
            try {
                // All eight PaletteFilters entries are added before building, and the retry below
                // adds the same list.
                android.support.v7.d.b builtPalette = new android.support.v7.d.b.a(bitmapResource.a())
                        .a()
                        .a(PaletteFilters.FILTER_1)
                        .a(PaletteFilters.FILTER_2)
                        .a(PaletteFilters.FILTER_3)
                        .a(PaletteFilters.FILTER_4)
                        .a(PaletteFilters.FILTER_5)
                        .a(PaletteFilters.FILTER_6)
                        .a(PaletteFilters.FILTER_7)
                        .a(PaletteFilters.FILTER_8)
                        .b();
                if (Collections.unmodifiableList(builtPalette.a).isEmpty()) {
                    // No swatches found: rebuild with the builder's list cleared
                    android.support.v7.d.b.a retryBuilder = new android.support.v7.d.b.a(bitmapResource.a())
                            .a()
                            .a(PaletteFilters.FILTER_1)
                            .a(PaletteFilters.FILTER_2)
                            .a(PaletteFilters.FILTER_3)
                            .a(PaletteFilters.FILTER_4)
                            .a(PaletteFilters.FILTER_5)
                            .a(PaletteFilters.FILTER_6)
                            .a(PaletteFilters.FILTER_7)
                            .a(PaletteFilters.FILTER_8);
                    retryBuilder.a.clear();
                    builtPalette = retryBuilder.b();
                }

                c_2<android.support.v7.d.b> paletteResource = new c_2<>(builtPalette);
                return paletteResource;
            } finally {
                bitmapResource.c();
            }
        }
        // Consumes the 0 marker so the delegate receives only the palette bytes.
        int readPalette = is.read();
        if (readPalette != 0) {
            throw new IOException("Cannot read palette magic.");
        }
        return paletteDecoder.a(is, w, h);
    }

    @Override
    public final String a() {
        return PaletteStreamDecoder.class.getSimpleName();
    }
}
