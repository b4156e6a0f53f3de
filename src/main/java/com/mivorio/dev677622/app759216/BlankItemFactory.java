/*
 * An ItemViewFactory that does nothing. It creates no view, matches no child view, reports itself
 * disabled and returns view type 0, whatever arguments it is given.
 */
package com.mivorio.dev677622.app759216;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class BlankItemFactory extends ItemViewFactory {
    @Override
    public final boolean createView(final Activity activity, final ViewGroup parent, final int viewType) {
        return false;
    }

    @Override
    protected final boolean matches(final Activity activity, final View childView) {
        return false;
    }

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final int getViewType() {
        return 0;
    }
}
