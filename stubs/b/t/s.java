// Stand-in for the transition library's values of one view (not served under these names).
package b.t;

import android.view.View;

import java.util.ArrayList;

public class s {
    public View b;
    // the transitions that captured these values
    public final ArrayList<k> c_4 = new ArrayList<k>();
}
