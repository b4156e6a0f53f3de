/*
 * Converts dp to whole pixels for the density of the context's display.
 */
package com.mivorio.dev677622.app759216;

import android.content.Context;
import android.util.TypedValue;

public final class DisplayUtils {
    public static int dpToPx(final Context context, final float dp) {
        // At density 1.5, 11 dp gives 16.5, which rounds to 17.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
