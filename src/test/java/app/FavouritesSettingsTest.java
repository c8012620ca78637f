/*
 * Checks the favourites screen and the settings screen under Robolectric. Favourites are created
 * by tapping the guide list's toggle buttons, so the rows go through the same insert path the app
 * uses. The favourites screen is then built to read them. The delete test takes the confirmation
 * dialog both ways and checks the table, the adapter, the toast and MyApplication's count
 * together. The settings test reads the intent each button starts and installs handler activities
 * to move between the no-app branch and the handled branch.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.FavouriteDatabase;

import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Activities.ActivitFavourite;
import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Activities.ActivityDetail;
import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Activities.ActivityList;
import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Activities.ActivitySettings;
import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FavouritesSettingsTest extends AppTest {

    /** Stores rows 0 and 2 from the list screen, then opens the favourites screen. */
    static ActivitFavourite openWithTwoFavourites() {
        // The stub guide has three entries, so list rows 0 and 2 exist and are bound after
        // GuideListTest.open lays the screen out.
        ActivityList list = GuideListTest.open();
        GuideListTest.row(list, 0).findViewById(R.id.content_addfav).performClick();
        GuideListTest.row(list, 2).findViewById(R.id.content_addfav).performClick();
        // Built after the clicks, so its onCreate reads both stored rows.
        ActivitFavourite favourites = Robolectric.buildActivity(ActivitFavourite.class).setup().get();
        idle();
        layout(favourites);
        return favourites;
    }

    static View row(ActivitFavourite favourites, int index) {
        RecyclerView list = favourites.findViewById(R.id.recyclerviewFavourite);
        // Returns null for a row that is not bound, so this relies on the layout step in
        // openWithTwoFavourites; a null would throw here.
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    @Test
    public void favouritesListStoredItemsAndTapOpensStoredPosition() {
        ActivitFavourite favourites = openWithTwoFavourites();
        assertEquals(2, favourites.adapter.getItemCount());
        assertEquals("2", GuideListTest.text(row(favourites, 1), R.id.content_count));
        // Favourite index 1 is list row 2, "Playing with friends", because it was stored second.
        assertEquals("Playing with friends", GuideListTest.text(row(favourites, 1), R.id.content_title));

        row(favourites, 1).findViewById(R.id.cardview_fav).performClick();
        Intent intent = nextStarted();
        assertEquals(ActivityDetail.class.getName(), intent.getComponent().getClassName());
        // The intent carries the stored list position 2, not the favourite index 1, because
        // onFavouriteClick parses the stored text.
        assertEquals(2, intent.getIntExtra("extraPosition", -1));
    }

    @Test
    public void deleteAsksFirstThenRemoves() {
        ActivitFavourite favourites = openWithTwoFavourites();
        row(favourites, 0).findViewById(R.id.delete_favourit).performClick();
        Dialog ask = dialog();
        click(ask, R.id.btn_no);
        // A new helper reads the table itself rather than the adapter's list, so this shows that
        // btn_no deleted nothing.
        assertEquals(2, new FavouriteDatabase(app()).getFavourites().size());
        assertTrue(!ask.isShowing());

        row(favourites, 0).findViewById(R.id.delete_favourit).performClick();
        click(dialog(), R.id.btn_yes);
        // Deleting row 0 removes "Getting started" and leaves only the row stored from list
        // position 2.
        assertEquals(1, new FavouriteDatabase(app()).getFavourites().size());
        assertEquals("Playing with friends", new FavouriteDatabase(app()).getFavourites().get(0).title);
        assertEquals("Delete Getting started from favourite", toast());
        assertEquals(1, favourites.adapter.getItemCount());
        // The delete also lowers the shared count in MyApplication, not just the table and the
        // adapter.
        assertEquals(1, app().favouriteCount);
        favourites.findViewById(R.id.back).performClick();
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void settingsShareLinksContactAndBack() {
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        assertEquals(app().getString(R.string.app_name), ((TextView) settings.findViewById(R.id.app_name)).getText().toString());
        // The version line is expected as this exact text.
        assertEquals("Version : 1.1", ((TextView) settings.findViewById(R.id.version_name)).getText().toString());

        settings.findViewById(R.id.about_share).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share starts a chooser that wraps the send intent, so the text is read from
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Share Application", share.getStringExtra(Intent.EXTRA_TEXT));

        settings.findViewById(R.id.about_privacy).performClick();
        assertEquals("https://privacy-policy.example/home", nextStarted().getDataString());

        settings.findViewById(R.id.about_moreapps).performClick();
        // With no activity able to open the store page, the click shows a toast and starts
        // nothing.
        assertEquals("There is no app available", toast());
        assertNull(nextStarted());
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
        handle(store, "org.browser", "org.browser.Main");
        settings.findViewById(R.id.about_moreapps).performClick();
        // Once handle() installs a viewer for that exact intent, the same click starts it.
        assertEquals(store.getData(), nextStarted().getData());

        settings.findViewById(R.id.about_contact).performClick();
        Intent mail = nextStarted();
        assertEquals("contact@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // With no send handlers installed, the mail intent has no component, so the system picks
        // the app.
        assertNull(mail.getComponent());
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        handle(send, "org.mail", "org.mail.Compose");
        handle(send, "com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        handle(send, "org.other", "org.other.Send");
        settings.findViewById(R.id.about_contact).performClick();
        // With three send handlers, the screen picks the one in package com.google.android.gm,
        // though it was added second, so the choice goes by package and not by order.
        assertEquals("com.google.android.gm", nextStarted().getComponent().getPackageName());

        settings.findViewById(R.id.back).performClick();
        assertTrue(settings.isFinishing());
    }
}
