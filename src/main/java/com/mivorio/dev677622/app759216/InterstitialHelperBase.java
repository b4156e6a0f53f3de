/*
 * Base class for interstitial helpers that decides when a caller's deferred action runs relative
 * to an ad, according to the timing code that getState returns. show stores the action and may run
 * it at once, either before the attempt or as part of it. Later, subclasses call onShown or
 * onFailed, which run it for the matching timings. runPending clears the action after running it,
 * so a stored action runs at most once. Each of these paths reports
 * AdLoader.onInterstitialFinished. A static receiver stores an audio item from a paused-playback
 * broadcast while waitingForAudio is set.
 */
package com.mivorio.dev677622.app759216;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    static Context appContext;
    static AudioItem audioItem = null;
    static AudioServiceReceiver audioReceiver = null;
    static boolean waitingForAudio = false;
    private Runnable pendingAction = null;
    boolean enabled = true;

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                switch (Playback.PlaybackState.valueOf(intent.getStringExtra(""))) {
                    case Paused:
                        // The item is taken only while waitingForAudio is set, and the flag is
                        // then cleared, so only the first matching Paused broadcast is recorded.
                        if (InterstitialHelperBase.waitingForAudio) {
                            InterstitialHelperBase.audioItem = (AudioItem) intent.getParcelableExtra("");
                            InterstitialHelperBase.waitingForAudio = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    protected abstract int getState();

    /**
     * The action is cleared only after it returns.
     */
    private void runPending() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    /**
     * Returns canShowNow. For example, with RUN_ON_FAIL and canShowNow true, the action waits for
     * onFailed, and onShown never runs it. With RUN_BEFORE, the action runs before the check, so
     * the second runPending finds nothing.
     */
    public final boolean show(Runnable action) {
        this.pendingAction = action;
        if (getState() == InterstitialTiming.RUN_BEFORE) {
            runPending();
            AdLoader.onInterstitialFinished();
        }
        boolean willAttempt = canShowNow();
        if (!willAttempt || getState() == InterstitialTiming.RUN_ON_ATTEMPT) {
            runPending();
            AdLoader.onInterstitialFinished();
        }
        return willAttempt;
    }

    protected abstract boolean isLoaded();

    protected abstract boolean canShowNow();

    protected abstract boolean canShow(Activity activity);

    protected abstract void load();

    protected void onClosed() {
    }

    protected final void onShown() {
        // Only RUN_ON_FAIL_OR_SHOW runs the action here. AdLoader is notified in every case.
        if (getState() == InterstitialTiming.RUN_ON_FAIL_OR_SHOW) {
            runPending();
        }
        AdLoader.onInterstitialFinished();
    }

    protected final void onFailed() {
        if (getState() == InterstitialTiming.RUN_ON_FAIL || getState() == InterstitialTiming.RUN_ON_FAIL_OR_SHOW) {
            runPending();
        }
        AdLoader.onInterstitialFinished();
    }
}
