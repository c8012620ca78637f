// Stand-in for the ads SDK's remote object wrapper (not served under the names the code uses).
package c.d.b.a.e;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {

    class a_3 {
        /** Wraps the binder; null stays null. */
        public static a_2 a(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new a_2() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
