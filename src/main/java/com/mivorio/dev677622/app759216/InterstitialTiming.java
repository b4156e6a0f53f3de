package com.mivorio.dev677622.app759216;

/**
 * When InterstitialHelperBase runs the caller's action, as returned by its getState().
 */
final class InterstitialTiming {
    static final int RUN_BEFORE = 0;
    static final int RUN_ON_ATTEMPT = 1;
    static final int RUN_ON_FAIL = 2;
    static final int RUN_ON_FAIL_OR_SHOW = 3;
}
