/*
 * Holds the palette targets that palettes are built with; the tests show a decoded palette's
 * targets equal these eight, in this order. Each is a lightness window with a target point inside
 * it, and neighbouring windows overlap.
 */
package com.mivorio.dev677622.app759216;

import android.support.v7.graphics.Target;

/**
 * Eight palette targets over the lightness range, from near black to near white; the even ones
 * look for saturated colours, the odd ones for muted colours.
 */
final class PaletteFilters {
    /**
     * No saturation bounds are set, so saturation only weighs the choice and rules nothing out. A
     * swatch of lightness 0.22 lies inside both FILTER_1 (0 to 0.25) and FILTER_2 (0 to 0.35).
     */
    static final Target FILTER_1 = new Target.Builder().setMinimumLightness(0f).setTargetLightness(0.1f)
            .setMaximumLightness(0.25f).setTargetSaturation(0.2f).build();
    static final Target FILTER_2 = new Target.Builder().setMinimumLightness(0f).setTargetLightness(0.2f)
            .setMaximumLightness(0.35f).setTargetSaturation(0.8f).build();
    static final Target FILTER_3 = new Target.Builder().setMinimumLightness(0.2f).setTargetLightness(0.35f)
            .setMaximumLightness(0.5f).setTargetSaturation(0.2f).build();
    static final Target FILTER_4 = new Target.Builder().setMinimumLightness(0.3f).setTargetLightness(0.45f)
            .setMaximumLightness(0.6f).setTargetSaturation(0.8f).build();
    static final Target FILTER_5 = new Target.Builder().setMinimumLightness(0.4f).setTargetLightness(0.55f)
            .setMaximumLightness(0.7f).setTargetSaturation(0.2f).build();
    static final Target FILTER_6 = new Target.Builder().setMinimumLightness(0.5f).setTargetLightness(0.65f)
            .setMaximumLightness(0.8f).setTargetSaturation(0.8f).build();
    /**
     * Both of the last two windows reach a lightness of 1, so pure white fits either.
     */
    static final Target FILTER_7 = new Target.Builder().setMinimumLightness(0.65f).setTargetLightness(0.8f)
            .setMaximumLightness(1f).setTargetSaturation(0.2f).build();
    static final Target FILTER_8 = new Target.Builder().setMinimumLightness(0.75f).setTargetLightness(0.9f)
            .setMaximumLightness(1f).setTargetSaturation(0.8f).build();
}
