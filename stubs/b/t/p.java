// Stand-in for the transition library's propagation (not served under these names).
package b.t;

public class p {
}
