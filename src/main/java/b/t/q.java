/*
 * Groups child transitions in J and forwards most settings and per-view operations from the set to
 * each child. Settings made on the set are recorded as bits in N, and a(k) applies them again to
 * each child that joins later; duration is reapplied whenever d_3 is non-negative. d() attaches
 * one shared b_2 counter to every child and then either calls d() on all children at once or
 * chains each child to its predecessor's d callback. The set's own e() and a() are reached through
 * that counter: e() on the first child's a callback, and a() when L falls to zero.
 */
package b.t;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Transition that plays a list of child transitions, either all together or one after
 * another.
 */
public class q extends k {

    // number of children that have not ended yet
    public int L;
    // child transitions
    public ArrayList<k> J;
    // true: children play together, false: one after another
    public boolean K;
    // true once the first child has started
    public boolean M;
    // bit flags of the settings that are pushed to every added child
    public int N;


    public q() {
        J = new ArrayList<k>();
        K = true;
        M = false;
        N = 0;
    }


    @Override
    public k a(k.d listener) {
        super.a(listener);
        return this;
    }


    @Override
    public k b(k.d listener) {
        super.b(listener);
        return this;
    }


    /**
     * Removes the target from every child and then from the set's own g list; a(View) below is the
     * mirror operation that adds it.
     */
    @Override
    public k d(View target) {
        for (int i = 0; i < J.size(); ++i) {
            J.get(i).d(target);
        }
        g.remove(target);
        return this;
    }


    @Override
    public k a(View target) {
        for (int i = 0; i < J.size(); ++i) {
            J.get(i).a(target);
        }
        g.add(target);
        return this;
    }


    /**
     * Only records the set's own delay in c_4; children receive it later, in the five-argument
     * a(...), not here.
     */
    @Override
    public k b(long startDelay) {
        c_4 = startDelay;
        return this;
    }


    @Override
    public void d() {
        // L is set to the child count after the counter is attached, and each child's d callback
        // lowers it once; with three children, L starts at 3 and a() runs on the third callback.
        if (!J.isEmpty()) {
            b_2 counter = new b_2(this);
            for (k childTransition : J) {
                childTransition.a(counter);
            }
            L = J.size();
            if (!K) {
                // In sequential mode, each child i-1 gets an anonymous listener that calls d() on
                // child i and then removes itself, so each link fires only once; only child 0 is
                // called directly.
                for (int i = 1; i < J.size(); ++i) {
                    k previousTransition = J.get(i - 1);
                    final k nextTransition = J.get(i);

                    previousTransition.a(new n() {
                        @Override
                        public void d(k transition) {
                            nextTransition.d();
                            transition.b(this);
                        }
                    });
                }
                k firstTransition = J.get(0);
                if (firstTransition != null) {
                    firstTransition.d();
                }
            } else {
                for (k childTransition : J) {
                    childTransition.d();
                }
            }
        } else {
            // With no children, e() and a() are called directly, so listeners on the set still see
            // both, in that order.
            e();
            a();
        }
    }


    /**
     * One instance is shared by all children of a single d() call. Its a() calls the set's e()
     * only for the first child to report, guarded by M. Its d() counts L down, resetting M and
     * calling the set's a() at zero, and each reporting child then drops the counter.
     */
    public static class b_2 extends n {
        public q a;

        public b_2(q transitionSet) {
            a = transitionSet;
        }

        @Override
        public void a(k transition) {
            if (!a.M) {
                a.e();
                a.M = true;
            }
        }

        @Override
        public void d(k transition) {
            a.L -= 1;
            if (a.L == 0) {
                a.M = false;
                a.a();
            }
            transition.b(this);
        }
    }


    /**
     * Adds the child and points its s at this set, then copies the current duration and each
     * setting whose bit is on in N: 1 is interpolator e, 2 is a null propagation, 4 is path motion
     * F and 8 is epicenter callback D. After a(interpolator), N is 1, so a later child gets that
     * interpolator too.
     */
    public q a(k transition) {
        J.add(transition);
        transition.s = this;
        if (d_3 >= 0) {
            transition.a(d_3);
        }
        if ((N & 1) != 0) {
            transition.a(e);
        }
        if ((N & 2) != 0) {
            transition.a((p) null);
        }
        if ((N & 4) != 0) {
            transition.a(F);
        }
        if ((N & 8) != 0) {
            transition.a(D);
        }
        return this;
    }


    @Override
    public void a(ViewGroup sceneRoot, t startValues,
                  t endValues, ArrayList<s> startValuesList,
                  ArrayList<s> endValuesList) {
        final long startDelay = c_4;
        final int numChildren = J.size();
        for (int i = 0; i < numChildren; i++) {
            k childTransition = J.get(i);
            // The set's delay is added to a child's own positive delay or replaces a zero or
            // negative one. In sequential mode only child 0 gets it, because later children start
            // from their predecessor. A set delay of 100 and a child delay of 50 give 150.
            if (startDelay > 0 && (K || i == 0)) {
                long childDelay = childTransition.c_4;
                if (childDelay > 0) {
                    childTransition.b(childDelay + startDelay);
                } else {
                    childTransition.b(startDelay);
                }
            }

            childTransition.a(sceneRoot, startValues, endValues, startValuesList,
                    endValuesList);
        }
    }

    @Override
    public k a(long duration) {
        d_3 = duration;
        // A negative duration is stored on the set but is not pushed to the children.
        if (d_3 >= 0) {
            final int numChildren = J.size();
            for (int i = 0; i < numChildren; i++) {
                J.get(i).a(duration);
            }
        }
        return this;
    }

    @Override
    public void a(k.c_2 epicenterCallback) {
        D = epicenterCallback;
        // Bit 8 makes children added later receive the same callback.
        N |= 8;
        final int count = J.size();
        for (int i = 0; i < count; i++) {
            J.get(i).a(epicenterCallback);
        }
    }

    @Override
    public k a(TimeInterpolator interpolator) {
        N |= 1;
        // This null check covers any call made while J is still unset; the bit is set and e is
        // stored either way.
        if (J != null) {
            final int numChildren = J.size();
            for (int i = 0; i < numChildren; ++i) {
                J.get(i).a(interpolator);
            }
        }
        this.e = interpolator;
        return this;
    }

    @Override
    public void a(f pathMotion) {
        // A null path motion is stored as k.H, but children receive the argument unchanged, null
        // included.
        F = pathMotion == null ? k.H : pathMotion;
        N |= 4;
        for (int i = 0; i < J.size(); ++i) {
            J.get(i).a(pathMotion);
        }
    }


    public k a(int index) {
        // Returns null instead of throwing when the index is outside 0..size-1.
        if (index < 0 || index >= J.size()) {
            return null;
        }
        return J.get(index);
    }

    @Override
    public String a(String prefix) {
        String result = super.a(prefix);
        for (int i = 0; i < J.size(); ++i) {
            // Each child's description goes on a new line, indented two spaces more than the set's
            // prefix, so nested sets add one level of indent per depth.
            result += "\n" + J.get(i).a(new StringBuilder().append(prefix).append("  ").toString());
        }
        return result;
    }


    @Override
    public void a(p propagation) {
        // The propagation reaches the current children but is not stored on the set; because of
        // bit 2, children added later receive null instead.
        N |= 2;
        int numChildren = J.size();
        for (int i = 0; i < numChildren; ++i) {
            J.get(i).a(propagation);
        }
    }


    @Override
    public void b(s transitionValues) {
        final int numChildren = J.size();
        for (int i = 0; i < numChildren; i++) {
            J.get(i).b(transitionValues);
        }
    }


    @Override
    public void a(s transitionValues) {

        // Children see the values only if the set accepts view transitionValues.b; each child that
        // also accepts it writes into the same values and is added to c_4.
        if (b(transitionValues.b)) {
            for (k childTransition : J) {
                if (childTransition.b(transitionValues.b)) {
                    childTransition.a(transitionValues);
                    transitionValues.c_4.add(childTransition);
                }
            }
        }
    }


    @Override
    public void c(s transitionValues) {

        // This follows the same filtering as a(s), but calls c on each accepting child.
        if (b(transitionValues.b)) {
            for (k childTransition : J) {
                if (childTransition.b(transitionValues.b)) {
                    childTransition.c(transitionValues);
                    transitionValues.c_4.add(childTransition);
                }
            }
        }
    }

    // 0 plays the children together, 1 plays them one after another
    public q b(int ordering) {
        switch (ordering) {
            case 1:
                K = false;
                break;
            case 0:
                K = true;
                break;
            // Any value other than 0 or 1 throws AndroidRuntimeException and leaves K unchanged.
            default:
                throw new AndroidRuntimeException("Invalid parameter for TransitionSet "
                        + "ordering: " + ordering);
        }
        return this;
    }


    @Override
    public void c(View sceneRoot) {
        super.c(sceneRoot);
        int numChildren = J.size();
        for (int i = 0; i < numChildren; ++i) {
            J.get(i).c(sceneRoot);
        }
    }


    @Override
    public void e(View sceneRoot) {
        super.e(sceneRoot);
        int numChildren = J.size();
        for (int i = 0; i < numChildren; ++i) {
            J.get(i).e(sceneRoot);
        }
    }

    @Override
    public k clone() {
        q clone = (q) super.clone();
        // The clone gets a new list, filled through a(k) with clones of each child. Each child's s
        // then points at the clone, the settings recorded in N are applied again, and no children
        // are shared with the original.
        clone.J = new ArrayList<k>();
        int numChildren = J.size();
        for (int i = 0; i < numChildren; ++i) {
            clone.a(J.get(i).clone());
        }
        return clone;
    }
}
