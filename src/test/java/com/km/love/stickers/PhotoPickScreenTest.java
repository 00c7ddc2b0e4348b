/*
 * Opens the launcher through Robolectric and clicks its four buttons in turn, reading back after
 * each click the intent it started: camera and gallery open the sticker editor with photo choice 1
 * or 2, the face button opens FriendsList, and the view button opens GalleryActivity.
 */
package com.km.love.stickers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.km.facebookutil.FriendsList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickScreenTest {

    @Test
    public void eachButtonOpensItsScreen() {
        PhotoPickScreen launcher = Robolectric.buildActivity(PhotoPickScreen.class).setup().get();

        launcher.findViewById(R.id.imgCamera).performClick();
        // getNextStartedActivity removes the intent it returns, so each call reads the intent of
        // the click just before it.
        Intent camera = shadowOf(launcher).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), camera.getComponent().getClassName());
        // The default 0 is what a missing extra yields, so an intent without the extra cannot pass
        // as 1 or 2.
        assertEquals(1, camera.getIntExtra(StickerActivity.EXTRA_PHOTO_CHOICE, 0));

        launcher.findViewById(R.id.imgGallery).performClick();
        Intent gallery = shadowOf(launcher).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(2, gallery.getIntExtra(StickerActivity.EXTRA_PHOTO_CHOICE, 0));

        launcher.findViewById(R.id.imgFace).performClick();
        assertEquals(FriendsList.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        launcher.findViewById(R.id.btnView).performClick();
        assertEquals(GalleryActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
