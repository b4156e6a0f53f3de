/*
 * Holds a package-private enum of four playback states.
 */
package com.mivorio.dev677622.app759216;

public final class Playback {

    enum PlaybackState {
        Stopped,
        Preparing,
        Playing,
        Paused
    }
}
