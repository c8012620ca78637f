// Stand-in for the transition library's base class under the short name that q extends (that library
// is not served under these names); only the members q uses. It has no animators, so it starts and
// ends at once.
package b.t;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class k implements Cloneable {
    public static final f H = new f();

    // targets
    public ArrayList<View> g = new ArrayList<View>();
    public ArrayList<d> listeners = new ArrayList<d>();
    // start delay and duration, -1 when not set
    public long c_4 = -1;
    public long d_3 = -1;
    public TimeInterpolator e;
    public f F;
    public c_2 D;
    public p propagation;
    // the set this transition belongs to
    public k s;

    /** Start (a) and end (d) of a transition. */
    public interface d {
        void a(k transition);

        void d(k transition);
    }

    /** Gives the epicenter of a transition. */
    public static class c_2 {
    }

    public k a(d listener) {
        listeners.add(listener);
        return this;
    }

    public k b(d listener) {
        listeners.remove(listener);
        return this;
    }

    public k a(View target) {
        g.add(target);
        return this;
    }

    public k d(View target) {
        g.remove(target);
        return this;
    }

    /** With no targets, every view is a target. */
    public boolean b(View target) {
        return g.isEmpty() || g.contains(target);
    }

    public k b(long startDelay) {
        c_4 = startDelay;
        return this;
    }

    public k a(long duration) {
        d_3 = duration;
        return this;
    }

    public k a(TimeInterpolator interpolator) {
        e = interpolator;
        return this;
    }

    public void a(f pathMotion) {
        F = pathMotion == null ? H : pathMotion;
    }

    public void a(c_2 epicenterCallback) {
        D = epicenterCallback;
    }

    public void a(p propagation) {
        this.propagation = propagation;
    }

    // capture start, end and propagation values
    public void a(s transitionValues) {
    }

    public void c(s transitionValues) {
    }

    public void b(s transitionValues) {
    }

    public void a(ViewGroup sceneRoot, t startValues, t endValues, ArrayList<s> startValuesList,
                  ArrayList<s> endValuesList) {
    }

    // pause and resume
    public void c(View sceneRoot) {
    }

    public void e(View sceneRoot) {
    }

    /** Runs the transition: it starts and, having no animators, ends. */
    public void d() {
        e();
        a();
    }

    /** Tells the listeners of the start, from a copy of their list. */
    public void e() {
        for (d listener : new ArrayList<d>(listeners)) {
            listener.a(this);
        }
    }

    /** Tells the listeners of the end, from a copy of their list. */
    public void a() {
        for (d listener : new ArrayList<d>(listeners)) {
            listener.d(this);
        }
    }

    public String a(String prefix) {
        return prefix + getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + ": ";
    }

    @Override
    public String toString() {
        return a("");
    }

    @Override
    public k clone() {
        try {
            k clone = (k) super.clone();
            clone.listeners = new ArrayList<d>(listeners);
            clone.g = new ArrayList<View>(g);
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
