package com.mivorio.dev677622.app759216;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

final class NavActions {
    /**
     * Returns to the first screen of activity_000_classes, closing the screens above it.
     */
    static boolean goHome(final AppCompatActivity activity) {
        String[] classNames = ((MivorioActivity) activity).getActivityClasses();
        try {
            Intent intent = new Intent(activity, Class.forName(activity.getPackageName() + "." + classNames[0]));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Shows the app's name and version.
     */
    static boolean showAbout(final AppCompatActivity activity) {
        String version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        new AlertDialog.Builder(activity).setTitle(R.string.app_name).setMessage(version)
                .setPositiveButton(android.R.string.ok, null).create().show();
        return true;
    }

    /**
     * Starts the screen through the interstitial helper, which runs the start at the point its
     * timing selects.
     */
    static void startActivity(final Activity activity, final Intent intent) {
        AdLoader.getInterstitial().show(new StartActivityRunnable(activity, intent));
    }
}
