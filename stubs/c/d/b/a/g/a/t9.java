// Stand-in for the ads SDK's mediation adapter creator (not served under the names the code uses).
package c.d.b.a.g.a;

public class t9 {
}
