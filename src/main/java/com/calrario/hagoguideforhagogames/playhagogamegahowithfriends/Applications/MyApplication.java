package com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Applications;

import android.app.Application;
import android.widget.RelativeLayout;

import app.database.FavouriteDatabase;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the ad settings, the banner and interstitial ads, and the number of stored favourites.
 * The ad unit ids are the ads SDK's public test ids.
 */
public class MyApplication extends Application {
    public String publisherId = "pub-3940256099942544";
    public String nativeAdUnitId = "ca-app-pub-3940256099942544/2247696110";
    public String bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
    public InterstitialAd interstitialAd;
    public int favouriteCount;

    @Override
    public void onCreate() {
        super.onCreate();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        updateFavouriteCount();
    }

    /**
     * Puts a new banner into the container, in place of any earlier one, and loads it.
     */
    public void loadAd(RelativeLayout container) {
        AdView adView = new AdView(this);
        adView.setAdUnitId(bannerAdUnitId);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial when one is loaded, then loads the next.
     */
    public void showAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void updateFavouriteCount() {
        FavouriteDatabase database = new FavouriteDatabase(this);
        favouriteCount = database.getFavourites().size();
        database.close();
    }
}
