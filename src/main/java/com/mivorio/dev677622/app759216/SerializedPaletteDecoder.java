/*
 * Reads a palette written by SerializedPaletteEncoder. It deserializes a SerializablePalette,
 * whose readObject rebuilds the Palette. Every failure is rethrown as an IOException with the
 * cause kept.
 */
package com.mivorio.dev677622.app759216;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements ResourceDecoder {
    private static Resource<Palette> readPalette(final InputStream is) throws IOException {
        SerializablePalette spalette;
        try {
            ObjectInputStream ois = new ObjectInputStream(is);
            // A stream holding some other object type fails this cast, and that failure is wrapped
            // by the catch below.
            spalette = (SerializablePalette) ois.readObject();
            return new SimpleResource<>(spalette.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final Resource decode(final Object source, final int w, final int h) throws IOException {
        return readPalette((InputStream) source);
    }

    @Override
    public final String getId() {
        // A fixed id, the same for every instance.
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
