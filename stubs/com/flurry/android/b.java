package com.flurry.android;

/**
 * Stub of the analytics service's session listener (no served client has it): a() is called
 * when a session starts.
 */
public interface b {
    void a();
}
