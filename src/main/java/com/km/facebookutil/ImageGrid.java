/*
 * Shows the photos left in the static photos list as a grid of thumbnails, and turns a tap into a
 * full-size download. Each tap shows a progress dialog and starts ImageDownloader, which fetches
 * the photo's source URL on a background thread. ImageDownloader fits the picture to the display
 * height, rotating landscape pictures upright, and stores the result in the static
 * PhotoPickScreen.bmp. Back on the UI thread it closes the dialog and then either shows a failure
 * toast or starts StickerActivity and finishes this screen. The photos list is the only input, so
 * it must be set before this activity is created.
 */
package com.km.facebookutil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.android.ImageLoader;
import com.km.love.stickers.PhotoPickScreen;
import com.km.love.stickers.R;
import com.km.love.stickers.StickerActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Shows a grid of Facebook photos
 *
 */
public class ImageGrid extends Activity {

    private static final String TAG = "KM";

    /** The photos. */
    public static List<Photo> photos;
    /**
     * Shared by all thumbnails: each tap replaces it, and onPostExecute closes whichever dialog is
     * current.
     */
    private ProgressDialog mSpinner;
    public ImageLoader imageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After the process was killed in the background the static list is gone, so the restored
        // grid closes and the friends list shows again.
        if (photos == null) {
            finish();
            return;
        }
        // The layout and the loader are set up only after the null check, so a finished activity
        // never builds the grid.
        setContentView(R.layout.galleryview);
        imageLoader=new ImageLoader(getApplicationContext());
        GridView g = (GridView) findViewById(R.id.myGrid);

        // The adapter reads the outer static photos list directly rather than a copy.
        g.setAdapter(new ImageAdapter(this));
        // Padding is in pixels, 8 on each side.
        g.setPadding(8, 8, 8, 8);

    }

    /**
     * The Class ImageAdapter.
     *
     */
    public class ImageAdapter extends BaseAdapter {

        /** The m context. */
        private Context mContext;

        /**
         * Instantiates a new image adapter.
         *
         * @param c the c
         */
        public ImageAdapter(Context c) {
            mContext = c;
        }

        /* (non-Javadoc)
         * @see android.widget.Adapter#getCount()
         */
        @Override
        public int getCount() {
            // Safe to call here because onCreate finishes before building the grid whenever photos
            // is null.
            return photos.size();
        }

        /* (non-Javadoc)
         * @see android.widget.Adapter#getItem(int)
         */
        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the Photo; callers must index photos
            // themselves.
            return position;
        }

        /* (non-Javadoc)
         * @see android.widget.Adapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /* (non-Javadoc)
         * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            if (convertView == null) {
                // New views are made only when the grid has none to recycle; recycled views keep
                // their earlier settings.
                imageView = new ImageView(mContext);
                imageView.setAdjustViewBounds(false);
            } else {
                imageView = (ImageView) convertView;
            }

            // Only the thumbnail URL is loaded for the grid; the full-size source is fetched on
            // tap.
            imageLoader.DisplayImage(photos.get(position).thumbnail, imageView);
            // The click listener is re-attached on each bind so a recycled view downloads the
            // photo now at this position.
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mSpinner = new ProgressDialog(ImageGrid.this);
                    mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mSpinner.setMessage("Downloading  photo");
                    mSpinner.show();

                    ImageDownloader task = new ImageDownloader();
                    // The source URL is the only parameter; doInBackground reads it as params[0].
                    task.execute(photos.get(position).source);

                }
            });

            return imageView;
        }
    }

    /**
     * Returns the downloaded URL on success, and onPostExecute treats any non-null result as a
     * reason to open StickerActivity.
     */
    private class ImageDownloader extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                // The URL's content is cast to an InputStream. A picture that cannot be decoded
                // yields null here, and the NullPointerException at getHeight lands in the catch
                // below.
                Bitmap bmpLocal = BitmapFactory.decodeStream((InputStream) new URL(params[0]).getContent());
                // Display sizes are in pixels, and only the height sets the target size.
                Display display = getWindowManager().getDefaultDisplay();
                int width = display.getWidth();
                int height = display.getHeight();
                
                // Landscape images are scaled and then turned 90 degrees, so that they fill the
                // display height with the aspect kept. For example, 1000x500 on a 480x800 display:
                // bmpHeight = 500/1000*800 = 400, scaled to 800x400, rotated to 400x800.
                if(bmpLocal.getHeight() < bmpLocal.getWidth()){
                    int bmpHeight = (int) (bmpLocal.getHeight() *1.0 / bmpLocal.getWidth() * height) ;
                    Bitmap bmpNew= Bitmap.createScaledBitmap(bmpLocal, height, bmpHeight, true);
                    // Each intermediate bitmap is recycled once the next has been built, which
                    // frees its pixel memory early.
                    bmpLocal.recycle();
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    PhotoPickScreen.bmp= Bitmap.createBitmap(bmpNew, 0, 0, height, bmpHeight, matrix,true);
                    bmpNew.recycle();
                }
                else {
                    // Portrait or square pictures are scaled to the display height with the aspect
                    // kept. For example, 600x900 on an 800-pixel-high display gives bmpWidth =
                    // 600/900*800 = 533, so the result is 533x800.
                    int bmpWidth = (int) (bmpLocal.getWidth() *1.0 / bmpLocal.getHeight() * height) ;
                    PhotoPickScreen.bmp= Bitmap.createScaledBitmap(bmpLocal, bmpWidth, height, true);
                    bmpLocal.recycle();
                }
                return params[0];
            } catch (Exception e) {
                Log.d(TAG, "unable to download facebook Image", e);
            }
            // Null when the download failed: the grid then stays and PhotoPickScreen.bmp is left
            // unchanged.
            return null;
        }

        @Override
        protected void onPostExecute(final String result) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The null check covers a run where no dialog was ever assigned.
                    if (mSpinner != null) {
                        mSpinner.dismiss();
                    }
                    if (result == null) {
                        Toast.makeText(ImageGrid.this, "Unable to download photo", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // StickerActivity starts only after PhotoPickScreen.bmp has been set in
                    // doInBackground.
                    startActivity(new Intent(ImageGrid.this, StickerActivity.class));

                    // Finishing removes the grid from the back stack, so going back from
                    // StickerActivity skips it.
                    finish();
                }
            });

        }
    }

}
