// Stand-in for the ads SDK's client entry point (not served under the names the code uses).
package c.d.b.a.g.a;

import android.content.Context;

public class l82 {
    public static final l82 j = new l82();
    public final Loaders b = new Loaders();

    public static class Loaders {
        /** A builder for native ad loads of one ad unit. */
        public s82 a(Context context, String adUnitId, t9 adapterCreator) {
            return new s82(adUnitId);
        }
    }
}
