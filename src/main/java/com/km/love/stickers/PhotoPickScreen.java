/*
 * Routes the four buttons on the start screen. onClick dispatches each click by view id. Camera
 * and gallery start StickerActivity with a choice number, and the other two open their screens
 * directly. The static bmp field lives in the process rather than in an intent, so it is lost if
 * the process ends; the tests show ImageGrid writing it before the editor opens.
 */
package com.km.love.stickers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.km.facebookutil.FriendsList;

/**
 * The launcher: Camera and Gallery open the editor, which asks for the photo; Facebook opens the
 * friends list; My creations opens the saved pictures.
 */
public class PhotoPickScreen extends Activity implements View.OnClickListener {

    /** The photo handed to StickerActivity. */
    public static Bitmap bmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startwall);

        // All four buttons share this activity as their listener, so onClick must tell them apart
        // by id.
        findViewById(R.id.imgCamera).setOnClickListener(this);
        findViewById(R.id.imgGallery).setOnClickListener(this);
        findViewById(R.id.imgFace).setOnClickListener(this);
        findViewById(R.id.btnView).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.imgCamera:
            startEditor(1);
            break;
        case R.id.imgGallery:
            startEditor(2);
            break;
        case R.id.imgFace:
            startActivity(new Intent(this, FriendsList.class));
            break;
        case R.id.btnView:
            startActivity(new Intent(this, GalleryActivity.class));
            break;
        // Any other id is ignored.
        default:
            break;
        }
    }

    /** The choice, 1 for camera and 2 for gallery, goes to StickerActivity.getPhoto(). */
    private void startEditor(int which) {
        Intent intent = new Intent(this, StickerActivity.class);
        // Only this number is sent; the photo itself is fetched later by the editor.
        intent.putExtra(StickerActivity.EXTRA_PHOTO_CHOICE, which);
        startActivity(intent);
    }
}
