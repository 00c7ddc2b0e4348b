/*
 * Lists the PNG files in a storage folder as a grid of thumbnails, each labelled with a date read
 * from its file name. getData scans the folder and decodes each file at reduced size, and onCreate
 * then shows either the grid or, if nothing was found, the warning text. Tapping a thumbnail opens
 * ImageDisplayScreen with the file's absolute path as the "imgPath" extra. The banner ad is loaded
 * in onCreate and follows the activity's pause, resume and destroy calls.
 */
package com.km.love.stickers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class GalleryActivity extends Activity {

    private static final String TAG = "KM";
    private GridView gridView;
    private GridViewAdapter customGridAdapter;
    private ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();

    // This is Ad
    AdView adView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layoutgrid);
        
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
         
        getData();
        gridView = (GridView) findViewById(R.id.gridView);
        TextView warn = (TextView) findViewById(R.id.textWarn);
        // The adapter and click handler are wired only when at least one image was found;
        // otherwise the grid is hidden and the warning stays visible.
        if (imageItems.size() > 0) {
            warn.setVisibility(View.GONE);
            customGridAdapter = new GridViewAdapter(this, R.layout.row_grid, imageItems);
            gridView.setAdapter(customGridAdapter);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View v,
                        int position, long id) {

                    Log.v(TAG, "selected :" + position);

                    Intent intent = new Intent(GalleryActivity.this, ImageDisplayScreen.class);
                    // The tapped position indexes imageItems, which getData filled in the same
                    // order the adapter shows.
                    intent.putExtra("imgPath", imageItems.get(position).getImagePath());
                    startActivity(intent);

                }
            });
        }else{
            gridView.setVisibility(View.GONE);
        }
       

    }

    private void getData() {
    	// Starts from an empty list each time, so repeated calls do not duplicate items.
    	imageItems = new ArrayList<ImageItem>();
        String filePath = Environment.getExternalStorageDirectory().toString() + getString(R.string.image_path);
        filePath = filePath.substring(0, filePath.length() - 6);
        Log.v(TAG, "filePath :" + filePath);
        File folder = new File(filePath);
        Log.v(TAG, "exist :" + folder.exists());
        if (folder.exists()) {
            File[] files = folder.listFiles(new FilenameFilter() {

                @Override
                public boolean accept(File dir, String name) {
                    // The match ignores case, so ".PNG" files are listed too.
                    return name.toLowerCase().endsWith(".png");
                }
            });

            for (int i = 0; i < files.length; i++) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 4 decodes a quarter of the width and height. For example,
                // 1080x1920 is decoded as 270x480, a sixteenth of the pixels.
                options.inSampleSize = 4;
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.fromFile(files[i])),
                            null, options);
                } catch (Exception e) {
                }

                // Files that fail to open or decode leave bitmap null and are skipped.
                if (bitmap != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd hh:mm aaa");
                    DateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
                    // The label text runs from index 6 to the last dot, which suits names with six
                    // leading characters, then the fourteen timestamp digits, then ".png".
                    String datestr = files[i].getName().substring(6, files[i].getName().lastIndexOf("."));

                    try {

                        // On success the label becomes the month abbreviation, day and 12-hour
                        // time with AM/PM. If parsing fails, the raw substring stays as the label.
                        datestr = sdf.format(fmt.parse(datestr));

                    } catch (ParseException e) {

                    }

                    // The absolute path stored here is what a tap later passes on as "imgPath".
                    imageItems.add(new ImageItem(bitmap, datestr, files[i].getAbsolutePath()));
                }

            }

        }

    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses and resumed after it resumes.
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed before the activity so its resources go first.
        adView.destroy();
        super.onDestroy();
    }

    
    
}
