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
     * dialog when e() holds and otherwise starts ads. Ordinal 2 stores PERSONALIZED, then starts
     * ads. All other values start nothing.
     */
    @Override
    public void a(ConsentStatus status) {
        switch(status.ordinal()) {
            case 0:
                if (ConsentInformation.a(this.activity.getBaseContext()).e()) {
                    this.activity.showConsentDialog();
                    return;
                }
                break;
            case 1:
            default:
                return;
            case 2:
                ConsentInformation.a(this.activity.getApplicationContext()).a(ConsentStatus.PERSONALIZED);
        }

        ActivityMain.initAds(this.activity);
    }

    /**
     * Ads are still started when the consent update fails.
     */
    @Override
    public void a(String reason) {
        ActivityMain.initAds(this.activity);
    }
}
