// Stand-in for the transition library's maps of captured values (not served under these names).
package b.t;

public class t {
}
