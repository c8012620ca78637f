/*
 * Checks the main screen's buttons, the consent flow that decides whether a banner loads, and the
 * rate links on both the main and settings screens. open stores a consent status in
 * ConsentInformation before building the screen, so setup reads it, and then drains the looper.
 * hasBanner counts a banner only when the adView container holds exactly one AdView.
 * MyApplication.loadAd gives that result because it clears the container before adding.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

import app.listeners.ConsentListener;

import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Activities.ActivitFavourite;
import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Activities.ActivityList;
import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Activities.ActivityMain;
import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Activities.ActivitySettings;
import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainScreenTest extends AppTest {

    static ActivityMain open(ConsentStatus stored) {
        // Set before the build, so the screen reads this status while it is set up.
        ConsentInformation.getInstance(app()).setConsentStatus(stored);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        idle();
        return main;
    }

    static boolean hasBanner(Activity activity) {
        RelativeLayout container = activity.findViewById(R.id.adView);
        return container.getChildCount() == 1 && container.getChildAt(0) instanceof AdView;
    }

    static String started(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the class of the activity the click started; a click that starts nothing would
        // throw here on null.
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void launcherIsMainUnderMyApplication() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        // Resolving the launcher intent within this package checks that ActivityMain is the
        // launcher entry.
        assertEquals(ActivityMain.class.getName(), app().getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        assertTrue(open(ConsentStatus.PERSONALIZED).application == app());
    }

    @Test
    public void startOpensListAndShowsInterstitial() {
        ActivityMain main = open(ConsentStatus.PERSONALIZED);
        assertTrue(app().interstitialAd.isLoaded());
        assertEquals(ActivityList.class.getName(), started(main, R.id.start));
        // The start tap uses up the loaded interstitial.
        assertFalse(app().interstitialAd.isLoaded());
        idle();
        // showAd requests the next ad right away, and that load completes once the looper runs.
        assertTrue(app().interstitialAd.isLoaded());
    }

    @Test
    public void favouriteOpensFavouritesScreen() {
        assertEquals(ActivitFavourite.class.getName(), started(open(ConsentStatus.PERSONALIZED), R.id.favourite));
    }

    @Test
    public void settingOpensSettingsScreen() {
        assertEquals(ActivitySettings.class.getName(), started(open(ConsentStatus.PERSONALIZED), R.id.setting));
    }

    @Test
    public void rateSendsMarketLinkThenWebLink() {
        String id = app().getPackageName();
        Activity[] screens = {open(ConsentStatus.PERSONALIZED), Robolectric.buildActivity(ActivitySettings.class).setup().get()};
        int[] buttons = {R.id.rate, R.id.about_rate};
        for (int i = 0; i < 2; i++) {
            screens[i].findViewById(buttons[i]).performClick();
            // Nothing checks for a handler yet, so both rate buttons start the market link.
            assertEquals("market://details?id=" + id, nextStarted().getDataString());
        }
        // With checkActivities on, starting an intent no activity handles throws, so the screens
        // fall back to the web store page, which handle() makes resolvable.
        shadowOf(app()).checkActivities(true);
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)), "org.browser", "org.browser.Main");
        for (int i = 0; i < 2; i++) {
            screens[i].findViewById(buttons[i]).performClick();
            assertEquals("https://play.google.com/store/apps/details?id=" + id, nextStarted().getDataString());
        }
    }

    @Test
    public void unknownConsentAsksAndAcceptStoresPersonalizedWithBanner() {
        ActivityMain main = open(ConsentStatus.UNKNOWN);
        assertTrue(main.consentDialog.isShowing());
        // Unknown consent shows the consent dialog and loads no banner.
        assertFalse(hasBanner(main));

        main.consentDialog.findViewById(R.id.accept_policy).performClick();
        assertFalse(main.consentDialog.isShowing());
        // Accepting closes the dialog and loads a banner.
        assertTrue(hasBanner(main));
        main.onResume();
        idle();
        assertEquals(main.consentDialog, dialog());
        // A later resume must not show the dialog again: the latest dialog is still that same
        // closed one.
        assertFalse(main.consentDialog.isShowing());
    }

    @Test
    public void consentPolicyLinkOpensBrowserOrToasts() {
        ActivityMain main = open(ConsentStatus.UNKNOWN);
        main.consentDialog.findViewById(R.id.consent).performClick();
        // The policy link shows a toast when no app can view it.
        assertEquals("There is no app available", toast());
        assertNull(nextStarted());

        Intent policy = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/home"));
        handle(policy, "org.browser", "org.browser.Main");
        main.consentDialog.findViewById(R.id.consent).performClick();
        // Once a viewer is installed, the same tap starts the policy intent.
        assertEquals(policy.getData(), nextStarted().getData());
    }

    @Test
    public void storedConsentDecidesTheBanner() {
        ActivityMain personalized = open(ConsentStatus.PERSONALIZED);
        assertTrue(hasBanner(personalized));
        assertNull(personalized.consentDialog);

        ActivityMain nonPersonalized = open(ConsentStatus.NON_PERSONALIZED);
        // Personalized consent gets a banner and non-personalized gets none; neither shows the
        // consent dialog.
        assertFalse(hasBanner(nonPersonalized));
        assertNull(nonPersonalized.consentDialog);

        new ConsentListener(nonPersonalized).onFailedToUpdateConsentInfo("offline");
        // A failed consent update loads the banner anyway, even under non-personalized consent.
        assertTrue(hasBanner(nonPersonalized));
    }

    @Test
    public void bannersReachListAndDetail() {
        // The list and detail screens load the banner too.
        assertTrue(hasBanner(GuideListTest.open()));
        assertTrue(hasBanner(GuideDetailTest.open(0)));
    }
}
