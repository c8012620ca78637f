// Stand-in for the ads SDK's unified native ad (not served under the names the code uses).
package c.d.b.a.a.q;

public abstract class j {

    /** Destroys the ad. */
    public abstract void a();

    public abstract String b(); // advertiser

    public abstract String c(); // body

    public abstract String d(); // call to action

    public abstract String e(); // headline

    public abstract String f(); // price

    public abstract Double g(); // star rating

    public abstract String h(); // store

    public abstract Object i(); // video controller

    /** Told of each loaded ad. */
    public interface a_2 {
        void a(j ad);
    }
}
