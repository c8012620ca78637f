/*
 * Home screen with four tiles that open the guide list, the favourites screen, the store rating
 * page and settings. Each tap starts a brief shrink animation, then acts at once. On every resume
 * the activity asks the consent SDK for an update using the application's publisherId and passes
 * itself to a ConsentListener. showConsentDialog records personalized consent and loads the banner
 * through initAds.
 */
package com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ConsentListener;
import app.util.StringHelper;

import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Applications.MyApplication;
import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class ActivityMain extends AppCompatActivity {
    public RelativeLayout startLayout, rateLayout ;
    public RelativeLayout favouriteLayout, settingLayout ;

    public AlertDialog consentDialog;
    public MyApplication application;

    /**
     * Scales the view to 98% and restores it 40 ms later. Callers do not wait, so the next screen
     * may open before the view is restored.
     */
    public void animateView(final View btn){
        btn.setScaleX(0.98f);
        btn.setScaleY(0.98f);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                btn.setScaleX(1);
                btn.setScaleY(1);
            }
        }, 40);

    }
    /**
     * True when at least one activity takes the intent under MATCH_DEFAULT_ONLY, so callers can
     * choose a toast instead of an ActivityNotFoundException.
     */
    public boolean isIntentResolvable(Intent intent) {
        return getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        application = (MyApplication) getApplicationContext();

        startLayout =  findViewById(R.id.start);
        rateLayout =  findViewById(R.id.rate);

        favouriteLayout =  findViewById(R.id.favourite);
        settingLayout =  findViewById(R.id.setting);

        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateView(startLayout);
                // The list opens first, then the application field is refreshed from the app
                // context and asked to show an ad.
                startActivity(new Intent(getApplicationContext(), ActivityList.class));
                application = (MyApplication) getApplicationContext();
                application.showAd();

            }
        });
        favouriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateView(favouriteLayout);
                startActivity(new Intent(getApplicationContext(), ActivitFavourite.class));

            }
        });
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateView(rateLayout);
                rateApp();

            }
        });
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateView(settingLayout);
                startActivity(new Intent(getApplicationContext(), ActivitySettings.class));

            }
        });

    }

    @Override
    public void onDestroy ( ) {
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first start, so the listener may be called each time
        // this screen returns to the foreground.
        ConsentInformation.getInstance(this).requestConsentInfoUpdate(new String[]{application.publisherId}, new ConsentListener(this));
    }

    /**
     * Non-cancelable, so it closes only through the accept button; the policy link opens a browser
     * and leaves the dialog up. Accepting sets PERSONALIZED status, then loads the banner.
     */
    public void showConsentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View eu_consent_view = getLayoutInflater().inflate(R.layout.consent_eu, null);
        builder.setView(eu_consent_view).setCancelable(false);
        consentDialog = builder.create();
        consentDialog.show();
        consentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button getPolicyButton = eu_consent_view.findViewById(R.id.accept_policy);
        getPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consentDialog.cancel();
                ConsentInformation.getInstance(getApplicationContext()).setConsentStatus(ConsentStatus.PERSONALIZED);
                initAds(ActivityMain.this);
            }
        });

        eu_consent_view.findViewById(R.id.consent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/home"));

                // Checked first so a device with no app for the link gets a toast instead of an
                // exception.
                if (isIntentResolvable(browserIntent)) {
                    startActivity(browserIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "There is no app available", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Tries the market scheme first. When no app handles it, startActivity throws
     * ActivityNotFoundException and the web store page for the same package name opens instead.
     */
    public final void rateApp()
    {

        try {
            Intent rate = new Intent(Intent.ACTION_VIEW);
            rate.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rate);
        } catch (ActivityNotFoundException e) {
            Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse(StringHelper.startStringBuilder("https://play.google.com/store/apps/details?id=")
                    .append(getPackageName()).toString()));
            startActivity(rate);
        }
    }

    /**
     * Static, so it can load the banner given only the activity; it looks up the adView container
     * in this activity's layout.
     */
    public static void initAds(ActivityMain activity) {
        activity.application = (MyApplication) activity.getApplicationContext();
        RelativeLayout adContainerView = activity.findViewById(R.id.adView);
        activity.application.loadAd(adContainerView);
    }

}
