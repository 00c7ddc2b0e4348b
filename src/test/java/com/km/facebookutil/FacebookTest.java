/*
 * Runs the friends-list and photo flow end to end under Robolectric, against a small HttpServer
 * the test starts itself. Before each test, startGraph() builds a test photo and serves fixed
 * friends, a configurable photos answer and that photo. It also puts the server's address in the
 * facebook.graph system property; stopGraph() undoes both. The helpers drive the app as a user
 * would, from launcher to friends list to photo grid to editor. waitUntil() bridges the server's
 * threads and Robolectric's main looper.
 */
package com.km.facebookutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.km.love.stickers.PhotoPickScreen;
import com.km.love.stickers.R;
import com.km.love.stickers.StickerActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Facebook's jobs against a Graph server of the test's own on this machine. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    private HttpServer graph;
    private String base;
    /** What the server answers to the photos query (null: not found), and the query it was last asked. */
    private volatile String photosAnswer = "[]";
    /**
     * Written on the server's thread, hence volatile. Each test gets a fresh instance, so it
     * starts null, and tap() waits for it to be set.
     */
    private volatile String lastQuery;
    /**
     * PNG bytes of the test photo, served at /big.png.
     */
    private byte[] landscape;

    @Before
    public void startGraph() throws IOException {
        // A 100x50 photo, red on the left half and blue on the right.
        Bitmap photo = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        // The photo is filled blue first and then its left 50 columns are painted red, so each
        // half has one known colour to check after the photo is turned.
        photo.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(photo).drawRect(0, 0, 50, 50, red);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        landscape = png.toByteArray();

        // Port 0 lets the system pick a free port, which is read back below for base.
        graph = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        graph.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                byte[] body = null;
                // Two friends; with the "Me" row the list has three entries.
                if (path.equals("/me/friends")) {
                    body = "{\"data\":[{\"id\":\"11\",\"name\":\"Ann\"},{\"id\":\"22\",\"name\":\"Bob\"}]}".getBytes();
                } else if (path.equals("/method/fql.query")) {
                    lastQuery = exchange.getRequestURI().getQuery();
                    body = photosAnswer == null ? null : photosAnswer.getBytes();
                } else if (path.equals("/big.png")) {
                    body = landscape;
                }
                // On the JVM an image/* answer would come back as an ImageProducer, not a stream.
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                // A length of -1 sends a 404 with no body. Every other path, such as /small.png,
                // ends here too.
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            }
        });
        graph.start();
        base = "http://127.0.0.1:" + graph.getAddress().getPort() + "/";
        // The tests depend on the app's Graph requests going to this address. stopGraph() clears
        // it.
        System.setProperty("facebook.graph", base);
    }

    @After
    public void stopGraph() {
        graph.stop(0);
        System.clearProperty("facebook.graph");
    }

    private static void waitUntil(BooleanSupplier condition) {
        // At most 400 rounds of 10 ms, about four seconds, before failing.
        for (int i = 0; i < 400; i++) {
            // Runs tasks posted to the main thread, such as the adapter set through runOnUiThread,
            // so the condition can see their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt stops the waiting, and the test then fails as timed out.
                break;
            }
        }
        fail("timed out");
    }

    private static Intent nextStarted(final Activity activity) {
        final Intent[] started = new Intent[1];
        // A lambda can only assign into an array element, so the one-slot array carries the intent
        // out.
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Opens the friends list from the launcher and waits for the Graph's answer. */
    private ListView friends() {
        PhotoPickScreen launcher = Robolectric.buildActivity(PhotoPickScreen.class).setup().get();
        launcher.findViewById(R.id.imgFace).performClick();
        // The intent produced by the launcher click starts the list, as in the real flow.
        FriendsList list = Robolectric.buildActivity(FriendsList.class, nextStarted(launcher)).setup().get();
        final ListView view = (ListView) list.findViewById(R.id.friendsview);
        // The adapter appears only after the server has answered and the posted task has run.
        waitUntil(() -> view.getAdapter() != null);
        return view;
    }

    private static String name(ListView list, int position) {
        // Builds a fresh row view for the position and reads its top text.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.rowtext_top))
                .getText().toString();
    }

    /** Taps a person and waits for the photos query to be answered. */
    private void tap(ListView list, int position) {
        list.getAdapter().getView(position, null, list).performClick();
        // Waiting on lastQuery ties the wait to the server having received the photos query.
        waitUntil(() -> lastQuery != null);
    }

    @Test
    public void listsMeThenTheFriends() {
        ListView list = friends();

        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Me", name(list, 0));
        assertEquals("Ann", name(list, 1));
        assertEquals("Bob", name(list, 2));
    }

    @Test
    public void tappingAFriendShowsThatFriendsPhotos() {
        // The second photo has no src_big and uses plain strings for its addresses; it still
        // counts as a grid cell.
        photosAnswer = "[{\"pid\":\"p1\",\"src_small\":\"" + base + "small.png\",\"src_big\":\"" + base
                + "big.png\",\"src\":\"" + base + "mid.png\"},{\"pid\":\"p2\",\"src_small\":\"a\",\"src\":\"b\"}]";
        ListView list = friends();

        tap(list, 1);
        Intent grid = nextStarted((Activity) list.getContext());

        // Row 1 is Ann, id 11. The closing bracket shows that the id ends the owner clause.
        assertTrue(lastQuery.contains("owner=11)"));
        assertEquals(ImageGrid.class.getName(), grid.getComponent().getClassName());
        ImageGrid screen = Robolectric.buildActivity(ImageGrid.class, grid).setup().get();
        assertEquals(2, ((GridView) screen.findViewById(R.id.myGrid)).getAdapter().getCount());
        assertEquals(base + "small.png", ImageGrid.photos.get(0).thumbnail);
        assertEquals(base + "big.png", ImageGrid.photos.get(0).source);

        // The process was killed in the background: the restored grid has no list and closes.
        ImageGrid.photos = null;
        // Passing a Bundle to setup makes the start look like a restore after the process was
        // killed.
        assertTrue(Robolectric.buildActivity(ImageGrid.class, grid).setup(new Bundle()).get().isFinishing());
    }

    @Test
    public void aFailedPhotosRequestTakesTheSpinnerDown() {
        // The server then answers the photos query with a 404.
        photosAnswer = null;
        ListView list = friends();

        tap(list, 1);
        final Dialog spinner = ShadowDialog.getLatestDialog();
        // The dialog taken right after the tap is the spinner. The test passes once it is hidden.
        waitUntil(() -> !spinner.isShowing());
    }

    @Test
    public void tappingAPhotoFitsItToTheScreenAndOpensTheEditor() {
        photosAnswer = "[{\"pid\":\"p1\",\"src_small\":\"" + base + "small.png\",\"src_big\":\"" + base
                + "big.png\"}]";
        ListView list = friends();
        // Row 0 is "Me", whose query uses me() instead of an id.
        tap(list, 0);
        assertTrue(lastQuery.contains("owner=me()"));
        ImageGrid screen = Robolectric.buildActivity(ImageGrid.class, nextStarted((Activity) list.getContext()))
                .setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.myGrid);

        grid.getAdapter().getView(0, null, grid).performClick();
        Intent editor = nextStarted(screen);

        assertEquals(StickerActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The 100x50 photo is turned to portrait and fitted to the 320x470 display's height.
        Bitmap bmp = PhotoPickScreen.bmp;
        // The photo is turned to 50x100, then scaled by 470/100 = 4.7, so its width is 50 × 4.7 =
        // 235.
        assertEquals(235, bmp.getWidth());
        assertEquals(470, bmp.getHeight());
        // Column 117 is the middle. The red half ends up at the top and the blue half at the
        // bottom.
        assertEquals(Color.RED, bmp.getPixel(117, 20));
        assertEquals(Color.BLUE, bmp.getPixel(117, 450));
    }

    @Test
    public void aPhotoThatFailsToDownloadSaysSoAndTheGridStays() {
        // gone.png is not served, so the download gets a 404.
        photosAnswer = "[{\"pid\":\"p1\",\"src\":\"" + base + "gone.png\"}]";
        ListView list = friends();
        tap(list, 1);
        ImageGrid screen = Robolectric.buildActivity(ImageGrid.class, nextStarted((Activity) list.getContext()))
                .setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.myGrid);

        grid.getAdapter().getView(0, null, grid).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);

        // The spinner is down, no editor is started, and the grid stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void noPhotosShowsTheToastAndNoGrid() {
        ListView list = friends();

        // Row 2 is Bob, and the default answer "[]" has no photos.
        tap(list, 2);
        waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No Photos"));
        assertNull(shadowOf((Activity) list.getContext()).getNextStartedActivity());
    }

    @Test
    public void aPhotoWithoutSmallAndBigSourcesTakesSrcForBoth() {
        // Only src is present, so both thumbnail and source fall back to it.
        photosAnswer = "[{\"pid\":\"p1\",\"src\":\"" + base + "mid.png\"}]";
        ListView list = friends();

        tap(list, 1);
        nextStarted((Activity) list.getContext());

        assertEquals(base + "mid.png", ImageGrid.photos.get(0).thumbnail);
        assertEquals(base + "mid.png", ImageGrid.photos.get(0).source);
    }
}
