package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Applications.MyApplication;
import com.sun.net.httpserver.HttpServer;

import guideserver.GuideServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric with the guide server stand-in behind its fixed URLs, and
 * AsyncTask work done at once on the calling thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    HttpServer server;

    @Before
    public void serveSampleGuide() throws IOException {
        serve("stubs/guideserver/www");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Points the app's fixed URLs at a server of this folder. */
    void serve(String folder) throws IOException {
        if (server != null) {
            server.stop(0);
        }
        server = GuideServer.start(0, folder);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** A folder that serves this text as the guide at both of the app's paths. */
    String guideFolder(String json) throws IOException {
        File root = temp.newFolder();
        for (String path : new String[]{"data", "hago"}) {
            new File(root, path).mkdir();
            Files.write(new File(root, path + "/guide.json").toPath(), json.getBytes());
        }
        return root.getPath();
    }

    static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void setOnline(boolean online) {
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static boolean anyDialogShowing() {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** How many messages the main looper holds: a handler's dump lists them all. */
    static int queued(Handler handler) {
        StringBuilder dump = new StringBuilder();
        handler.dump(line -> dump.append(line).append('\n'), "");
        return dump.toString().split("Message \\d+:").length - 1;
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Installs an activity of this package and name that answers intents like this one. */
    static void handle(Intent intent, String packageName, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = name;
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** Lays the activity out on a phone-sized screen, so that lists bind their rows. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
