/*
 * Gives every RecyclerView item a 2dp gap on all four sides and pads the RecyclerView by the same
 * amount. With clipToPadding off, items scroll through the padding area.
 */
package com.mivorio.dev677622.app759216;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(final Context ctx) {
        spacing = DisplayUtils.dpToPx(ctx, 2f);
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        // Padding is reset only when the left padding differs, so setPadding, which requests a new
        // layout, is not repeated for each item.
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }
        // Neighbouring items end up 2dp + 2dp = 4dp apart. Items at an edge sit 4dp from the
        // RecyclerView's edge once its padding is added.
        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
