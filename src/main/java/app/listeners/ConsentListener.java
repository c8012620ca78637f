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
     * UNKNOWN shows the dialog when the location is in the EEA or unknown and otherwise starts ads.
     * PERSONALIZED is stored again, then ads start. NON_PERSONALIZED starts nothing.
     */
    @Override
    public void onConsentInfoUpdated(ConsentStatus status) {
        switch(status) {
            case UNKNOWN:
                if (ConsentInformation.getInstance(this.activity.getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                    this.activity.showConsentDialog();
                    return;
                }
                break;
            case NON_PERSONALIZED:
            default:
                return;
            case PERSONALIZED:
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
