/*
 * Click handler that opens the "how_to" URL from the home reply with an ACTION_VIEW intent,
 * started from the owning listener's activity.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class LinkClickListener implements View.OnClickListener {
    public final HomeResponseListener owner;
    public final String url;

    public LinkClickListener(HomeResponseListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
