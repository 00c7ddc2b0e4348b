/*
 * Stand-in for Facebook's SDK request runner. Each request is a real HTTP GET, on a thread of its
 * own, of the Graph address (Facebook.getGraphUrl()) + the graph path, or "method/" + the params'
 * method when there is no path, with the params and the access token as the query. The answer goes
 * to the listener: the body to onComplete, an "error" object to onFacebookError, failures to their
 * callbacks.
 */
package com.facebook.android;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncFacebookRunner {

    public interface RequestListener {
        void onComplete(String response, Object state);

        void onIOException(IOException e, Object state);

        void onFileNotFoundException(FileNotFoundException e, Object state);

        void onMalformedURLException(MalformedURLException e, Object state);

        void onFacebookError(FacebookError e, Object state);
    }

    private final Facebook facebook;

    public AsyncFacebookRunner(Facebook facebook) {
        this.facebook = facebook;
    }

    public void request(final String graphPath, final Bundle params, final RequestListener listener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    String path = graphPath != null ? graphPath : "method/" + params.getString("method");
                    StringBuilder query = new StringBuilder("access_token=")
                            .append(URLEncoder.encode(facebook.getAccessToken(), "UTF-8"));
                    for (String key : params.keySet()) {
                        query.append('&').append(key).append('=')
                                .append(URLEncoder.encode(params.getString(key), "UTF-8"));
                    }
                    InputStream in = new URL(Facebook.getGraphUrl() + path + "?" + query).openStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1;) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                    String response = body.toString("UTF-8");
                    JSONObject error = errorOf(response);
                    if (error != null) {
                        listener.onFacebookError(new FacebookError(error.optString("message")), null);
                    } else {
                        // The state passed to the listener is always null here; the SDK's runner
                        // also accepts a state object and hands it back to the listener.
                        listener.onComplete(response, null);
                    }
                } catch (FileNotFoundException e) {
                    listener.onFileNotFoundException(e, null);
                } catch (MalformedURLException e) {
                    listener.onMalformedURLException(e, null);
                } catch (IOException e) {
                    listener.onIOException(e, null);
                }
            }
        }.start();
    }

    private static JSONObject errorOf(String response) {
        try {
            return new JSONObject(response).optJSONObject("error");
        } catch (JSONException e) {
            return null;
        }
    }
}
