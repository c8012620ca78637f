// Stand-in for the ads SDK's ad listener (no ad server can be reached here).
package com.google.android.gms.ads;

public class AdListener {

    /** Called when a load fails, with the error code. */
    public void onAdFailedToLoad(int errorCode) {
    }
}
