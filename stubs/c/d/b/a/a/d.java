// Stand-in for the ads SDK's ad request and its builder (not served under the names the code uses).
package c.d.b.a.a;

public class d {

    public static class a_2 {
        public d a() {
            return new d();
        }
    }
}
