// Stand-in for the AppLovin SDK (not the real SDK): one instance per application.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk sdk;
    public final Context context;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    private AppLovinSdk(Context c) { context = c; }

    public static synchronized AppLovinSdk getInstance(Context c) {
        if (sdk == null || sdk.context != c.getApplicationContext()) sdk = new AppLovinSdk(c.getApplicationContext());
        return sdk;
    }

    public AppLovinSdkSettings getSettings() { return settings; }
}
