package app.listeners;

import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Activities.ActivityMain;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class ConsentListener implements ConsentInfoUpdateListener {
    public final ActivityMain activity;

    public ConsentListener(ActivityMain activity) {
        this.activity = activity;
    }

    /**
     * Branches on ordinal, so it depends on ConsentStatus declaration order. Ordinal 0 shows the
     * dialog when the location is in the EEA or unknown and otherwise starts ads. Ordinal 2 stores
     * PERSONALIZED, then starts ads. All other values start nothing.
     */
    @Override
    public void onConsentInfoUpdated(ConsentStatus status) {
        switch(status.ordinal()) {
            case 0:
                if (ConsentInformation.getInstance(this.activity.getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                    this.activity.showConsentDialog();
                    return;
                }
                break;
            case 1:
            default:
                return;
            case 2:
                ConsentInformation.getInstance(this.activity.getApplicationContext()).setConsentStatus(ConsentStatus.PERSONALIZED);
        }

        ActivityMain.initAds(this.activity);
    }

    /**
     * Ads are still started when the consent update fails.
     */
    @Override
    public void onFailedToUpdateConsentInfo(String reason) {
        ActivityMain.initAds(this.activity);
    }
}
