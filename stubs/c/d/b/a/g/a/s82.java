// Stand-in for the ads SDK's native ad loader builder (not served under the names the code uses).
package c.d.b.a.g.a;

import android.os.RemoteException;

public class s82 {
    public final String adUnitId;
    public v3 nativeListener;
    public m72 adListener;

    public s82(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(v3 listener) throws RemoteException {
        nativeListener = listener;
    }

    public void a(m72 listener) throws RemoteException {
        adListener = listener;
    }

    /** Builds the loader. */
    public s82 T0() throws RemoteException {
        return this;
    }
}
