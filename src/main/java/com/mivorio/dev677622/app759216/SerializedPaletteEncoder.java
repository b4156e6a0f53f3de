package com.mivorio.dev677622.app759216;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements com.bumptech.glide.load.f {
    /**
     * Returns true only after the object has been written and flushed; the stream is left open for
     * the caller.
     */
    private static boolean writePalette(final com.bumptech.glide.load.b.l<android.support.v7.d.b> data, final OutputStream os) {
        boolean result;
        result = false;
        final SerializablePalette serializablePalette = new SerializablePalette(data.a());
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(serializablePalette);
            oos.flush();
            result = true;
        } catch (IOException ignore) {
        }
        return result;
    }

    @Override
    public final boolean a(final Object data, final OutputStream os) {
        return writePalette((com.bumptech.glide.load.b.l) data, os);
    }

    @Override
    public final String a() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }
}
