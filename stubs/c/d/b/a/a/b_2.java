// Stand-in for the ads SDK's ad listener (not served under the names the code uses).
package c.d.b.a.a;

public class b_2 {

    /** Called when a load fails, with the error code. */
    public void a(int errorCode) {
    }
}
