/*
 * An animation listener that sets a view to GONE when the animation ends. It ignores start and
 * repeat events. It holds the view only through a WeakReference, so it does not keep the view
 * reachable.
 */
package com.mivorio.dev677622.app759216;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {
    final WeakReference<View> viewRef;
    final int hiddenVisibility;

    public HideOnAnimationEnd(final View view) {
        viewRef = new WeakReference<>(view);
        hiddenVisibility = View.GONE;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        View view = viewRef.get();
        // If the view has already been collected, the end event does nothing.
        if (view != null) {
            view.setVisibility(hiddenVisibility);
        }
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }
}
