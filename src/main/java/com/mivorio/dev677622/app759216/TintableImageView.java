/*
 * Reads the tint once during construction and keeps it as a ColorStateList. A resource reference
 * is resolved through AppCompatResources, and an inline colour is the fallback. applyTint turns
 * the colour for the current drawable state into a colour filter. drawableStateChanged reapplies
 * it only for stateful lists.
 */
package com.mivorio.dev677622.app759216;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that tints its drawable from its tint attribute with SRC_IN and follows the view's
 * drawable state.
 */
public class TintableImageView extends ImageView {
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    /**
     * Stays null when no tint is set, and then no colour filter is applied.
     */
    private ColorStateList tintList;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs, defStyleAttr);
    }

    private void applyTint() {
        if (tintList != null) {
            // If no state in the list matches, this falls back to 0, a fully transparent colour.
            setColorFilter(tintList.getColorForState(getDrawableState(), 0), tintMode);
        }
    }

    private void loadAttributes(final Context context, final AttributeSet attrs, final int defStyle) {
        try {
            // With no context, no attributes are read and the view stays untinted.
            if (context == null) {
                return;
            }

            TintTypedArray tta = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintableImageView, defStyle, 0);
            // A nonzero id means the attribute points to a resource, which may be a colour
            // selector.
            int res = tta.getResourceId(R.styleable.TintableImageView_tint, 0);
            if (res != 0) {
                tintList = AppCompatResources.getColorStateList(context, res);
            } else {
                // For an inline colour, or no attribute at all, this returns the colour as a list
                // or null.
                tintList = tta.getColorStateList(R.styleable.TintableImageView_tint);
            }
            tta.recycle();

            // Applies the tint at once using the drawable state at construction time.
            applyTint();
        } catch (Resources.NotFoundException e) {
            // Do nothing, we don't set the tint.
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // A list that is not stateful has the same colour in every state and was already applied,
        // so it is skipped.
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }
}
