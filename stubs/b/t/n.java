// Stand-in for the transition library's listener adapter (not served under these names).
package b.t;

public class n implements k.d {
    @Override
    public void a(k transition) {
    }

    @Override
    public void d(k transition) {
    }
}
