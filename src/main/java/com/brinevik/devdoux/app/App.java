/*
 * Sets up the push client when the application starts and gives it the app ID.
 */
package com.brinevik.devdoux.app;

import android.app.Application;

import shared.push.PushClient;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PushClient.init(this);

        PushClient.setAppId("YOUR_APP_ID");
    }
}
