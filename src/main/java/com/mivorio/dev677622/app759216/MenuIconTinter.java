/*
 * Tints a menu item's icon with one colour. A null item, or an item with no icon, is left
 * untouched.
 */
package com.mivorio.dev677622.app759216;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {
    public static void tintIcon(final MenuItem menuItem, final int color) {
        if (menuItem == null) {
            return;
        }
        Drawable icon = menuItem.getIcon();
        if (icon != null) {
            Drawable unwrappedIcon = DrawableCompat.wrap(icon);
            // mutate() gives this icon its own state, so the tint does not spread to other users
            // of the same drawable resource.
            DrawableCompat.setTint(unwrappedIcon.mutate(), color);
            menuItem.setIcon(unwrappedIcon);
        }
    }
}
