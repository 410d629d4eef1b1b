/*
 * Click handler that opens contactLink with an ACTION_VIEW intent once the home screen has set it.
 */
package com.app.core.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brinevik.devdoux.activity.HomeActivity;

/** Opens the contact link once user data has loaded it. */
public final class HomeSupportClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeSupportClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Until contactLink is set, a tap does nothing, so no intent is sent with a null link.
        if (activity.contactLink != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.contactLink)));
        }
    }
}
