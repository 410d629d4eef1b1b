/*
 * A NotificationCompat extender that sets the app logo as small icon and the primary colour on any
 * builder passed through it. It returns that same builder, so calls can chain.
 */
package shared.app.main.util;

import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.brinevik.devdoux.R;

/** Gives each notification the app's small icon and colour. */
public class NotificationHelper implements NotificationCompat.Extender {
    public final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        // The colour is resolved against the held context on each call, so that context must be
        // able to read app resources.
        return builder.setSmallIcon(R.drawable.ic_logo).setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }
}
