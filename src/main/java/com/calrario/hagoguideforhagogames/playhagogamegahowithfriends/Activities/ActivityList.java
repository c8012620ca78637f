/*
 * Shows a scrolling list of guide items fetched as JSON over HTTP, falling back to a private cache
 * file when offline or when the server answers with a status other than 200. onCreate calls
 * showNoConnectionDialog, which starts a repeating connectivity check on the shared handler and,
 * if online, runs GuideLoadTask. The task shows a loading dialog, gets the text off the main
 * thread through readJson, then parses it on the main thread and installs a fresh adapter. Any
 * text that does not parse, including exception strings returned in place of data, leads to
 * showFailedDialog, whose Try again goes back through showNoConnectionDialog.
 */
package com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.adapters.ItemAdapter;
import app.database.FavouriteDatabase;
import app.listeners.DetailOpener;
import app.models.ItemModel;

import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Applications.MyApplication;
import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityList extends AppCompatActivity {
    /**
     * Each dialog field holds the most recently built instance. Listeners read the field when
     * clicked, so after a rebuild even an older dialog's buttons act on the newest instance.
     */
    public AlertDialog loadingDialog;
    public AlertDialog noConnectionDialog;
    public AlertDialog failedDialog;

    public LinearLayout linearList;
    public RecyclerView recyclerView;
    /**
     * Created when the activity is constructed on the main thread, so it posts to the main looper;
     * it drives the connectivity loop and is cleared in onDestroy.
     */
    public Handler handler = new Handler();

    public ItemAdapter adapter;
    /**
     * Reassigned to a new list at the start of every onPostExecute, before parsing, so a failed
     * parse leaves it empty or partly filled while the adapter already on screen stays in place.
     */
    public List<ItemModel> items = new ArrayList<>();
    public MyApplication application;

    // Ui
    public ImageView backButton;

    /**
     * Refreshes the application field from the app context, then asks it to show an ad.
     */
    public static void showApplicationAd(ActivityList list) {
        list.application = (MyApplication) list.getApplicationContext();
        list.application.showAd();
    }

    /**
     * Joins every line with no separator, so line breaks are dropped; JSON still parses because
     * raw breaks can only sit between tokens. Try-with-resources closes the reader. With save true
     * the text is written to motya.json in the app's private files directory, the same file
     * GuideLoadTask reads as its cache. A write failure is only logged and the text is still
     * returned. A read failure returns the exception's toString, which then fails JSON parsing.
     */
    public String readJson(Reader reader, boolean save) {
        try (BufferedReader br = new BufferedReader(reader)) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            if (save && (!sb.toString().equals(null))) {
                String body = sb.toString();
                Context context = getApplicationContext();
                try {
                    // MODE_PRIVATE replaces earlier contents, so after a successful write the
                    // cache holds only the latest 200 response body.
                    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("motya.json", Context.MODE_PRIVATE));
                    outputStreamWriter.write(body);
                    outputStreamWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return e.toString();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);

        application = (MyApplication) getApplicationContext();
        RelativeLayout adContainerView = findViewById(R.id.adView);
        application.loadAd(adContainerView);

        recyclerView = findViewById(R.id.recyclerviewList);

        linearList = findViewById(R.id.linear_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        new FavouriteDatabase(getApplicationContext());

        // Starts the connectivity loop and, when online, the first load; onCreate has no other
        // load trigger.
        showNoConnectionDialog();

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops the repeating connectivity check, so that it no longer holds the activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shown when the result text is not the expected JSON. Close ends the activity. Try again
     * builds a fresh connection dialog, which restarts the connectivity runnable and loads again
     * if online.
     */
    public void showFailedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialogue_failed, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        failedDialog = builder.create();
        failedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        failedDialog.show();

        Button resetButton = dialogView.findViewById(R.id.try_btn);
        TextView closeButton = dialogView.findViewById(R.id.close_btn);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                failedDialog.dismiss();
                finish();
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNoConnectionDialog();
                failedDialog.dismiss();
            }
        });
    }

    /**
     * Builds a new non-cancelable offline dialog and stores it in noConnectionDialog without
     * showing it; only the repeating check shows it. Called from onCreate and from the failed
     * dialog's Try again.
     */
    public void showNoConnectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialogue_no_connection, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        noConnectionDialog = builder.create();
        noConnectionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button refreshButton = dialogView.findViewById(R.id.refresh);
        final ProgressBar progressBar = dialogView.findViewById(R.id.progress_bar);
        TextView colseButton = dialogView.findViewById(R.id.colose);

        colseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noConnectionDialog.dismiss();
                finish();
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While still offline the progress bar is shown and nothing else happens; the loop
                // keeps the dialog up.
                progressBar.setVisibility(View.VISIBLE);
                if (checkConnection(ActivityList.this)) {
                    // After 500 ms the dialog is dismissed and a load starts. This uses its own
                    // Handler, not the handler field, so onDestroy's removeCallbacksAndMessages
                    // does not remove it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            noConnectionDialog.dismiss();
                            new GuideLoadTask("http://www.guide-data.example/data/guide.json").execute();
                        }
                    }, 500);
                }
            }
        });

        // Keeps checking the connection and shows the dialog while offline
        Runnable runnable = new Runnable() {
            // Reposts itself every 1500 ms on the handler created with the activity, until the
            // activity is destroyed. Only showing the dialog is skipped while it is finishing.
            @Override
            public void run() {
                boolean netband = checkConnection(ActivityList.this);
                if (!netband) {
                    if (!isFinishing()) {
                        noConnectionDialog.show();
                    }
                }
                handler.postDelayed(this, 1500);
            }
        };
        // Clearing first means a second call, such as from Try again, leaves one loop running
        // instead of stacking two. A delay of 0 still runs on a later main-thread pass, after this
        // method returns.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, 0);

        // Starts a load at once when online, without waiting for the loop or a refresh tap.
        if (isNetworkAvailable()) {
            new GuideLoadTask("http://www.guide-data.example/data/guide.json").execute();
        }
    }

    public static boolean checkConnection(ActivityList activityList) {
        return activityList.isNetworkAvailable();
    }

    /**
     * Returns false when there is no active network. A Wi-Fi or mobile network counts from its
     * type alone, without checking that it is connected; any other type counts only while
     * connected or connecting. The task also calls this from its background thread.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                return true;
            else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                return true;
            else if (activeNetworkInfo.isConnectedOrConnecting())
                return true;
        }
        return false;
    }

    /**
     * Inner task bound to this activity: doInBackground produces raw text and onPostExecute parses
     * it on the main thread. The execute params are ignored; the URL comes from the constructor.
     */
    public class GuideLoadTask extends AsyncTask<String, Integer, String> {
        public String urlString;
        public HttpURLConnection connection;
        public URL url = null;
        public File cacheFile;
        public ActivityList activityList = ActivityList.this;

        public GuideLoadTask(String pamUrlString) {
            urlString = pamUrlString;
        }

        @Override
        public String doInBackground(String... params) {
            // Same path readJson writes through openFileOutput, since both resolve inside
            // getFilesDir.
            cacheFile = new File(getFilesDir().getPath() + "/motya.json");

            // The state is read again at run time, so a device that is offline by now goes
            // straight to the cache.
            if (checkConnection(ActivityList.this)) {
                try {
                    url = new URL(urlString);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    connection = (HttpURLConnection) url.openConnection();
                    // Connecting may take up to 10 s and the gap between reads up to 15 s. A
                    // timeout raises an IOException, caught below, whose text becomes the result.
                    connection.setReadTimeout(15000);
                    connection.setConnectTimeout(10000);
                    connection.setRequestMethod("GET");
                } catch (IOException e) {
                    e.printStackTrace();
                    return e.toString();
                }

                try {
                    // getResponseCode sends the request. Only 200 reads and caches the body. For
                    // any other code the cache is read if present; otherwise control falls through
                    // to the fixed string at the end.
                    int responsecode = connection.getResponseCode();
                    if (responsecode == HttpURLConnection.HTTP_OK) {

                        InputStream responseStream = connection.getInputStream();

                        return readJson(new InputStreamReader(responseStream), true);

                    } else {
                        if (cacheFile.exists()) {
                            return readJson(new FileReader(cacheFile), false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return e.toString();
                } finally {
                    // Runs after every return inside the try, including the cache read, releasing
                    // the connection.
                    connection.disconnect();
                }
            } else {

                // Offline with no cache, FileReader throws FileNotFoundException, an IOException,
                // so its text is returned and onPostExecute shows the failed dialog.
                try {
                    return readJson(new FileReader(cacheFile), false);
                } catch (IOException e) {
                    e.printStackTrace();
                    return e.toString();
                }
            }
            // Reached only on a non-200 answer with no cache file. The string is not JSON, so
            // parsing fails and the failed dialog appears.
            return "motya";
        }

        /**
         * Runs on the main thread. Expects {"GuideData":{"items":[{"title","image"}...]}}, and any
         * missing key throws JSONException. Each load fills a fresh list in array order.
         */
        @Override
        public void onPostExecute(String result) {
            try {
                items = new ArrayList<>();
                JSONObject jsonRootObject = new JSONObject(result);

                JSONObject jsonA = jsonRootObject.getJSONObject("GuideData");
                JSONArray jsonArray = jsonA.getJSONArray("items");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String title = jsonObject.getString("title");
                    String image = jsonObject.getString("image");
                    ItemModel item = new ItemModel(title,
                            image);
                    items.add(item);
                }

                // The dismiss is guarded because the dialog may be null or already closed by its
                // own button, and the activity may be finishing.
                if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                linearList.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up));
                linearList.setVisibility(View.VISIBLE);
                // A new adapter is built on each successful load and replaces the previous one in
                // the RecyclerView.
                adapter = new ItemAdapter(getApplicationContext(), items);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                adapter.category = "true";
                adapter.listener = new DetailOpener(GuideLoadTask.this);

                Log.d("motya", "Loading...done !");

            } catch (JSONException e) {
                Log.d("motya", "Loading...error cause : " + e);
                if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The failed dialog appears only while the activity is not finishing; otherwise
                // the error is only logged.
                if (!isFinishing()) {
                    showFailedDialog();
                }
            }
        }

        /**
         * Runs on the main thread before doInBackground. A loading dialog left by an earlier load is
         * dismissed first. The dialog's close button dismisses it and finishes the activity only
         * while the activity is not already finishing.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            Log.d("motya", "Loading...");

            // Show loading dialog until data loading jobs were done.
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityList.this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialogue_loading, null);
            builder.setView(dialogView);
            builder.setCancelable(false);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = builder.create();
            Button colosButton = dialogView.findViewById(R.id.colos_btn);

            if (!isFinishing()) {
                loadingDialog.show();
            }
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            colosButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If Activity is running,
                    if (!ActivityList.this.isFinishing()) {
                        loadingDialog.dismiss();
                        finish();
                    }
                }
            });
        }
    }
}
