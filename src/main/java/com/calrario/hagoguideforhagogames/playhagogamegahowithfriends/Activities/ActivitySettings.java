/*
 * About screen whose rate, share, more apps, contact, privacy and back entries all route to the
 * one onClick, which switches on the view id. Every entry but back hands off to another app
 * through an intent. The version line is a fixed string set in onCreate, not read from the
 * package.
 */
package com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.StringHelper;

import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.R;

public class ActivitySettings extends AppCompatActivity implements View.OnClickListener {

    public TextView versionText,appNameText;
    public LinearLayout rateLayout, shareLayout;
    public LinearLayout contactLayout, privacyLayout;
    public LinearLayout moreAppsLayout;

    // Ui
    public ImageView backButton;

    /**
     * Same check as in ActivityMain; here only the more apps link uses it.
     */
    public boolean isIntentResolvable(Intent intent) {
        return getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        appNameText =  findViewById(R.id.app_name);
        versionText =  findViewById(R.id.version_name);
        appNameText.setText(getResources().getString(R.string.app_name));
        versionText.setText("Version : 1.1");

        rateLayout =  findViewById(R.id.about_rate);
        shareLayout =  findViewById(R.id.about_share);

        moreAppsLayout =  findViewById(R.id.about_moreapps);
        contactLayout =  findViewById(R.id.about_contact);
        privacyLayout =  findViewById(R.id.about_privacy);

        // Ui
        backButton =  findViewById(R.id.back);

        rateLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        moreAppsLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);

        // Ui
        backButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_rate:


                // Market scheme first, then the web store page on ActivityNotFoundException, as in
                // ActivityMain.rateApp.
                try {
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    rate.setData(Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(rate);
                } catch (ActivityNotFoundException e) {
                    Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse(StringHelper.startStringBuilder("https://play.google.com/store/apps/details?id=")
                            .append(getPackageName()).toString()));
                    startActivity(rate);
                }

                break;
            case R.id.about_share:
                // The chooser lists apps that accept plain text. Any exception is swallowed and
                // nothing is shown.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String shareMessage = "Share Application";
                    i.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(i,"choose one"));
                } catch(Exception e) {
                }
                break;
            case R.id.about_privacy:
                // There is no resolvability check here; if no app takes the link, the exception is
                // swallowed and nothing is shown.
                try {
                    Intent msg = new Intent(Intent.ACTION_VIEW);
                    String Url = "https://privacy-policy.example/home";
                    msg.setData(Uri.parse(Url));
                    startActivity(msg);
                } catch(Exception e) {
                }
                break;
            case R.id.about_moreapps:
                Intent moreApps = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                if (isIntentResolvable(moreApps)) {
                    startActivity(moreApps);
                } else {
                    Toast.makeText(getApplicationContext(), "There is no app available", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.about_contact:
                // Sends mail to a fixed address with a fixed subject. Among the activities that
                // accept the intent, one whose package ends in .gm or whose class name contains
                // gmail in any case is chosen, and with several matches the last one listed wins.
                // With no match the intent stays implicit and the system picks the handler or
                // asks.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Improvement");
                intent.setType("text/plain");
                ResolveInfo best = null;
                for (ResolveInfo info : this.getPackageManager().queryIntentActivities(intent, 0))
                    if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                        best = info;
                if (best != null)
                    intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                this.startActivity(intent);
                break;


            case R.id.back:
                // Closes the screen and returns to whatever started it.
                finish();

                break;
        }
    }
}
