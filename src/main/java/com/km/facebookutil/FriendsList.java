/*
 * Asks Facebook for photo permissions, then fetches the friends list in the background and hands
 * it to a list view. The me/friends request is only started from authorize()'s onComplete
 * callback, so sign-in must finish first. The listener runs off the main thread, builds the list,
 * and posts the adapter back with runOnUiThread. Every failure callback only logs, so the screen
 * keeps its empty list.
 */
package com.km.facebookutil;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.km.love.stickers.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in to Facebook and lists the user ("me") first, then the friends. Tapping a row opens that
 * person's photos (FriendsArrayAdapter).
 */
public class FriendsList extends Activity {

    private static final String TAG = "KM";
    private static final String APP_ID = "love_stickers";

    /**
     * One client serves the whole activity. authorize() signs it in, and the same instance is
     * given to AsyncFacebookRunner and to FriendsArrayAdapter for the later photo requests.
     */
    private Facebook facebook = new Facebook(APP_ID);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friendlist);

        // Both permissions are asked for so that the user's own photos and a friend's photos can
        // be read later.
        facebook.authorize(this, new String[] {"user_photos", "friends_photos"}, new Facebook.DialogListener() {
            @Override
            public void onComplete(Bundle values) {
                new AsyncFacebookRunner(facebook).request("me/friends", new Bundle(), new FriendsRequestListener());
            }
        });
    }

    /**
     * Reads {"data":[{"id":..,"name":..},..]} and shows the list on the UI thread.
     */
    private class FriendsRequestListener implements AsyncFacebookRunner.RequestListener {

        @Override
        public void onComplete(String response, Object state) {
            // "Me" always comes first. A response with two friends gives three rows, and a broken
            // response still shows at least this row.
            final ArrayList<Friend> friends = new ArrayList<Friend>();
            friends.add(new Friend("me", "Me"));
            try {
                JSONArray data = new JSONObject(response).getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject o = data.getJSONObject(i);
                    friends.add(new Friend(o.getString("id"), o.getString("name")));
                }
            } catch (JSONException e) {
                Log.w(TAG, "JSON Error in friends response");
            }
            // The response arrives on a background thread, and views may only be touched on the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ListView list = (ListView) findViewById(R.id.friendsview);
                    list.setAdapter(new FriendsArrayAdapter(facebook, FriendsList.this, R.layout.rowlayout, friends));
                }
            });
        }

        @Override
        public void onIOException(IOException e, Object state) {
            Log.w(TAG, "Friends request failed", e);
        }

        @Override
        public void onFileNotFoundException(FileNotFoundException e, Object state) {
            Log.w(TAG, "Friends request failed", e);
        }

        @Override
        public void onMalformedURLException(MalformedURLException e, Object state) {
            Log.w(TAG, "Friends request failed", e);
        }

        @Override
        public void onFacebookError(FacebookError e, Object state) {
            Log.w(TAG, "Friends request failed", e);
        }
    }
}
