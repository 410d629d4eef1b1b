// Stand-in for the StartApp SDK (not the real SDK): the values are only recorded.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    static String appId;
    static boolean testAds, consent;
    public static void init(Context c, String id) { appId = id; }
    public static void setTestAdsEnabled(boolean b) { testAds = b; }
    public static void setUserConsent(Context c, String type, long time, boolean given) { consent = given; }
}
