/*
 * Single callback that both splash listeners call with the same two values.
 */
package com.app.core.utils;

/** Receives the two values that Splash fetches from the server. */
public interface CredentialsCallback {
    void onCredentials(String postsUrl, String adsSlot);
}
