/*
 * Colour helpers: state-set arrays for building state lists, where a negative attribute id means
 * the state must be absent; a CIEDE2000 colour difference on Lab triples; a 20 percent HSV
 * darkening; and a perceived-brightness test.
 */
package com.mivorio.dev677622.app759216;

import android.graphics.Color;

public final class ColorUtils {
    /**
     * A negated attribute id matches only when the view is not enabled.
     */
    static final int[] STATE_DISABLED = new int[]{-android.R.attr.state_enabled};
    static final int[] STATE_FOCUSED = new int[]{android.R.attr.state_focused};
    static final int[] STATE_ACTIVATED = new int[]{android.R.attr.state_activated};
    static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    static final int[] STATE_CHECKED = new int[]{android.R.attr.state_checked};
    static final int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};
    static final int[] STATE_UNPRESSED_UNFOCUSED = new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused};
    /**
     * An empty set matches any state, so it goes last in a state list as the default.
     */
    static final int[] STATE_EMPTY = new int[0];
    static final int[] STATE_PRESSED_ENABLED = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
    static final int[] STATE_FOCUSED_ENABLED = new int[]{android.R.attr.state_focused, android.R.attr.state_enabled};
    static final int[] STATE_CHECKED_ENABLED = new int[]{android.R.attr.state_checked, android.R.attr.state_enabled};
    static final int[] STATE_SELECTED_ENABLED = new int[]{android.R.attr.state_selected, android.R.attr.state_enabled};

    // CIEDE2000 difference between two colours given as {L, a, b}
    public static double ciede2000Difference(double[] lab1, double[] lab2) {
        double lightness1 = lab1[0];
        double a1 = lab1[1];
        double b1 = lab1[2];
        double lightness2 = lab2[0];
        double a2 = lab2[1];
        double b2 = lab2[2];
        double meanLightness = (lightness1 + lightness2) / 2.0d;
        double meanChroma = (Math.sqrt((a1 * a1) + (b1 * b1)) + Math.sqrt((a2 * a2) + (b2 * b2))) / 2.0d;
        // Chroma correction that is near 0.5 for greyish pairs and near 0 for vivid ones. At
        // meanChroma 25 the ratio is 0.5, so g = (1 - 0.707) / 2 ≈ 0.146. Only a is stretched by
        // it; b is left unchanged.
        double g = (1.0d - Math.sqrt(Math.pow(meanChroma, 7.0d) / (Math.pow(meanChroma, 7.0d) + Math.pow(25.0d, 7.0d)))) / 2.0d;
        double a1Prime = a1 * (1.0d + g);
        double a2Prime = a2 * (g + 1.0d);
        double chroma1 = Math.sqrt((a1Prime * a1Prime) + (b1 * b1));
        double chroma2 = Math.sqrt((a2Prime * a2Prime) + (b2 * b2));
        double meanChromaPrime = (chroma1 + chroma2) / 2.0d;
        // atan2 gives (-π, π], and adding a full turn (2π) to negative results moves the hue into
        // [0, 2π). A colour with a' and b both 0 gets hue 0.
        double hue1 = Math.atan2(b1, a1Prime) + (Math.atan2(b1, a1Prime) < 0.0d ? 1 : 0) * 6.283185307179586d;
        double hue2 = Math.atan2(b2, a2Prime) + (Math.atan2(b2, a2Prime) < 0.0d ? 1 : 0) * 6.283185307179586d;
        double meanHue;
        // Hues more than half a turn apart are averaged the short way round. For example, 0.1 and
        // 6.0 give (0.1 + 6.0 + 2π) / 2 ≈ 6.19 rather than 3.05.
        if (Math.abs(hue1 - hue2) > Math.PI) {
            meanHue = (hue1 + hue2 + 6.283185307179586d) / 2.0d;
        } else {
            meanHue = (hue1 + hue2) / 2.0d;
        }
        double t = 1.0d - 0.17d * Math.cos(meanHue - 0.5235987755982988d) + 0.24d * Math.cos(2.0d * meanHue)
                + 0.32d * Math.cos(3.0d * meanHue + 0.10471975511965977d) - 0.2d * Math.cos(4.0d * meanHue - 1.0995574287564276d);
        // The difference is taken along the shorter arc. For example, hue1 6.0 and hue2 0.1 give
        // 0.1 - 6.0 + 2π ≈ 0.383.
        double deltaHue = Math.abs(hue1 - hue2) <= Math.PI ? hue2 - hue1
                : hue2 <= hue1 ? hue2 - hue1 + 6.283185307179586d : hue2 - hue1 - 6.283185307179586d;
        double deltaLightness = lightness2 - lightness1;
        double deltaChroma = chroma2 - chroma1;
        // Twice the geometric mean chroma times sin(Δh/2) puts the hue difference on the chroma
        // scale. It is 0 when either colour has zero chroma.
        double chromaProduct = 2.0d * Math.sqrt(chroma1 * chroma2);
        double deltaHueTerm = Math.sin(deltaHue / 2.0d) * chromaProduct;
        // Equals 1 at mean lightness 50 and grows toward both ends. At 70 it is 1 + 0.015 * 400 /
        // √420 ≈ 1.293.
        double lightnessWeight = 1.0d + 0.015d * (meanLightness - 50.0d) * (meanLightness - 50.0d)
                / Math.sqrt((meanLightness - 50.0d) * (meanLightness - 50.0d) + 20.0d);
        double chromaWeight = 1.0d + 0.045d * meanChromaPrime;
        double hueWeight = t * (0.015d * meanChromaPrime) + 1.0d;
        double rotation = Math.exp((meanHue * 57.29577951308232d - 275.0d) / 25.0d * -((57.29577951308232d * meanHue - 275.0d) / 25.0d))
                * 0.5235987755982988d;
        double rotationFactor = -(2.0d * Math.sqrt(Math.pow(meanChromaPrime, 7.0d) / (Math.pow(meanChromaPrime, 7.0d) + Math.pow(25.0d, 7.0d))));
        // Each term divides by 1.0, so the lightness, chroma and hue parametric factors are all 1.
        // The rotation cross term is added to the three squared terms, and identical inputs return
        // 0.
        return Math.sqrt(Math.sin(rotation * 2.0d) * rotationFactor * (deltaChroma / (1.0d * chromaWeight)) * (deltaHueTerm / (1.0d * hueWeight))
                + (deltaLightness / (lightnessWeight * 1.0d) * (deltaLightness / (1.0d * lightnessWeight))
                + deltaChroma / (1.0d * chromaWeight) * (deltaChroma / (1.0d * chromaWeight))
                + deltaHueTerm / (1.0d * hueWeight) * (deltaHueTerm / (1.0d * hueWeight))));
    }

    public static int darken(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the value channel is scaled, so hue and saturation stay the same; for example, V
        // 1.0 becomes 0.8. HSVToColor without an alpha argument returns an opaque colour.
        hsv[2] = hsv[2] * 0.8f;
        return Color.HSVToColor(hsv);
    }

    public static boolean isDark(int color) {
        // Weighted squared channels are compared with 16900, which is 130 squared, and the int
        // cast truncates. Pure blue gives about 4422 and counts as dark; pure green gives about
        // 44932 and does not.
        return ((int) ((0.241d * Math.pow((double) Color.red(color), 2.0d)) + (0.691d * Math.pow((double) Color.green(color), 2.0d)) + (0.068d * Math.pow((double) Color.blue(color), 2.0d)))) < 16900;
    }
}
