// Stand-in for the ads SDK's native ad base with its image asset (no ad server can be reached here).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
