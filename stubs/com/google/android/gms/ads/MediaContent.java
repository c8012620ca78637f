// Stand-in for the ads SDK's media content of a native ad (no ad server can be reached here).
package com.google.android.gms.ads;

public interface MediaContent {
}
