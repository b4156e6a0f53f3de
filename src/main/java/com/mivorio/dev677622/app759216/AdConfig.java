/*
 * Ad placement options; CONTENT is the single position a banner can take.
 */
package com.mivorio.dev677622.app759216;

public final class AdConfig {
    public enum AdPosition {
        CONTENT
    }
}
