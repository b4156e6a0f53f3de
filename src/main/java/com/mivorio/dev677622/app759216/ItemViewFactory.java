/*
 * Abstract contract for an item view kind: a subclass builds its view into a parent for a view
 * type, says whether a child view is its own, and reports whether it is enabled and which type it
 * has.
 */
package com.mivorio.dev677622.app759216;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Creates and recognises one kind of item view.
 */
public abstract class ItemViewFactory {
    public abstract boolean createView(Activity activity, ViewGroup parent, int viewType);

    protected abstract boolean matches(Activity activity, View childView);

    protected abstract boolean isEnabled();

    protected abstract int getViewType();
}
