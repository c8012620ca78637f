// Stand-in for a value type of the ads SDK (not served under the names the code uses).
package c.d.b.a.g.a;

public class rt1 {
}
