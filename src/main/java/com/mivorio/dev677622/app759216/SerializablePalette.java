package com.mivorio.dev677622.app759216;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * writeObject needs the object held in palette to be serializable too, or it throws
 * NotSerializableException.
 */
final class SerializablePalette implements Serializable {
    android.support.v7.d.b palette;

    public SerializablePalette(android.support.v7.d.b palette) {
        this.palette = palette;
    }

    /**
     * Maps each field key to its constant: six android.support.v7.d.c constants and the eight
     * PaletteFilters entries, fourteen puts in all.
     */
    private static final Map<String, android.support.v7.d.c> paletteCache = new HashMap<>();

    static {
        paletteCache.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        paletteCache.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        paletteCache.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        paletteCache.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        paletteCache.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        paletteCache.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
        paletteCache.put(swatchKey(PaletteFilters.FILTER_1), PaletteFilters.FILTER_1);
        paletteCache.put(swatchKey(PaletteFilters.FILTER_2), PaletteFilters.FILTER_2);
        paletteCache.put(swatchKey(PaletteFilters.FILTER_3), PaletteFilters.FILTER_3);
        paletteCache.put(swatchKey(PaletteFilters.FILTER_4), PaletteFilters.FILTER_4);
        paletteCache.put(swatchKey(PaletteFilters.FILTER_5), PaletteFilters.FILTER_5);
        paletteCache.put(swatchKey(PaletteFilters.FILTER_6), PaletteFilters.FILTER_6);
        paletteCache.put(swatchKey(PaletteFilters.FILTER_7), PaletteFilters.FILTER_7);
        paletteCache.put(swatchKey(PaletteFilters.FILTER_8), PaletteFilters.FILTER_8);
    }

    /**
     * Joins ten fields with underscores in a fixed order:
     * j_i[2]_i[1]_h[0]_h[1]_h[2]_i[0]_g[0]_g[1]_g[2]. Constants with equal fields share a key, and
     * the later put wins.
     */
    private static String swatchKey(final android.support.v7.d.c s) {
        StringBuilder sb = new StringBuilder();
        sb.append(s.j);
        sb.append("_").append(s.i[2]);
        sb.append("_").append(s.i[1]);
        sb.append("_").append(s.h[0]);
        sb.append("_").append(s.h[1]);
        sb.append("_").append(s.h[2]);
        sb.append("_").append(s.i[0]);
        sb.append("_").append(s.g[0]);
        sb.append("_").append(s.g[1]);
        sb.append("_").append(s.g[2]);
        return sb.toString();
    }
}
