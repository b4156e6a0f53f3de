/*
 * Builds a rectangle background with a vertical gradient of one fixed colour. The alpha rises
 * along a cubic curve from zero at the top to that colour's own alpha at the bottom. The drawable
 * is built once and kept in an LRU cache under a fixed key, so later calls return the same object.
 */
package com.mivorio.dev677622.app759216;

import android.graphics.Color;
import android.util.LruCache;

public final class GradientDrawableCache {
    /**
     * Holds up to ten drawables, but createBackground stores only its one key in it.
     */
    private static final LruCache<Integer, android.graphics.drawable.Drawable> drawableCache = new LruCache<>(10);

    public static android.graphics.drawable.Drawable createBackground() {
        int key = -1526726204;
        android.graphics.drawable.Drawable drawable = drawableCache.get(key);
        if (drawable == null) {
            // This always evaluates to 12 gradient stops.
            int numStops = Math.max(12, 2);
            android.graphics.drawable.PaintDrawable paintDrawable = new android.graphics.drawable.PaintDrawable();
            drawable = paintDrawable;
            paintDrawable.setShape(new android.graphics.drawable.shapes.RectShape());
            final int[] colors = new int[numStops];
            final int r = Color.red(-452984832);
            final int g = Color.green(-452984832);
            final int b = Color.blue(-452984832);
            final int k = Color.alpha(-452984832);
            for (int i = 0; i < colors.length; i++) {
                // Spreads the stops evenly from 0 to 1 and cubes each position. Stop 6 of 12 sits
                // at 6/11 ≈ 0.545, which cubes to about 0.162, so its alpha is about 16% of the
                // colour's alpha.
                float x = i * 1.0f / (colors.length - 1);
                x = (float) Math.pow(x, 3); // To start smooth, ramp the alpha
                x = Math.max(0f, Math.min(1f, x));
                colors[i] = Color.argb((int)(x * k), r, g, b);
            }
            ((android.graphics.drawable.PaintDrawable) drawable).setShaderFactory(new android.graphics.drawable.ShapeDrawable.ShaderFactory() {
                // The start and end are fractions of the shape's size, so (0,0) to (0,1) runs
                // straight down from the top edge to the bottom edge.
                private final float startX = 0.0f;
                private final float startY = 0.0f;
                private final float endX = 0.0f;
                private final float endY = 1.0f;

                @Override
                public android.graphics.Shader resize(int width, int height) {
                    // Called with the drawable's current size, so the gradient always spans the
                    // full height. CLAMP repeats the end colours outside that span.
                    return new android.graphics.LinearGradient(
                            width * startX, height * startY, width * endX, height * endY,
                            colors, null, android.graphics.Shader.TileMode.CLAMP);
                }
            });
            // Every caller gets this same Drawable object, so a change one caller makes to it is
            // seen by all.
            drawableCache.put(key, drawable);
        }
        return drawable;
    }
}
