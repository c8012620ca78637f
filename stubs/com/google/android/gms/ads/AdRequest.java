// Stand-in for the ads SDK's ad request and its builder (no ad server can be reached here).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
