/*
 * Tests bit 3 (value 8) of a flags int and ignores all others.
 */
package com.mivorio.dev677622.app759216;

public final class Flags {

    public static boolean isFlagSet(int flags) {
        return (flags & 8) != 0;
    }
}
