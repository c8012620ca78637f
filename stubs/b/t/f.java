// Stand-in for the transition library's path motion (not served under these names).
package b.t;

public class f {
}
