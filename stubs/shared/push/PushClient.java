// Stand-in for the push SDK (not the real SDK): receive() stands for the push server's delivery.
package shared.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * init loads the handler class named in manifest metadata; receive passes notifications to it, and
 * setAppId only stores the id.
 */
public final class PushClient {
    public interface RemoteNotificationHandler {
        void remoteNotificationReceived(Context context, NotificationReceivedEvent event);
    }

    static Context context;
    static RemoteNotificationHandler handler;
    static String appId;

    public static void init(Context c) {
        context = c.getApplicationContext();
        handler = null;
        try {
            Bundle m = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            handler = (RemoteNotificationHandler) Class.forName(m.getString("shared.push.NOTIFICATION_HANDLER")).newInstance();
        } catch (Exception e) {
            Log.e("PushClient", "no handler", e);
        }
    }

    public static void setAppId(String id) { appId = id; }

    public static void receive(String title, String body) {
        if (handler != null) handler.remoteNotificationReceived(context,
                new NotificationReceivedEvent(context, new PushNotification(title, body)));
    }
}
