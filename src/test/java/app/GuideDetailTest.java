/*
 * Checks how the detail screen turns one guide entry into views, and how it handles links, native
 * ads, failed loads and loss of connection. open builds the screen for one position and drains the
 * main looper, so the loading work has finished before any assertion runs. In the served stub
 * guide, position 0 gives seven views, position 1 gives three, and position 2 has a link button as
 * its fourth child. detailDialogsAndBack points the server at an empty folder, then at a guide
 * with no content, then back at the stub, so the same screen passes through the failed, retried
 * and offline states.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Activities.ActivityDetail;
import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class GuideDetailTest extends AppTest {

    static ActivityDetail open(int position) {
        // The position travels in extraPosition, the same key the list and favourites screens
        // send.
        Intent intent = new Intent(app(), ActivityDetail.class).putExtra("extraPosition", position);
        ActivityDetail detail = Robolectric.buildActivity(ActivityDetail.class, intent).setup().get();
        idle();
        return detail;
    }

    static LinearLayout content(ActivityDetail detail) {
        return detail.findViewById(R.id.content);
    }

    /**
     * A null typeface counts as NORMAL, and only the horizontal gravity bits are compared, so
     * vertical gravity does not matter.
     */
    static void assertText(View view, int style, int gravity, String color, float size, int padding) {
        TextView text = (TextView) view;
        assertEquals(style, text.getTypeface() == null ? Typeface.NORMAL : text.getTypeface().getStyle());
        assertEquals(gravity, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Color.parseColor(color), text.getCurrentTextColor());
        // The expected size is converted from sp to pixels with the display metrics and compared
        // within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, text.getResources().getDisplayMetrics()), text.getTextSize(), 0.01);
        assertEquals(padding, text.getPaddingLeft());
        assertEquals(padding, text.getPaddingBottom());
    }

    @Test
    public void detailBuildsViewsOfItsContentInOrder() {
        LinearLayout content = content(open(0));

        // Position 0 has seven children: an image, a bold centred heading, an ad slot, body text,
        // an image, a child at index 5 that is not checked, and the Visit button.
        assertEquals(7, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof ImageView);
        assertEquals("Pick a game from the list and tap play.", ((TextView) content.getChildAt(1)).getText().toString());
        assertText(content.getChildAt(1), Typeface.BOLD, Gravity.CENTER_HORIZONTAL, "#212121", 18, 16);
        assertTrue(content.getChildAt(2) instanceof FrameLayout);
        // The ad slot for position 0 stays empty in this test.
        assertEquals(0, ((FrameLayout) content.getChildAt(2)).getChildCount());
        assertText(content.getChildAt(3), Typeface.NORMAL, Gravity.LEFT, "#37474F", 16, 8);
        assertTrue(content.getChildAt(4) instanceof ImageView);
        assertEquals("Visit", ((Button) content.getChildAt(6)).getText().toString());

        LinearLayout italic = content(open(1));
        // Position 1 shows that style, alignment and colour change from entry to entry.
        assertText(italic.getChildAt(0), Typeface.ITALIC, Gravity.RIGHT, "#1B5E20", 16, 8);
        assertEquals(3, italic.getChildCount());
    }

    @Test
    public void linkButtonOpensItsLinkOrToasts() {
        ActivityDetail detail = open(2);
        Button link = (Button) content(detail).getChildAt(3);

        // With no browser installed, the click shows a toast and starts nothing.
        link.performClick();
        assertEquals("Opps...Open Link failed try again", toast());
        assertEquals(null, nextStarted());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.guide-data.example/friends"));
        handle(view, "org.browser", "org.browser.Main");
        link.performClick();
        // After handle() registers a viewer for that exact link, the same click starts it.
        assertEquals("https://www.guide-data.example/friends", nextStarted().getDataString());
    }

    @Test
    public void nativeAdFillsItsSlot() {
        FrameLayout slot = (FrameLayout) content(open(1)).getChildAt(2);

        UnifiedNativeAdView ad = (UnifiedNativeAdView) slot.getChildAt(0);
        // The headline must read "Test ad: " followed by MyApplication's native ad unit id, which
        // ties the slot to that unit.
        assertEquals("Test ad: " + app().nativeAdUnitId, ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals(ad.findViewById(R.id.ad_media), ad.getMediaView());
        // Missing assets are hidden: the icon is GONE and the others are INVISIBLE, so every one
        // except the icon keeps its space.
        assertEquals(View.INVISIBLE, ad.getBodyView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getCallToActionView().getVisibility());
        assertEquals(View.GONE, ad.getIconView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getStarRatingView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getAdvertiserView().getVisibility());
        assertTrue(ad.nativeAd != null);
    }

    @Test
    public void detailDialogsAndBack() throws Exception {
        // An empty folder serves no guide, so the load fails, and closing the failed dialog
        // finishes the screen.
        serve(temp.newFolder().getPath());
        ActivityDetail failedLoad = open(0);
        Dialog failed = dialog();
        assertTrue(failed.isShowing() && failed.findViewById(R.id.try_btn) != null);
        click(failed, R.id.close_btn);
        assertTrue(failedLoad.isFinishing());

        serve(guideFolder("{\"GuideData\":{}}"));
        // Only create() runs, so the screen is still loading when the loading dialog's colos_btn
        // is clicked.
        ActivityController<ActivityDetail> controller = Robolectric.buildActivity(ActivityDetail.class).create();
        click(dialog(), R.id.colos_btn);
        assertTrue(controller.get().isFinishing());
        idle();
        // After the screen finishes, draining the looper must not bring up the failed dialog.
        assertEquals(null, controller.get().failedDialog);
        controller.destroy();
        // destroy must clear the handler, so no pending work reaches the destroyed screen.
        assertFalse(controller.get().handler.hasMessagesOrCallbacks());

        ActivityDetail missingContent = open(0);
        assertTrue(dialog().findViewById(R.id.try_btn) != null);
        // Records how many messages are queued before the retry; the count must be the same
        // afterwards, so a retry adds no second repeating check.
        int checks = queued(missingContent.handler);
        serve("stubs/guideserver/www");
        click(dialog(), R.id.try_btn);
        idle();
        assertEquals(7, content(missingContent).getChildCount());
        assertEquals(checks, queued(missingContent.handler));
        setOnline(false);
        // Staying offline for 1.5 seconds lets the repeating check bring up the no-connection
        // dialog.
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        setOnline(true);
        click(missingContent.noConnectionDialog, R.id.refresh);
        click(missingContent.noConnectionDialog, R.id.refresh);
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        // Two quick refreshes once online still leave seven children, so the content is not added
        // twice, and no dialog stays open.
        assertEquals(7, content(missingContent).getChildCount());
        assertFalse(anyDialogShowing());
        missingContent.findViewById(R.id.back).performClick();
        assertTrue(missingContent.isFinishing());

        setOnline(false);
        ActivityDetail offline = open(0);
        // Opening while offline shows the no-connection dialog at once, and its colose button
        // finishes the screen.
        assertTrue(offline.noConnectionDialog.isShowing());
        click(offline.noConnectionDialog, R.id.colose);
        assertTrue(offline.isFinishing());
    }
}
