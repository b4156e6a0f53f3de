/*
 * Sends named events through the external a class, each with a fixed package_name entry. Every
 * method here does nothing while a() returns false, and isAnalyticsEnabled simply reports that
 * same call.
 */
package com.mivorio.dev677622.app759216;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {
    public static void logPageView(String activityType) {
        if (com.flurry.android.a.a()) {
            Map<String, String> hashMap = new HashMap();
            hashMap.put("package_name", "com.mivorio.dev677622.app759216");
            // activity_type is added only for a non-null, non-empty argument; otherwise the
            // page_view event carries package_name alone.
            if (!(activityType == null || activityType.equals(""))) {
                hashMap.put("activity_type", activityType);
            }
            com.flurry.android.a.a("page_view", hashMap);
        }
    }

    public static boolean isAnalyticsEnabled() {
        return com.flurry.android.a.a();
    }

    public static void endSession() {
        if (com.flurry.android.a.a()) {
            com.flurry.android.a.b();
        }
    }

    public static void logBannerAd() {
        if (com.flurry.android.a.a()) {
            Map<String, String> hashMap = new HashMap();
            hashMap.put("package_name", "com.mivorio.dev677622.app759216");
            com.flurry.android.a.a("banner_ad", hashMap);
        }
    }
}
