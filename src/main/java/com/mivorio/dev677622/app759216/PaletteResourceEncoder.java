package com.mivorio.dev677622.app759216;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Prefixes the palette with a 0 byte, the marker PaletteStreamDecoder checks to tell cached
 * palettes from image data.
 */
public class PaletteResourceEncoder implements com.bumptech.glide.load.f {
    private final com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder;

    public PaletteResourceEncoder(final com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    @Override
    public final boolean a(final Object data, final OutputStream os) {
        return writePalette((com.bumptech.glide.load.b.l) data, os);
    }

    private boolean writePalette(final com.bumptech.glide.load.b.l<android.support.v7.d.b> data, final OutputStream os) {
        boolean result;
        result = false;
        try {
            // The marker must come before the palette bytes. An IOException here returns false and
            // nothing more is written.
            os.write(0);
            result = paletteEncoder.a(data, os);
        } catch (IOException ignore) {
        }
        return result;
    }

    @Override
    public final String a() {
        return PaletteResourceEncoder.class.getSimpleName();
    }
}
