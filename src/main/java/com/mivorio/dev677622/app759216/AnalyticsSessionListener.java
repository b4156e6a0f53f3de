/*
 * Implements the b interface's a() callback. It passes package_name and the package string to a.a,
 * then sends an app_launch event whose map holds that same entry.
 */
package com.mivorio.dev677622.app759216;

import java.util.HashMap;
import java.util.Map;

final class AnalyticsSessionListener implements com.flurry.android.b {
    AnalyticsSessionListener() {
    }

    @Override
    public final void a() {
        com.flurry.android.a.a("package_name", "com.mivorio.dev677622.app759216");
        Map hashMap = new HashMap();
        hashMap.put("package_name", "com.mivorio.dev677622.app759216");
        com.flurry.android.a.a("app_launch", hashMap);
    }
}
