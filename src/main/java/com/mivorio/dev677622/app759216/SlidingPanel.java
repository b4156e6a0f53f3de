/*
 * A LinearLayout panel that setOpen shows pinned to the bottom of a RelativeLayout parent or hides
 * as GONE, with optional animation. Opening slides the panel up by its own height. Closing slides
 * it down while R.anim.fade plays, and hideListener hides it when the slide ends. The shown flag
 * records the last requested state, so repeating the same request does nothing. The duration comes
 * from the animationDuration attribute.
 */
package com.mivorio.dev677622.app759216;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
    private int animationDuration = 300;
    /**
     * Starts false, so a first setOpen(false) does nothing even if the layout made the panel
     * visible.
     */
    private boolean shown = false;
    private Animation fadeAnimation = null;

    public SlidingPanel(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        // The animation duration in milliseconds; 300 is used when it is absent.
        animationDuration = ta.getInt(R.styleable.SlidingPanel_animationDuration, 300);
        ta.recycle();
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    /**
     * Sets the panel to GONE only after the slide-out finishes, so the panel stays visible while
     * it moves.
     */
    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        @Override
        public final void onAnimationStart(final Animation animation) {
        }

        @Override
        public final void onAnimationEnd(final Animation animation) {
            setVisibility(GONE);
        }

        @Override
        public final void onAnimationRepeat(final Animation animation) {
        }
    };

    /**
     * open is the wanted state, and animate chooses between sliding and an instant change.
     */
    public final void setOpen(final boolean open, final boolean animate) {
        if (open != shown) {
            // Returns false when no part of the panel is on screen. In that case a close skips the
            // animation and hides at once.
            boolean displayed = getLocalVisibleRect(new Rect());
            TranslateAnimation animation = null;
            // true makes every child share the set's interpolator.
            AnimationSet animSet = new AnimationSet(true);
            shown = open;
            if (shown) {
                // These layout params are for a RelativeLayout parent: full width, wrapped height,
                // aligned to the bottom.
                RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                pl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                setLayoutParams(pl);
                // Stops a slide-out still running, so its end listener cannot hide the panel.
                clearAnimation();
                setVisibility(VISIBLE);
                if (animate) {
                    // Starts one panel height below the final position. Before the first layout
                    // getHeight() is 0, so the panel appears without visible movement.
                    animation = new TranslateAnimation(0f, 0f, getHeight(), 0f);  //from bottom to up
                }
            } else {
                if (animate && displayed) {
                    // Moves from the resting place down by one panel height, out of view.
                    animation = new TranslateAnimation(0, 0, 0, getHeight());  //slide down out of view
                    animation.setAnimationListener(hideListener);
                    animSet.addAnimation(fadeAnimation);
                } else {
                    setVisibility(GONE);
                }
            }
            // animation is still null when animate is false or when a close found the panel off
            // screen, and then no set is started.
            if (animate && animation != null) {
                animSet.addAnimation(animation);
                // The set's duration overrides each child's, the fade included, so a 300 value
                // runs both for 300 ms.
                animSet.setDuration(animationDuration);
                // A factor of 1.0 gives a plain quadratic ease-in.
                animSet.setInterpolator(new AccelerateInterpolator(1.0f));
                startAnimation(animSet);
            }
        }
    }

    /**
     * Saved view state that carries one int after the base state.
     */
    static class SavedState extends View.BaseSavedState {
        int savedValue;

        private SavedState(final Parcel in) {
            super(in);
            savedValue = in.readInt();
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            // Must write in the same order the Parcel constructor reads: base state first, then
            // the int.
            out.writeInt(savedValue);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild SavedState objects from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(final Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(final int size) {
                return new SavedState[size];
            }
        };
    }
}
