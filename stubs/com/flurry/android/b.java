package com.flurry.android;

/**
 * Stub of the analytics service's session listener (the service is not served): a() is called
 * when a session starts.
 */
public interface b {
    void a();
}
