// Stand-in for the ads SDK's wrapper of a native ad listener (not served under the names the code uses).
package c.d.b.a.g.a;

import c.d.b.a.a.q.j;

public class v3 {
    public final j.a_2 a;

    public v3(j.a_2 listener) {
        a = listener;
    }
}
