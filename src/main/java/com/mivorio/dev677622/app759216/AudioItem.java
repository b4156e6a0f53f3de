package com.mivorio.dev677622.app759216;

/**
 * The audio item that InterstitialHelperBase keeps from a paused-playback broadcast.
 */
public class AudioItem {
}
