// Stand-in helper for the ad SDK stand-ins (not a real SDK): network check and placeholder ad dialog.
package stubs;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

/**
 * Checks connectivity and shows a dialog reading "Ad" whose click and dismiss run the given
 * callbacks.
 */
public final class FakeAd {
    public static boolean online(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo n = cm == null ? null : cm.getActiveNetworkInfo();
        return n != null && n.isConnected();
    }

    public static void show(Context c, boolean closeOnClick, Runnable click, Runnable close) {
        Dialog d = new Dialog(c);
        TextView t = new TextView(c);
        t.setText("Ad");
        t.setOnClickListener(v -> {
            click.run();
            if (closeOnClick) d.dismiss();
        });
        d.setContentView(t);
        d.setOnDismissListener(i -> close.run());
        d.show();
    }
}
