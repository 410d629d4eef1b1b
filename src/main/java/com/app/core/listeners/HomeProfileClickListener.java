/*
 * Click handler that shows the stored name as the title and the email as the content of a plain
 * SweetAlert dialog.
 */
package com.app.core.listeners;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.core.utils.PrefsManager;
import com.brinevik.devdoux.activity.HomeActivity;

/** Shows the stored name and email. */
public final class HomeProfileClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeProfileClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // getInstance also sets PrefsManager's static context, which its getters read through.
        PrefsManager prefs = PrefsManager.getInstance(activity);
        // Without a stored user, getName and getEmail return empty strings, so the dialog opens
        // blank instead of failing.
        new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE).setTitleText(prefs.getName())
                .setContentText(prefs.getEmail()).show();
    }
}
