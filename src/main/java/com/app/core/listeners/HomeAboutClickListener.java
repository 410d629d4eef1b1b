/*
 * Reuses HomeTermsClickListener with the column "about", so it fetches and shows that column's
 * text.
 */
package com.app.core.listeners;

import com.brinevik.devdoux.activity.HomeActivity;

/** Fetches the about text and shows it. */
public class HomeAboutClickListener extends HomeTermsClickListener {
    public HomeAboutClickListener(HomeActivity activity) {
        super(activity, "about");
    }
}
