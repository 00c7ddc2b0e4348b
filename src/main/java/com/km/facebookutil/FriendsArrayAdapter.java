/*
 * Binds a list of Friend objects to rows that show each friend's name and profile picture, and
 * turns a row tap into a photo lookup. getView fills or reuses a row, loads the picture through
 * ImageLoader with the session's access token, and attaches a click handler. That handler shows a
 * progress dialog and sends an asynchronous FQL query for the photos in the friend's albums.
 * FriendsImageListener receives the reply, closes that dialog and parses the reply into Photo
 * objects. When any exist it stores them in the static ImageGrid.photos before starting ImageGrid;
 * otherwise it shows a toast.
 */
package com.km.facebookutil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.ImageLoader;
import com.km.love.stickers.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter needed to display the friends results inside a listview
 *
 */
public class FriendsArrayAdapter extends ArrayAdapter<Friend> {

    /** The context. */
    private final Activity context;
    
    /** The facebook. */
    private Facebook facebook;

    /** The friends. */
    private final ArrayList<Friend> friends;

    /** The resource id. */
    private int resourceId;

    /** The m spinner. */
    private ProgressDialog mSpinner;

    /**
     * Created once per adapter and reused for every row's profile picture.
     */
    public ImageLoader imageLoader;

    /**
     * Instantiates a new friends array adapter.
     *
     * @param facebook the facebook
     * @param context the context
     * @param resourceId the resource id
     * @param friends the friends
     */
    public FriendsArrayAdapter(final Facebook facebook, final Activity context, final int resourceId,
            final ArrayList<Friend> friends) {
        // The same list is kept in the friends field, and getView reads rows from that field by
        // position.
        super(context, resourceId, friends);
        this.facebook = facebook;
        this.context = context;
        this.friends = friends;
        this.resourceId = resourceId;
        // Built with the application context, so the loader holds no reference to the hosting
        // activity.
        imageLoader=new ImageLoader(context.getApplicationContext());
    }

    /* (non-Javadoc)
     * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflation happens only when the list has no recycled row to hand back.
            rowView = vi.inflate(resourceId, null);
        }
        final Friend f = friends.get(position);
        TextView rowTxt = (TextView) rowView.findViewById(R.id.rowtext_top);
        rowTxt.setText(f.name);
        ImageView image = (ImageView) rowView.findViewById(R.id.image);

        // The picture URL is the graph base URL, the friend id, "/picture" and the current access
        // token as a query parameter, so the token must be valid when rows are bound.
        imageLoader.DisplayImage(Facebook.getGraphUrl() + f.id + "/picture?access_token="
        + facebook.getAccessToken(), image);

        // The listener is replaced on every bind, so a recycled row always captures the friend now
        // at this position.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap replaces the shared mSpinner field, and the listener closes whichever
                // dialog was shown last.
                mSpinner = new ProgressDialog(context);
                mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mSpinner.setMessage("Getting " + f.name + " photo's");

                mSpinner.show();
                AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(facebook);
                String fid = f.id;
                // The FQL query needs the me() function rather than the literal id "me" for the
                // signed-in user.
                if (fid.equals("me")) 
                    fid = "me()";
                // The nested select returns pid and three image sizes for every photo in any album
                // whose owner is fid.
                String qu = "SELECT pid, src_small, src,src_big FROM photo WHERE aid in (SELECT aid FROM album WHERE owner=" + fid + ")";
                Bundle params = new Bundle();
                params.putString("method", "fql.query");
                params.putString("query", qu);
                // The method and query keys in the bundle carry the FQL call, and
                // FriendsImageListener handles the reply.
                mAsyncRunner.request(null, params, new FriendsImageListener());
            }
        });
        
        return rowView;
    }

    /**
     * Listener for the Pictures on Facebook
     *
     */
    public class FriendsImageListener implements AsyncFacebookRunner.RequestListener {

        /* (non-Javadoc)
         * @see com.facebook.android.AsyncFacebookRunner.RequestListener#onComplete(java.lang.String, java.lang.Object)
         */
        @Override
        public void onComplete(final String response, final Object state) {
            // The dialog is closed before parsing, so it disappears even when the reply cannot be
            // parsed.
            mSpinner.dismiss();
            try {
                JSONArray d = new JSONArray(response);
                int l = 0;
                if (d != null) {
                    l = d.length();
                }
                List<Photo> photos = new ArrayList<Photo>();
                for (int i = 0; i < l; i++) {
                    JSONObject o = d.getJSONObject(i);
                    Photo p = new Photo();
                    // The thumbnail prefers src_small and falls back to src. For example, an
                    // object with only src and pid gets src for both thumbnail and source.
                    if (o.has("src_small")) {
                        p.thumbnail = o.getString("src_small");
                    }
                    if (p.thumbnail == null) {
                        p.thumbnail = o.getString("src");
                    }

                    // The full-size source prefers src_big, with the same fallback to src.
                    if (o.has("src_big")) {
                        p.source = o.getString("src_big");
                    }

                    if (p.source == null) {
                        p.source = o.getString("src");
                    }

                    p.id = o.getString("pid");
                    photos.add(p);
                }

                if (photos.size() > 0) {

                    // The list is handed over through a static field, which must be set before
                    // ImageGrid starts because its onCreate reads it.
                    ImageGrid.photos = photos;
                    context.startActivity(new Intent(context, ImageGrid.class));

                } else {
                    // Toasts must be shown on the UI thread, so the message is posted through
                    // runOnUiThread whatever thread calls onComplete.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(
                                    context,
                                    "No Photos are Tagged for user or Users security settings prevent this. Check another friend.",
                                    Toast.LENGTH_LONG).show();

                        }
                    });

                }
                    

            } catch (JSONException e) {
                // Any JSONException aborts the whole list, for example a reply that is not an
                // array or an object lacking both src_small and src, or lacking pid. Nothing is
                // shown to the user.
                Log.w("Facebook-Example", "JSON Error in response");
            }

        }

        /* (non-Javadoc)
         * @see com.facebook.android.AsyncFacebookRunner.RequestListener#onIOException(java.io.IOException, java.lang.Object)
         */
        @Override
        public void onIOException(final IOException e, final Object state) {
            // Every error callback only closes the dialog; no message is shown and no screen is
            // started.
            mSpinner.dismiss();
        }

        /* (non-Javadoc)
         * @see com.facebook.android.AsyncFacebookRunner.RequestListener#onFileNotFoundException(java.io.FileNotFoundException, java.lang.Object)
         */
        @Override
        public void onFileNotFoundException(final FileNotFoundException e, final Object state) {
            mSpinner.dismiss();
        }

        /* (non-Javadoc)
         * @see com.facebook.android.AsyncFacebookRunner.RequestListener#onMalformedURLException(java.net.MalformedURLException, java.lang.Object)
         */
        @Override
        public void onMalformedURLException(final MalformedURLException e, final Object state) {
            mSpinner.dismiss();
        }

        /* (non-Javadoc)
         * @see com.facebook.android.AsyncFacebookRunner.RequestListener#onFacebookError(com.facebook.android.FacebookError, java.lang.Object)
         */
        @Override
        public void onFacebookError(final FacebookError e, final Object state) {
            mSpinner.dismiss();
        }
    }
}
