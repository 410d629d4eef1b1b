// Stand-in for the StartApp SDK (not the real SDK): loads when online, shows a placeholder.
package com.startapp.sdk.adsbase;

import android.content.Context;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import stubs.FakeAd;

public class StartAppAd {
    static boolean splash = true;
    private final Context context;
    private boolean loaded;

    public StartAppAd(Context c) { context = c; }

    /**
     * Only clears a flag: this stub never shows a splash ad, while StartApp shows one unless
     * disabled.
     */
    public static void disableSplash() { splash = false; }

    public static void showAd(Context c) {
        StartAppAd a = new StartAppAd(c);
        a.loadAd();
        a.showAd();
    }

    public void loadAd() { loaded = FakeAd.online(context); }

    public boolean showAd() { return showAd((AdDisplayListener) null); }

    public boolean showAd(AdDisplayListener l) {
        Ad ad = new Ad();
        boolean shown = loaded && FakeAd.online(context);
        if (shown) FakeAd.show(context, false, () -> { if (l != null) l.adClicked(ad); },
                () -> { if (l != null) l.adHidden(ad); });
        if (l != null && shown) l.adDisplayed(ad);
        else if (l != null) l.adNotDisplayed(ad);
        return shown;
    }
}
