package com.mivorio.dev677622.app759216;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * On its first draw, records the hardware canvas's maximum bitmap size in BitmapLoader, then
 * stops drawing itself.
 */
public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this, a LinearLayout never has onDraw called.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getMaximumBitmapWidth needs API 14. Software canvases are skipped and leave
        // BitmapLoader's limits unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated()) {
            BitmapLoader.maxWidth = canvas.getMaximumBitmapWidth();
            BitmapLoader.maxHeight = canvas.getMaximumBitmapHeight();
        }
        // Only the first draw is measured, even when it is a software one.
        setWillNotDraw(true);
    }
}
