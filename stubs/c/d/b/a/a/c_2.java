// Stand-in for the ads SDK's native ad loader (not served under the names the code uses). No ad
// server can be reached here: every load answers, on the main thread, with one test ad whose
// headline names the ad unit asked for.
package c.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.g.a.m3;
import c.d.b.a.g.a.s82;

public class c_2 {
    public final s82 loader;

    public c_2(Context context, s82 loader) {
        this.loader = loader;
    }

    public void a(d request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loader.nativeListener.a.a(new m3("Test ad: " + loader.adUnitId));
            }
        });
    }
}
