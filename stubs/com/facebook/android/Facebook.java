/*
 * Stand-in for Facebook's SDK sign-in, which can't be had here. authorize() grants at once: it
 * keeps an access token of its own making and calls the listener's onComplete. The Graph server
 * is a setting, the system property facebook.graph (default https://graph.facebook.com/):
 * AsyncFacebookRunner and the friends' pictures use that address.
 */
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import java.util.UUID;

public class Facebook {

    public interface DialogListener {
        void onComplete(Bundle values);
    }

    private final String appId;
    private String accessToken;

    public Facebook(String appId) {
        this.appId = appId;
    }

    public void authorize(Activity activity, String[] permissions, DialogListener listener) {
        // The activity and permissions are ignored; the SDK would open a sign-in dialog asking for
        // them.
        accessToken = appId + "|" + UUID.randomUUID();
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        listener.onComplete(values);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public static String getGraphUrl() {
        return System.getProperty("facebook.graph", "https://graph.facebook.com/");
    }
}
