package com.mivorio.dev677622.app759216;

public final class Singleton {
    private Singleton() {
    }

    /**
     * Holder is only initialised on first access, which creates INSTANCE lazily and once.
     */
    static final class Holder {
        public static final Singleton INSTANCE = new Singleton();
    }
}
