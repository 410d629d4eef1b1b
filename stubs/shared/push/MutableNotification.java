// Stand-in for the push SDK (not the real SDK).
package shared.push;

import androidx.core.app.NotificationCompat;

public class MutableNotification {
    final PushNotification notification;
    public NotificationCompat.Extender customizer;

    public MutableNotification(PushNotification n) { notification = n; }
}
