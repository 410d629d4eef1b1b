/*
 * Reads the active network once, in the constructor, and stores the answer in connected. The
 * answer is not updated later, so create a new object to check again.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/** Whether the device has an active network; offline, alert shows a toast. */
public class NetworkStatus {
    public final boolean connected;

    public NetworkStatus(Activity activity, boolean alert) {
        NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so null counts as
        // offline.
        connected = info != null && info.isConnected();
        if (!connected && alert) {
            Toast.makeText(activity, "No Internet Connection!", Toast.LENGTH_SHORT).show();
        }
    }
}
