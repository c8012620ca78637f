/*
 * Shows one page of a guide built at runtime from a JSON document, with a banner ad at the top and
 * optional native ads between content blocks. onCreate reads the page index from the launching
 * intent and calls showNoConnectionDialog, which prepares a retry dialog, starts a repeating
 * connectivity check on the shared handler and, if a network is present, runs GuideLoadTask. The
 * task fetches the JSON over HTTP and saves a successful body to a private file, or reads that
 * file when offline or when the server answers with a non-200 code. onPostExecute picks the array
 * named "content" plus the page index and passes each entry to addContentItem, which builds the
 * views for one block. A parse failure opens showFailedDialog, whose retry button restarts the
 * cycle through showNoConnectionDialog.
 */
package com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Applications.MyApplication;
import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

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

public class ActivityDetail extends AppCompatActivity {
     public ImageView back ;

      /**
       * Page index from the intent extra "extraPosition", defaulting to 0; onPostExecute appends
       * it to "content" to choose the JSON array, so position 2 reads "content2".
       */
      public int position ;
 /**
  * Carries the connectivity checker; onDestroy and each showNoConnectionDialog call remove all its
  * pending callbacks, so at most one checker loop is queued on it at a time.
  */
 public Handler handler = new Handler();
 public MyApplication application;
 /**
  * Most recently loaded native ad; loadAd's listener destroys the previous one before storing the
  * new one, so with several native blocks on a page only the last delivered ad is held here.
  */
 public UnifiedNativeAd nativeAd;
  /**
   * Receives setLink from every parsed entry and is not cleared between loads; its last element is
   * always the link of the entry currently being built, which addContentItem relies on.
   */
  public ArrayList<String> links = new ArrayList<>() ;
     /**
      * Kept as a field so a new task can dismiss an earlier loading dialog, and onPostExecute can
      * close the current one.
      */
     public  AlertDialog loadingDialog ;
     /**
      * Replaced on each showNoConnectionDialog call; the checker reads the field on every run, so
      * it always shows the newest instance.
      */
     public  AlertDialog noConnectionDialog ;
     public  AlertDialog failedDialog ;
    /**
     * Starts the banner through MyApplication.loadAd, makes the back arrow finish the activity,
     * stores the page index, then starts the connectivity and load cycle; position is set before
     * the first load is started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // The application object supplies the banner loader and the native ad unit id used later
        // in addContentItem.
        application = (MyApplication) getApplicationContext();
        final RelativeLayout layoutToLoadAdInto = findViewById(R.id.adView);
        application.loadAd(layoutToLoadAdInto);


         application = (MyApplication) getApplicationContext();
          back = findViewById(R.id.back);
          back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

         // récupérer la positon
            position =  getIntent().getIntExtra("extraPosition",0);
        // Starts the checker and, when a network is present, the first load.
        showNoConnectionDialog();
    }

    /**
     * Clearing the shared handler stops the checker loop from reposting itself after the activity
     * is gone.
     */
    @Override
    public void onDestroy() {
        // stop the checker, so it no longer holds the activity
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     *  loading Failed Dialog
     *
     */
    public void showFailedDialog(){
        // Non-cancelable, so the user can leave only through its two buttons; the transparent
        // window background lets the inflated layout draw its own shape.
        AlertDialog.Builder dialog = new AlertDialog.Builder(ActivityDetail.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialogue_failed, null);
        dialog.setView(dialogLayout);
        dialog.setCancelable(false) ;

        failedDialog = dialog.create();
        failedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        failedDialog.show();

        Button try_btn = dialogLayout.findViewById(R.id.try_btn);
        TextView close_btn = dialogLayout.findViewById(R.id.close_btn);

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing ends the activity, not just the dialog.
                failedDialog.dismiss();
                finish();
            }
        });

        try_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //loading...
                showNoConnectionDialog();
                // Retry builds a fresh no-connection dialog, restarts the checker and, when
                // online, starts a new load task, then drops this dialog.
                failedDialog.dismiss();
            }
        });

    }
    /**
     *  Dialog : no connection, then loading...
     */
   public   void showNoConnectionDialog(){
       // The dialog is created here but not shown; only the checker shows it, and only when it
       // finds no network, so a user who is online never sees it.
       final AlertDialog.Builder dialogNoConnection = new AlertDialog.Builder(ActivityDetail.this);
        LayoutInflater inflater = getLayoutInflater();
       final View dialogLayout = inflater.inflate(R.layout.dialogue_no_connection, null);
        dialogNoConnection.setView(dialogLayout);
       dialogNoConnection.setCancelable(false) ;
       noConnectionDialog = dialogNoConnection.create();
      noConnectionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

       // The spinner starts hidden in the layout and is made visible by the refresh button.
       final Button refresh = dialogLayout.findViewById(R.id.refresh);
        final ProgressBar progressBar = dialogLayout.findViewById(R.id.progress_bar);
       TextView colose = dialogLayout.findViewById(R.id.colose);

       colose.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               noConnectionDialog.dismiss();
               finish();
           }
       });
       // Refresh shows the spinner and, only when connected, waits 500 ms before dismissing the
       // dialog and starting a load; while offline the spinner stays visible and the checker keeps
       // the dialog up.
       refresh.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // loding ...
               progressBar.setVisibility(View.VISIBLE);
               if (isConnected(ActivityDetail.this)){
                   // A separate Handler is used here, so removing callbacks from the shared
                   // handler does not cancel this delayed start.
                   new android.os.Handler().postDelayed(new Runnable() {
                       public void run() {
                           noConnectionDialog.dismiss();
                           new GuideLoadTask("http://www.guide-data.example/hago/guide.json").execute(new String[0]);
                       }
                   }, 500);
               }
           }
       });

        //Checker
       final Runnable refreshIfNoInternet = new Runnable() {
           @Override
           public void run() {
               // Runs on the main thread every 1500 ms; while offline it shows the dialog unless
               // the activity is finishing, and calling show on a dialog already on screen keeps
               // it there.
               if (!isConnected(ActivityDetail.this)) {
                   if (!isFinishing()) {
                       noConnectionDialog.show();
                   }
               }
               // Reposts itself whether or not it showed anything, so the loop ends only when the
               // handler's callbacks are removed.
               handler.postDelayed(this, 1500);
           }
       };

       // Removes any checker left from an earlier call, so repeated retries do not add more
       // polling loops, then starts the new one at once.
       handler.removeCallbacksAndMessages(null);
       handler.postDelayed(refreshIfNoInternet, 0);

           //read data
       if (isNetworkAvailable()) {
           // Both places that start a task check connectivity first, so the offline branch in
           // doInBackground runs only if the network drops before the task reaches it.
           new GuideLoadTask("http://www.guide-data.example/hago/guide.json").execute(new String[0]);
       }
   }

    /**
     * Raw AsyncTask: onPreExecute shows the loading dialog on the main thread, doInBackground
     * returns a String as its Object result, and onPostExecute casts it back and parses it on the
     * main thread.
     */
    public class GuideLoadTask extends AsyncTask{
        public String urlString;

        public GuideLoadTask(String url ) {
            urlString =  url ;

        }

        /**
         * These fields are set only inside doInBackground.
         */
        public HttpURLConnection httpURLConnection ;
         public File sourceFile ;
        public URL url = null;

        /**
         * Builds a non-cancelable loading dialog whose close button finishes the activity.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Log.d("motya","Loading...");
            final AlertDialog.Builder dialog = new AlertDialog.Builder(ActivityDetail.this);
            LayoutInflater inflater = getLayoutInflater();
            final View dialogLayout = inflater.inflate(R.layout.dialogue_loading, null);
            dialog.setView(dialogLayout);
            dialog.setCancelable(false) ;
            // Dismisses a loading dialog left from an earlier task before the field is
            // overwritten, so the old one is not left on screen without a reference.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = dialog.create();
            Button colos_btn = dialogLayout.findViewById(R.id.colos_btn);
            // Showing is skipped when the activity is finishing.
            if (!isFinishing()) {
                loadingDialog.show();
            }
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            colos_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isFinishing()){
                        loadingDialog.dismiss();
                        finish();
                    }
                }
            });


        }

        /**
         * Returns one of these Strings: the downloaded body, which is also written to the cache
         * file; the cached file's contents; an exception's text; or the fixed marker "motya" when
         * a non-200 response finds no cached file. Any of these that is not valid JSON makes
         * onPostExecute open the failed dialog.
         */
        @Override
        public Object doInBackground(Object[] objects) {
            // check if internet exist
            sourceFile = new File(getFilesDir().getPath() + "/motya.json");

            if (isConnected(ActivityDetail.this)){
                try {
                    url = new URL(urlString);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    // Timeouts of 15 s for reading and 10 s for connecting; an expiry is thrown as
                    // an IOException from getResponseCode and its text is returned.
                    httpURLConnection.setReadTimeout(15000 /* milliseconds */);
                    httpURLConnection.setConnectTimeout(10000 /* milliseconds */);
                    httpURLConnection.setRequestMethod("GET");

                } catch (IOException e) {
                    e.printStackTrace();
                    return e.toString();
                }

                //read data
                try {
                    // getResponseCode sends the request and waits for the status line.
                    int responseCode = httpURLConnection.getResponseCode();

                    if (responseCode == HttpURLConnection.HTTP_OK) {

                        InputStream inputStream = httpURLConnection.getInputStream();

                        // true makes readContent also replace the cache file with this body.
                        return   readContent(new InputStreamReader(inputStream), true);

                    } else {
                        // read File motya.json  (impossible d'accéder au fichier )
                        if (sourceFile.exists()) {
                            // false, since reading the cache must not rewrite it.
                            return readContent(new FileReader(sourceFile), false);
                        }                        //File not exist
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return e.toString();
                }finally {
                    // The finally block disconnects before any value from the try is handed back.
                    httpURLConnection.disconnect();
                }
                //empty File  //error in the link of api
            }else {

                    // (pas de connexion : lire le fichier local)
                try {
                    // If the cache file does not exist, FileReader throws FileNotFoundException
                    // and its text is returned.
                    return readContent(new FileReader(sourceFile), false);
                } catch (IOException e) {
                    e.printStackTrace();
                    return e.toString();
                }

            }
            // Reached only when the response is not 200 and no cache file exists.
            return  "motya";
        }

        /**
         * Any result that is not a JSON object holding "GuideData", with an array
         * "content"+position, where every entry has all seventeen keys read below, throws
         * JSONException and leads to the failed dialog; for example an exception text returned by
         * doInBackground fails at the first parse.
         */
        @Override
        public void onPostExecute(Object o) {
            String parsetJson = (String) o;
            try {
                JSONObject jGuid = new JSONObject(parsetJson);
                JSONObject   jGuide = jGuid.getJSONObject("GuideData");
                // With position 0 this reads GuideData.content0.
                JSONArray  jContent = jGuide.getJSONArray("content"  + position );
                ((LinearLayout) findViewById(R.id.content)).removeAllViews();

                // The container was cleared just before, so a retry replaces the blocks instead of
                // adding to them; blocks added before a failing entry stay on screen.
                for (int i = 0; i < jContent.length(); i++) {
                    JSONObject JO = jContent.getJSONObject(i);
                    String text = JO.getString("text");
                    String image_link = JO.getString("image_link");
                    String image_width = JO.getString("image_width");
                    String image_hieght = JO.getString("image_hieght");
                     String ordered = JO.getString("ordered");
                    String text_size = JO.getString("text_size");
                    String color = JO.getString("color");
                    String style = JO.getString("style");
                    String gravity = JO.getString("gravity");
                    String top = JO.getString("top");
                    String bottom = JO.getString("bottom");
                    String left = JO.getString("left");
                    String right = JO.getString("right");
                    String isLink = JO.getString("isLink");
                    String setLink = JO.getString("setLink");
                    String link_title = JO.getString("link_title");
                    String isNative= JO.getString("isNative");

                    // Appended before the call so that links' last element is this entry's link
                    // when addContentItem sets the button listener.
                    links.add(setLink);
                    addContentItem(text, image_link, image_width,  image_hieght  , ordered ,  text_size, color,  style, gravity, top, bottom, left, right, isLink, link_title , isNative );
                }

                // Closes the loading dialog only if it is still showing and the activity is not
                // finishing.
                if (!isFinishing()&& loadingDialog!=null){
                    if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                }
                Log.d("motya","Loading...done !");
            } catch (JSONException e) {
               Log.d("motya","Loading...error cause : " + e);

                // On failure the loading dialog is closed first, so the failed dialog does not
                // open beneath it.
                if (!isFinishing()) {
                    if (loadingDialog!=null && loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                }

                if (!isFinishing()) {
                    showFailedDialog();
                }
            }
        }
    }


    // Ajouter une content a partir d'une paramètre json (text ,  lien , image ) ( TextView , ImageView , Button ) ;
    public  void addContentItem(String text ,String imageLink ,String image_width ,String image_height ,String ordered , String text_size ,String color , String style ,String gravity , String top , String bottom , String left , String right  ,  String isLink  , String link_title ,String  isNative){
// container ;
        final LinearLayout linearLayout =  findViewById(R.id.content);
        // text view
        final TextView textView = new TextView(ActivityDetail.this);

        // A text view, image, ad frame and button are built for every entry, but only those
        // matching ordered are attached: "image_text" adds image, text, ad frame, then the
        // optional button; "text_image" swaps the first two; any other value attaches nothing.
        ImageView imageView =  new ImageView(ActivityDetail.this);
        final Button button = new Button(ActivityDetail.this);
        FrameLayout frameLayout_nativeAd = new FrameLayout(ActivityDetail.this);

         // load image
          Glide.with(getApplicationContext()).load(imageLink).override(Integer.parseInt(image_width),Integer.parseInt(image_height)).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                 .into(imageView);
          // The image requested above is decoded at exactly image_width by image_height pixels and
          // center-cropped, with Glide caching both source and resized results on disk; both
          // fields must be integer strings such as "300" and "200" or parseInt throws.
          imageView.setAdjustViewBounds(true);

         // set text
        textView.setText(text);
        // Padding comes from the string fields in left, top, right, bottom order, in pixels; for
        // example "16","8","16","8" gives 16 px on the sides and 8 px above and below.
        textView.setPadding( Integer.parseInt(left),
                Integer.parseInt(top) ,
                Integer.parseInt(right),
                Integer.parseInt(bottom) );
         // set style
       switch (style) {
           // Only the exact strings "blood", "italic" and "normal" change the typeface; any other
           // value keeps the default.
           case "blood"  :
               textView.setTypeface(null, Typeface.BOLD);
               break;
           case "italic"  :
               textView.setTypeface(null, Typeface.ITALIC);
               break;
           case "normal"  :
               textView.setTypeface(null,  Typeface.NORMAL);
               break;
       }

         /**
          * left : appear text in the left side : gravity left
          * right : appear text in the rigth side : gravity rigth
          * center : gravity center
          */

          switch (gravity){
              // A gravity value other than these three keeps the TextView's default gravity.
              case "left" :
                  textView.setGravity(Gravity.LEFT);
                  break;
              case "right" :
                  textView.setGravity(Gravity.RIGHT);
                  break;
              case "center" :
                  textView.setGravity(Gravity.CENTER);
                  break;
          }
          //color
         textView.setTextColor( Color.parseColor(color));
          // color must be a string Color.parseColor accepts, such as "#FF0000"; setTextSize(float)
          // reads text_size as scaled pixels, so "18" means 18 sp.
          textView.setTextSize(Float.parseFloat(text_size));

          // layout
          LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.MATCH_PARENT);
        // final because its margin and gravity are set further down, after it is attached to the
        // button.
        final  LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);

          FrameLayout.LayoutParams  frameLayoutParams = new FrameLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);

          // Text and image share one params object that fills the parent's width and height.
          textView.setLayoutParams(linearLayoutParams);
          imageView.setLayoutParams(linearLayoutParams);
          button.setLayoutParams(linearLayoutParams2);
          frameLayout_nativeAd.setLayoutParams(frameLayoutParams);

          /**
           * configue Button visit   ---------------------------------------------------------------------------
           */
           button.setText(link_title);
           button.setTextColor(getResources().getColor(R.color.color_text_link));
                      button.setBackgroundResource(R.drawable.btn_visit);
           button.setGravity(Gravity.CENTER);
           // These margins, in pixels, are set after setLayoutParams but on the same objects, so
           // they still apply at layout time: 30 below the button and 20 below the ad frame.
           linearLayoutParams2.bottomMargin=30 ;
           frameLayoutParams.bottomMargin=20 ;

          // Centers the button within the container instead of aligning it to the start.
          linearLayoutParams2.gravity = Gravity.CENTER ;

         // 100 px of horizontal padding widens the button around its title.
         button.setPadding(100,0,100,0);
        /**
         *  add the views to the container in the given order :
         *  - button : only if isLink is true
         */

        // image : text -----------------------------------

        if (ordered.equals("image_text")) {
            // The ad frame is attached even when isNative is not "true", in which case it stays
            // empty.
            linearLayout.addView(imageView);

            linearLayout.addView(textView);
            linearLayout.addView(frameLayout_nativeAd);

            // Only the exact string "true" loads a native ad into the frame.
            if (isNative.equals("true")){
                loadAd(frameLayout_nativeAd, application.nativeAdUnitId);

            }


            // Only the exact string "true" attaches the button.
            if (isLink.equals("true")){
                linearLayout.addView(button);
            }


        }else
            if (ordered.equals("text_image")) {
                // Same steps as the branch above, with the text placed above the image.
                linearLayout.addView(textView);
                linearLayout.addView(imageView);
                linearLayout.addView(frameLayout_nativeAd);
                if (isNative.equals("true")){
                    loadAd(frameLayout_nativeAd, application.nativeAdUnitId);

                }

                if (isLink.equals("true")){

                    linearLayout.addView(button); }
            }


        /**
         * configue Button visit   ---------------------------------------------------------------------------
         */
          for (int i = 0 ; i< links.size() ; i++)
        {
            // Each pass replaces the button's listener, so the one built from links' last element
            // stays; for the third entry the loop runs over three links and keeps the third, which
            // is this entry's setLink.
            final String link = links.get(i);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // isLink is checked again at click time, so even a button that was built but
                    // not attached would not open anything.
                    if (isLink.equals("true")){ openLinkFrom(ActivityDetail.this,link);}

                }
            });

        }

    }

    /**
     * Static wrapper that forwards to the given activity's openLink.
     */
    public static void openLinkFrom(ActivityDetail activityDetail, String share_link) {
        activityDetail.openLink(share_link);
    }


    // open the link if an activity can handle it
    public final void openLink(String link) {

       // Uri.parse does not validate the string, so a malformed or empty link simply finds no
       // handler below and shows the toast.
       final Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
       // MATCH_DEFAULT_ONLY keeps only activities that accept implicit intents; with none,
       // startActivity is skipped.
       final List<ResolveInfo> activities = getPackageManager().queryIntentActivities(launchBrowser, PackageManager.MATCH_DEFAULT_ONLY);
       boolean isIntentSafe = activities.size() > 0;
       // Start an activity if it's safe
       if (isIntentSafe) {
           startActivity(launchBrowser);
       }else{
           Toast.makeText(getApplicationContext(), "Opps...Open Link failed try again" , Toast.LENGTH_SHORT).show();
       }
   }
    /**
     * Joins every line without a separator, so line breaks are dropped, which JSON parsing
     * tolerates between tokens; the reader is always closed by try-with-resources, and a read
     * failure returns the exception's text instead of content.
     */
    public String readContent(Reader in , boolean write ){
           try (BufferedReader reader = new BufferedReader(in)) {
               StringBuilder stringBuilder = new StringBuilder();
               String s  ;
               while ((s = reader.readLine()) != null) stringBuilder.append(s );
               // write content in a local File
               if (write && (!stringBuilder.toString().equals(null))){

                   // When write is true the whole text is saved as the offline copy that
                   // doInBackground reads later.
                   String data = stringBuilder.toString();
                   Context mtContext = getApplicationContext();
                   OutputStreamWriter outputStreamWriter = null;
                   try {
                       // MODE_PRIVATE replaces any earlier file; a write failure is only printed
                       // and the text is still returned.
                       outputStreamWriter = new OutputStreamWriter(mtContext.openFileOutput("motya.json", Context.MODE_PRIVATE));
                       outputStreamWriter.write(data);
                       outputStreamWriter.close();
                   } catch (IOException e) {
                       e.printStackTrace();
                   }

               }

               // The same text is returned whether or not it was saved.
               return stringBuilder.toString();
           } catch (IOException e) {
               e.printStackTrace();
               return e.toString();
           }
    }

   /**
    * Static wrapper over isNetworkAvailable for callers that hold the activity.
    */
   public static boolean isConnected(ActivityDetail activity) {
        return activity.isNetworkAvailable();
    }
    /**
     * No active network gives false; an active WiFi or mobile network counts without checking
     * whether it is connected, while any other type counts only if it is connected or connecting.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            switch (activeNetworkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return true;

                case ConnectivityManager.TYPE_MOBILE:
                    return true;

                default:
                    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
            }
        }
        return false;
    }
    /**
     * Sends one native ad request for the given unit; when an ad arrives it is inflated from
     * ad_unified, filled by populateNativeAdView and replaces whatever the frame holds. Each call
     * builds its own AdLoader, so a page with several native entries sends one request per entry.
     */
    public final void loadAd(final FrameLayout frameLayout, String adUnitId) {
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);

        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd loadedAd) {
                // You must call destroy on old ads when you are done with them,
                // otherwise you will have a memory leak.

                if (nativeAd != null) {
                    nativeAd.destroy();
                }

                // Stored so the next loaded ad can destroy this one.
                nativeAd = loadedAd;
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);
                populateNativeAdView(loadedAd, adView);
                // Clearing first keeps at most one ad view in the frame.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        };
        builder.forUnifiedNativeAd(loadedListener);

        // load failures are ignored
        AdListener adListener = new AdListener() {
            // Left empty, so a failed request leaves the frame blank.
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        };
        builder.withAdListener(adListener);

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Each asset view is registered with the ad view before it is filled; absent optional assets
     * are hidden, with INVISIBLE keeping their space, while a missing icon uses GONE and gives its
     * space up.
     */
    public final void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline and mediaContent are guaranteed to be in every native ad.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // The media view must receive the ad's media content before setNativeAd is called below.
        MediaView mediaView = adView.getMediaView();
        mediaView.setMediaContent(nativeAd.getMediaContent());

        // These assets aren't guaranteed to be in every native ad, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            // Body, call to action, price, store, rating and advertiser are set visible again when
            // present, since an inflated view could otherwise keep a hidden state.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            // Visibility is set after the drawable in this branch and before it in the others;
            // either order gives the same result.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        nativeAd.getVideoController();

    }



}
