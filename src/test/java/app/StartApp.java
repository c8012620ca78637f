/*
 * Runs the app's main activity under Robolectric while a local GuideServer answers its HTTP
 * traffic as a proxy, then draws the window into target/screen.png and prints its texts. The proxy
 * properties are set before the activity is built, so they are in place when its start-up code
 * runs.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Activities.ActivityMain;

import guideserver.GuideServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app's launcher screen under Robolectric, with the guide server stand-in
 * behind the app's fixed URLs, saves the screen to target/screen.png and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and the real one is read back from the bound
        // address. The folder path is relative to the working directory.
        int port = GuideServer.start(0, "stubs/guideserver/www").getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Runs the tasks posted to the main thread, so that answers posted through main-looper
        // handlers land before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Measures and lays out at exactly the bitmap's 1080x1920, so the drawing fills the bitmap
        // whatever size the window had before.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
        // The dialog is its own window, outside the activity's view tree, so its texts are walked
        // separately.
        if (activity.consentDialog != null && activity.consentDialog.isShowing()) {
            System.out.println("-- consent dialog --");
            printTexts(activity.consentDialog.getWindow().getDecorView());
        }
    }

    /**
     * Walks depth first in child order. A non-empty TextView is printed, while empty texts and
     * other leaf views print nothing.
     */
    static void printTexts(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
