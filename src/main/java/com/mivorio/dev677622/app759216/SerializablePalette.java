package com.mivorio.dev677622.app759216;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Palette is not serializable, so writeObject stores its swatches (rgb and population) and its
 * targets (as swatchKey), and readObject rebuilds the palette from them.
 */
final class SerializablePalette implements Serializable {
    transient Palette palette;

    public SerializablePalette(Palette palette) {
        this.palette = palette;
    }

    /**
     * Maps each field key to its constant: six Target constants and the eight
     * PaletteFilters entries, fourteen puts in all.
     */
    private static final Map<String, Target> paletteCache = new HashMap<>();

    static {
        paletteCache.put(swatchKey(Target.VIBRANT), Target.VIBRANT);
        paletteCache.put(swatchKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
        paletteCache.put(swatchKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
        paletteCache.put(swatchKey(Target.MUTED), Target.MUTED);
        paletteCache.put(swatchKey(Target.DARK_MUTED), Target.DARK_MUTED);
        paletteCache.put(swatchKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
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
     * Joins ten fields with underscores in a fixed order: exclusive, population and lightness
     * weights, lightness min/target/max, saturation weight, saturation min/target/max. Constants with equal fields share a key, and
     * the later put wins.
     */
    private static String swatchKey(final Target s) {
        StringBuilder sb = new StringBuilder();
        sb.append(s.isExclusive());
        sb.append("_").append(s.getPopulationWeight());
        sb.append("_").append(s.getLightnessWeight());
        sb.append("_").append(s.getMinimumLightness());
        sb.append("_").append(s.getTargetLightness());
        sb.append("_").append(s.getMaximumLightness());
        sb.append("_").append(s.getSaturationWeight());
        sb.append("_").append(s.getMinimumSaturation());
        sb.append("_").append(s.getTargetSaturation());
        sb.append("_").append(s.getMaximumSaturation());
        return sb.toString();
    }

    private void writeObject(final ObjectOutputStream out) throws IOException {
        List<Palette.Swatch> swatches = palette.getSwatches();
        out.writeInt(swatches.size());
        for (Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (Target target : targets) {
            out.writeUTF(swatchKey(target));
        }
    }

    /**
     * A target whose key is not in paletteCache is left out of the rebuilt palette.
     */
    private void readObject(final ObjectInputStream in) throws IOException {
        List<Palette.Swatch> swatches = new ArrayList<>();
        for (int n = in.readInt(); n > 0; n--) {
            swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
        }
        Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
        for (int n = in.readInt(); n > 0; n--) {
            Target target = paletteCache.get(in.readUTF());
            if (target != null) {
                builder.addTarget(target);
            }
        }
        palette = builder.generate();
    }
}
