package com.mivorio.dev677622.app759216;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Ad stand-in: this app has no ad network. A banner is logged and no ad is shown; the
 * interstitial never has an ad, so the action handed to it runs at once.
 */
public final class AdLoader {
    private static InterstitialHelperBase interstitial;

    public static void showBanner(final Activity activity, final LinearLayout layout, final AdConfig.AdPosition position) {
        Analytics.logBannerAd();
    }

    static InterstitialHelperBase getInterstitial() {
        if (interstitial == null) {
            interstitial = new NoAdInterstitial();
            interstitial.load();
        }
        return interstitial;
    }

    /**
     * Asks for the next interstitial once one has finished.
     */
    public static void onInterstitialFinished() {
        if (interstitial != null) {
            interstitial.load();
        }
    }

    private static final class NoAdInterstitial extends InterstitialHelperBase {
        @Override
        protected int getState() {
            return InterstitialTiming.RUN_ON_FAIL_OR_SHOW;
        }

        @Override
        protected boolean isLoaded() {
            return false;
        }

        @Override
        protected boolean canShowNow() {
            return false;
        }

        @Override
        protected boolean canShow(final Activity activity) {
            return false;
        }

        @Override
        protected void load() {
        }
    }
}
