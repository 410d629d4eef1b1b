// Stand-in for the push SDK (not the real SDK): complete() posts the notification.
package shared.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import androidx.core.app.NotificationCompat;

/**
 * complete posts the notification on a fixed "push" channel with a stock icon; null posts nothing.
 */
public class NotificationReceivedEvent {
    public final PushNotification notification;
    private final Context context;

    NotificationReceivedEvent(Context c, PushNotification n) { context = c; notification = n; }

    public void complete(MutableNotification m) {
        if (m == null) return;
        PushNotification n = m.notification;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) nm.createNotificationChannel(new NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT));
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, "push").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(n.title).setContentText(n.body).setAutoCancel(true);
        if (m.customizer != null) b.extend(m.customizer);
        nm.notify(n.id, b.build());
    }
}
