// Stand-in for the Unity Ads SDK (not the real SDK): initialises when online with a game id.
package com.unity3d.ads;

import android.content.Context;
import stubs.FakeAd;

public final class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }

    /**
     * Callbacks run at once here; Unity Ads reports initialisation asynchronously, later.
     */
    public static void initialize(Context c, String gameId, IUnityAdsInitializationListener l) {
        if (l == null) return;
        if (gameId == null || gameId.isEmpty()) l.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "Invalid game id");
        else if (!FakeAd.online(c)) l.onInitializationFailed(UnityAdsInitializationError.INTERNAL_ERROR, "No network");
        else l.onInitializationComplete();
    }
}
