/*
 * Checks the guide list screen: loading over HTTP and caching, falling back to the cache, the
 * failed, loading and no-connection dialogs, the favourite toggle, row taps and the network check.
 * open builds the screen, drains the main looper so the load completes, then lays it out so rows
 * are bound. The served stub holds three entries. The file motya.json in the app's files directory
 * is written after a good load and read when the server has no guide or the device is offline.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Activities.ActivityDetail;
import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Activities.ActivityList;
import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.R;

import app.database.FavouriteDatabase;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowLooper;

public class GuideListTest extends AppTest {

    static ActivityList open() {
        ActivityList list = Robolectric.buildActivity(ActivityList.class).setup().get();
        idle();
        layout(list);
        return list;
    }

    static View row(ActivityList list, int position) {
        // Returns null for a row that is not bound, so this needs the layout done in open.
        return list.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static File cache() {
        // The cache file the screen writes; tests read it, and one test fills it before loading.
        return new File(app().getFilesDir(), "motya.json");
    }

    @Test
    public void listLoadsRowsFromServerAndCachesBody() throws Exception {
        ActivityList list = open();

        assertEquals(3, list.adapter.getItemCount());
        assertEquals(View.VISIBLE, list.linearList.getVisibility());
        // The count column is one-based: row 0 shows "1" and row 2 shows "3".
        assertEquals("1", text(row(list, 0), R.id.content_count));
        assertEquals("Getting started", text(row(list, 0), R.id.content_title));
        assertEquals("3", text(row(list, 2), R.id.content_count));
        assertEquals("Playing with friends", text(row(list, 2), R.id.content_title));
        String served = new String(Files.readAllBytes(new File("stubs/guideserver/www/data/guide.json").toPath()));
        // The cache holds the body without newlines, so the served file is compared with its
        // newlines removed.
        assertEquals(served.replace("\n", ""), new String(Files.readAllBytes(cache().toPath())));
    }

    @Test
    public void notFoundAnswerAndOfflineLoadReadTheCache() throws Exception {
        // Fills the cache with one entry before any load; with no guide served, the screen must
        // show the cached entry.
        Files.write(cache().toPath(), "{\"GuideData\":{\"items\":[{\"title\":\"Cached\",\"image\":\"x\"}]}}".getBytes());
        serve(temp.newFolder().getPath());
        ActivityList list = open();
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("Cached", text(row(list, 0), R.id.content_title));

        setOnline(false);
        // Offline, a load task started directly reads the cache again and keeps the single cached
        // entry.
        list.new GuideLoadTask("http://www.guide-data.example/data/guide.json").execute();
        idle();
        assertEquals(1, list.items.size());
    }

    @Test
    public void noCacheOrBadJsonShowsFailedDialog() throws Exception {
        serve(temp.newFolder().getPath());
        ActivityList list = open();
        Dialog failed = dialog();
        assertTrue(failed.isShowing());
        // With no cache and no guide, the failed dialog offers try_btn.
        assertNotNull(failed.findViewById(R.id.try_btn));

        // Valid JSON without a GuideData object counts as a failure, so the retry closes the old
        // dialog and opens a new one.
        serve(guideFolder("{\"items\":[]}"));
        click(failed, R.id.try_btn);
        idle();
        assertFalse(failed.isShowing());
        Dialog again = dialog();
        assertTrue(again != failed && again.isShowing());
        assertNotNull(again.findViewById(R.id.close_btn));

        serve("stubs/guideserver/www");
        click(again, R.id.try_btn);
        idle();
        assertEquals(3, list.items.size());
        // A good retry loads all three entries and leaves exactly one queued message, so retries
        // do not pile up repeating checks.
        assertEquals(1, queued(list.handler));

        list.showFailedDialog();
        click(dialog(), R.id.close_btn);
        assertTrue(list.isFinishing());
    }

    @Test
    public void loadingDialogCloseFinishes() throws Exception {
        serve(temp.newFolder().getPath());
        // create() alone leaves the load pending, so the loading dialog is still open when
        // colos_btn is clicked.
        ActivityController<ActivityList> controller = Robolectric.buildActivity(ActivityList.class).create();
        ActivityList list = controller.get();
        Dialog loading = dialog();
        assertTrue(loading.isShowing());
        click(loading, R.id.colos_btn);
        assertFalse(loading.isShowing());
        assertTrue(list.isFinishing());
        idle();
        // After finishing, draining the looper must not create the failed dialog, and destroy must
        // clear the handler.
        assertEquals(null, list.failedDialog);
        controller.destroy();
        assertFalse(list.handler.hasMessagesOrCallbacks());
    }

    @Test
    public void offlineShowsNoConnectionDialogAndRefreshLoadsOnceOnline() {
        setOnline(false);
        ActivityList list = open();
        Dialog offline = list.noConnectionDialog;
        assertTrue(offline.isShowing());
        // Starting offline shows the no-connection dialog and never builds the adapter.
        assertEquals(null, list.adapter);

        click(offline, R.id.refresh);
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        // Refreshing while still offline keeps the dialog open.
        assertTrue(offline.isShowing());

        setOnline(true);
        click(offline, R.id.refresh);
        click(offline, R.id.refresh);
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        assertFalse(anyDialogShowing());
        // Once online, two quick refreshes close every dialog and load the three rows.
        assertEquals(3, list.adapter.getItemCount());

        setOnline(false);
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        // Losing the network after a load is caught by the repeating check within 1.5 seconds.
        assertTrue(list.noConnectionDialog.isShowing());
        click(list.noConnectionDialog, R.id.colose);
        assertTrue(list.isFinishing());
    }

    @Test
    public void favouriteToggleAddsAndRemovesTheRow() {
        ActivityList list = open();
        ImageView toggle = row(list, 1).findViewById(R.id.content_addfav);
        FavouriteDatabase database = new FavouriteDatabase(app());

        toggle.performClick();
        assertEquals(1, database.getFavourites().size());
        // The first tap stores a row whose key joins the title, the image link and list position
        // 1.
        assertEquals("Winning tips" + "http://www.guide-data.example/images/tip.png" + 1, database.getFavourites().get(0).allItem);
        assertEquals(R.drawable.fav_tips, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertEquals("Add Winning tips to favourite", toast());

        toggle.performClick();
        // A second tap on the same row deletes that row again and switches the icon back.
        assertEquals(0, database.getFavourites().size());
        assertEquals(R.drawable.unfav_tips, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertEquals("Delete Winning tips from favourite", toast());
    }

    @Test
    public void rowTapOpensDetailAtItsPositionWithInterstitial() {
        ActivityList list = open();
        assertTrue(app().interstitialAd.isLoaded());
        row(list, 2).findViewById(R.id.countentCardView).performClick();

        Intent intent = nextStarted();
        assertEquals(ActivityDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("extraPosition", -1));
        // The tap uses up the loaded interstitial as well as opening the detail screen at position
        // 2.
        assertFalse(app().interstitialAd.isLoaded());
    }

    @Test
    public void networkCountsAsAvailableByType() {
        ActivityList list = open();
        ConnectivityManager manager = app().getSystemService(ConnectivityManager.class);
        // Each case holds the network type, whether its State is CONNECTED, and the expected
        // answer: wifi and mobile count as available even when disconnected, and ethernet counts
        // only when connected.
        int[][] cases = {
                {ConnectivityManager.TYPE_WIFI, 0, 1},
                {ConnectivityManager.TYPE_MOBILE, 0, 1},
                {ConnectivityManager.TYPE_ETHERNET, 1, 1},
                {ConnectivityManager.TYPE_ETHERNET, 0, 0}};
        for (int[] c : cases) {
            // DetailedState is DISCONNECTED in every case, so only the type and State decide the
            // result.
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    c[0], 0, true, c[1] == 1 ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
            assertEquals(c[2] == 1, list.isNetworkAvailable());
        }
        setOnline(false);
        // With no active network at all, the static checkConnection reports false.
        assertFalse(ActivityList.checkConnection(list));
    }
}
