package com.mivorio.dev677622.app759216;

import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads back exactly one SerializablePalette, which is the format SerializedPaletteEncoder writes.
 */
public class SerializedPaletteDecoder implements com.bumptech.glide.load.e {
    private static com.bumptech.glide.load.b.l<android.support.v7.d.b> readPalette(final InputStream is) throws IOException {
        SerializablePalette spalette;
        try {
            ObjectInputStream ois = new ObjectInputStream(is);
            spalette = (SerializablePalette) ois.readObject();
            return new c_2<>(spalette.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final com.bumptech.glide.load.b.l a(final Object source, final int w, final int h) throws IOException {
        return readPalette((InputStream) source);
    }

    @Override
    public final String a() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
