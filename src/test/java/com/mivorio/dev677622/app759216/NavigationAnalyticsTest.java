/*
 * Robolectric tests for the menu actions, analytics logging, interstitial timing and screen
 * indexing. Logged events are read from com.flurry.android.a.events, which is cleared before a
 * check so that only the calls under test remain. Gallery132814 is the index screen (page type
 * "Photo Index") and Gallery132814_Content the viewer (page type "Photo").
 */
package com.mivorio.dev677622.app759216;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NavigationAnalyticsTest {
    private static final String PACKAGE = "com.mivorio.dev677622.app759216";

    /**
     * Reads the pairs two at a time as key then value, so event("x", "k", "v") gives ("x", {k=v});
     * an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Map.Entry<String, Object> event(final String name, final String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return new AbstractMap.SimpleImmutableEntry<>(name, map);
    }

    @Test
    public void aboutShowsNameAndVersion() {
        Gallery132814 activity = Robolectric.setupActivity(Gallery132814.class);
        shadowOf(activity).clickMenuItem(R.id.about);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message is the versionName that showAbout reads from the package info.
        assertEquals("1.0", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void upFromViewerReturnsToIndex() {
        Gallery132814_Content activity = Robolectric.setupActivity(Gallery132814_Content.class);
        // Up goes through MivorioActivity.onOptionsItemSelected; the test expects the first class
        // of getActivityClasses to be started with CLEAR_TOP, as goHome builds it.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery132814.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void launchPageViewsAndBannerAreRecorded() {
        List<Map.Entry<String, Object>> events = com.flurry.android.a.events;
        // The application's start logged these last.
        assertEquals(new AbstractMap.SimpleImmutableEntry<>("package_name", PACKAGE), events.get(events.size() - 2));
        assertEquals(event("app_launch", "package_name", PACKAGE), events.get(events.size() - 1));

        // Cleared so that only the two screens' events are compared.
        events.clear();
        Robolectric.setupActivity(Gallery132814.class);
        Robolectric.setupActivity(Gallery132814_Content.class);
        // Each screen's page_view is expected before its banner_ad, and the index's pair comes
        // first because it was set up first.
        assertEquals(List.of(
                event("page_view", "package_name", PACKAGE, "activity_type", "Photo Index"),
                event("banner_ad", "package_name", PACKAGE),
                event("page_view", "package_name", PACKAGE, "activity_type", "Photo"),
                event("banner_ad", "package_name", PACKAGE)), events);
    }

    @Test
    public void pageViewWithoutTypeLeavesTypeOut() {
        com.flurry.android.a.events.clear();
        // An empty type is left out of the map, so only package_name remains.
        Analytics.logPageView("");
        assertEquals(Collections.singletonList(event("page_view", "package_name", PACKAGE)), com.flurry.android.a.events);
    }

    @Test
    public void finishingTheRootScreenEndsTheSessionAndLogging() {
        ActivityController<Gallery132814> controller = Robolectric.buildActivity(Gallery132814.class).setup();
        controller.get().finish();
        // Destroying a finishing task root calls Analytics.endSession from onDestroy; the logging
        // calls after it must add nothing.
        controller.destroy();
        com.flurry.android.a.events.clear();
        Analytics.logPageView("Photo");
        Analytics.logBannerAd();
        assertTrue(com.flurry.android.a.events.isEmpty());
    }

    /** An interstitial whose timing and ad availability the test sets. */
    private static final class TestInterstitial extends InterstitialHelperBase {
        final int timing;
        final boolean hasAd;

        TestInterstitial(final int timing, final boolean hasAd) {
            this.timing = timing;
            this.hasAd = hasAd;
        }

        @Override
        protected int getState() {
            return timing;
        }

        @Override
        protected boolean isLoaded() {
            return hasAd;
        }

        @Override
        protected boolean canShowNow() {
            return hasAd;
        }

        @Override
        protected boolean canShow(final Activity activity) {
            return hasAd;
        }

        @Override
        protected void load() {
        }
    }

    /** How often the action has run after show, after the ad's outcome and after a later failure. */
    private static List<Integer> runs(final int timing, final boolean hasAd, final boolean shown) {
        final int[] count = {0};
        List<Integer> runs = new ArrayList<>();
        TestInterstitial interstitial = new TestInterstitial(timing, hasAd);
        // The action counts its runs; each later entry of the list records the count after the
        // next step.
        interstitial.show(() -> count[0]++);
        runs.add(count[0]);
        if (shown) {
            interstitial.onShown();
        } else {
            interstitial.onFailed();
        }
        runs.add(count[0]);
        // A second failure after the outcome checks that an action already run is not run again.
        interstitial.onFailed();
        runs.add(count[0]);
        return runs;
    }

    @Test
    public void interstitialRunsTheActionOnceAtItsTiming() {
        assertEquals(List.of(1, 1, 1), runs(InterstitialTiming.RUN_BEFORE, true, true));
        assertEquals(List.of(1, 1, 1), runs(InterstitialTiming.RUN_ON_ATTEMPT, true, true));
        // With RUN_ON_FAIL and a failed ad, the action waits through show and runs on onFailed: 0
        // after show, then 1.
        assertEquals(List.of(0, 1, 1), runs(InterstitialTiming.RUN_ON_FAIL, true, false));
        // A shown ad leaves a RUN_ON_FAIL action pending.
        assertEquals(List.of(0, 0, 1), runs(InterstitialTiming.RUN_ON_FAIL, true, true));
        // RUN_ON_FAIL_OR_SHOW runs on onShown, and the later failure does not run it a second
        // time.
        assertEquals(List.of(0, 1, 1), runs(InterstitialTiming.RUN_ON_FAIL_OR_SHOW, true, true));
        // Without an ad the action runs at once, whatever the timing.
        assertEquals(List.of(1, 1, 1), runs(InterstitialTiming.RUN_ON_FAIL, false, false));
    }

    @Test
    public void activityIndexComesFromTheClassList() {
        // The index is the position of the activity's class in getActivityClasses; the
        // application, which is not a screen, gives -1.
        assertEquals(0, NavHelper.getActivityIndex(Robolectric.setupActivity(Gallery132814.class)));
        assertEquals(1, NavHelper.getActivityIndex(Robolectric.setupActivity(Gallery132814_Content.class)));
        assertEquals(-1, NavHelper.getActivityIndex(RuntimeEnvironment.getApplication()));
    }
}
