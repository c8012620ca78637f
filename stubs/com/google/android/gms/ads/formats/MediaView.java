// Stand-in for the ads SDK's media view (the SDK is not served here): a plain frame that keeps its content.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.d.b.a.g.a.db2;

public class MediaView extends FrameLayout {
    public db2 mediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(db2 mediaContent) {
        this.mediaContent = mediaContent;
    }
}
