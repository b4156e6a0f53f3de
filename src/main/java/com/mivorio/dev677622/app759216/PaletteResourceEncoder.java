/*
 * Wraps another Palette encoder and writes a single zero byte before its output.
 * PaletteStreamDecoder reads that first byte to tell a stored palette from an image.
 */
package com.mivorio.dev677622.app759216;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteResourceEncoder implements ResourceEncoder {
    private final ResourceEncoder<Palette> paletteEncoder;

    public PaletteResourceEncoder(final ResourceEncoder<Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    @Override
    public final boolean encode(final Object data, final OutputStream os) {
        return writePalette((Resource) data, os);
    }

    private boolean writePalette(final Resource<Palette> data, final OutputStream os) {
        boolean result = false;
        try {
            // If writing the marker throws, the wrapped encoder is never called and false is
            // returned.
            os.write(0);
            result = paletteEncoder.encode(data, os);
        } catch (IOException ignore) {
        }
        return result;
    }

    @Override
    public final String getId() {
        // The id is the same for every instance, whichever encoder is wrapped.
        return PaletteResourceEncoder.class.getSimpleName();
    }
}
