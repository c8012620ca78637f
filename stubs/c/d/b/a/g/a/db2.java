// Stand-in for the ads SDK's media content (not served under the names the code uses).
package c.d.b.a.g.a;

public class db2 {
    public final Object content;

    public db2(Object content) {
        this.content = content;
    }
}
