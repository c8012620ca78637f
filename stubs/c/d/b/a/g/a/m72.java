// Stand-in for the ads SDK's wrapper of an ad listener (not served under the names the code uses).
package c.d.b.a.g.a;

import c.d.b.a.a.b_2;

public class m72 {
    public final b_2 a;

    public m72(b_2 listener) {
        a = listener;
    }
}
