/*
 * Writes a Glide Palette resource as a Java-serialized SerializablePalette, which stores the
 * swatches and targets. It returns true only after the object is written and flushed, and false on
 * an IOException.
 */
package com.mivorio.dev677622.app759216;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements ResourceEncoder {
    private static boolean writePalette(final Resource<Palette> data, final OutputStream os) {
        boolean result = false;
        // data.get() runs outside the try block, so an exception from it is not turned into false.
        final SerializablePalette serializablePalette = new SerializablePalette(data.get());
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(serializablePalette);
            // The ObjectOutputStream is never closed here, so the flush is what pushes its
            // buffered bytes into the caller's stream.
            oos.flush();
            result = true;
        } catch (IOException ignore) {
        }
        return result;
    }

    @Override
    public final boolean encode(final Object data, final OutputStream os) {
        return writePalette((Resource) data, os);
    }

    @Override
    public final String getId() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }
}
