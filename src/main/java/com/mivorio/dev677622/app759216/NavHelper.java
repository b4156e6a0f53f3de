/*
 * Shared helpers for activities. One finds an activity's position in the activity_000_classes
 * array, and the other sends the up/home and about menu items to NavActions.
 */
package com.mivorio.dev677622.app759216;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class NavHelper {
    /**
     * @return The current index within "activity_000_classes" or "-1" if "context" doesn't
     * match anything in "activity_000_classes".
     */
    static int getActivityIndex(Context context) {
        String[] classNames = context.getResources().getStringArray(
                R.array.activity_000_classes);
        // Each entry is compared as "package name + dot + entry" against the full class name, and
        // the first match wins. In package a.b, the entry Main matches class a.b.Main.
        String className = context.getClass().getName();
        String prefix = context.getPackageName() + ".";
        int n = classNames.length;
        for (int i = 0; i < n; i++) {
            if (className.equals(prefix + classNames[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Our shared activity-handler for option-item clicks.
     */
    @SuppressWarnings("SwitchStatementWithoutDefaultBranch")
    static boolean onMenuItemSelected(final AppCompatActivity activity, final MenuItem item) {
        boolean done = false;
        // Any other item id leaves done false, so the calling activity can handle that item
        // itself.
        switch (item.getItemId()) {
            case android.R.id.home:
                done = NavActions.goHome(activity);
                break;
            case R.id.about:
                done = NavActions.showAbout(activity);
                break;
        }// switch
        return done;
    }
}
