/*
 * Decodes a stream that holds either an image or a stored palette, deciding by its first byte. A
 * nonzero byte means an image: it is decoded to a bitmap and turned into a Palette limited to the
 * eight PaletteFilters targets. A zero byte is the marker PaletteResourceEncoder writes, and the
 * wrapped palette decoder reads what follows it. The bitmap resource is recycled once the palette
 * is built.
 */
package com.mivorio.dev677622.app759216;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class PaletteStreamDecoder implements ResourceDecoder {
    private final ResourceDecoder<InputStream, Palette> paletteDecoder;
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder,
            ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    @Override
    public final Resource decode(final Object source, final int w, final int h) throws IOException {
        return decodePalette((InputStream) source, w, h);
    }

    private Resource<Palette> decodePalette(final InputStream stream, final int w, final int h) throws IOException {
        // Peeking at the first byte needs mark/reset, so a stream without it is wrapped in a
        // BufferedInputStream.
        InputStream is = stream.markSupported() ?
                stream :
                new BufferedInputStream(stream);
        if (!is.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }
        // A read limit of 1 is enough, because only one byte is read before the reset.
        is.mark(1);
        // A first byte of 0x89 counts as an image and 0 counts as a palette. An empty stream
        // returns -1, which is not 0, so it takes the image path.
        boolean isImage = is.read() != 0;
        is.reset();

        if (isImage) {
            Resource<Bitmap> bitmapResource = bitmapDecoder.decode(is, w, h);
            try {
                // clearTargets drops the builder's default targets, so only the eight custom ones
                // are scored.
                Palette builtPalette = new Palette.Builder(bitmapResource.get())
                        .clearTargets()
                        .addTarget(PaletteFilters.FILTER_1)
                        .addTarget(PaletteFilters.FILTER_2)
                        .addTarget(PaletteFilters.FILTER_3)
                        .addTarget(PaletteFilters.FILTER_4)
                        .addTarget(PaletteFilters.FILTER_5)
                        .addTarget(PaletteFilters.FILTER_6)
                        .addTarget(PaletteFilters.FILTER_7)
                        .addTarget(PaletteFilters.FILTER_8)
                        .generate();
                // When no swatches come out, the builder is rebuilt and clearFilters removes its
                // filters, including the default one. Colours those filters excluded can then form
                // swatches.
                if (Collections.unmodifiableList(builtPalette.getSwatches()).isEmpty()) {
                    // No swatches found: rebuild with the builder's list cleared
                    Palette.Builder retryBuilder = new Palette.Builder(bitmapResource.get())
                            .clearTargets()
                            .addTarget(PaletteFilters.FILTER_1)
                            .addTarget(PaletteFilters.FILTER_2)
                            .addTarget(PaletteFilters.FILTER_3)
                            .addTarget(PaletteFilters.FILTER_4)
                            .addTarget(PaletteFilters.FILTER_5)
                            .addTarget(PaletteFilters.FILTER_6)
                            .addTarget(PaletteFilters.FILTER_7)
                            .addTarget(PaletteFilters.FILTER_8);
                    retryBuilder.clearFilters();
                    builtPalette = retryBuilder.generate();
                }

                return new SimpleResource<>(builtPalette);
            } finally {
                // The finally block releases the bitmap resource even when palette generation
                // throws.
                bitmapResource.recycle();
            }
        }
        // The reset put the marker back, so it is read again here, leaving the wrapped decoder at
        // the start of the palette data.
        int readPalette = is.read();
        if (readPalette != 0) {
            throw new IOException("Cannot read palette magic.");
        }
        return paletteDecoder.decode(is, w, h);
    }

    @Override
    public final String getId() {
        // A fixed id, the same for every instance.
        return PaletteStreamDecoder.class.getSimpleName();
    }
}
