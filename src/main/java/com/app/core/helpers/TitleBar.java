/*
 * Wires a screen's title bar when constructed: it sets the title text and makes the back button
 * finish the activity. The layout must already be set, because both views are looked up through
 * findViewById.
 */
package com.app.core.helpers;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brinevik.devdoux.R;

/** The screen's title bar: its title, and a back button that closes the screen. */
public class TitleBar implements View.OnClickListener {
    public final Activity activity;

    public TitleBar(Activity activity, String title) {
        this.activity = activity;
        ((TextView) activity.findViewById(R.id.titleText)).setText(title);
        activity.findViewById(R.id.backButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
