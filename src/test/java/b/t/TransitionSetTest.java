/*
 * Drives the transition set q over k children and checks the order of events and the children's
 * fields. A Child announces its start but ends only when the test calls a(), so the test decides
 * when the set moves on. Every set from set() writes its own start and end into the same events
 * list. The tests cover running together and in sequence, delays, settings passed to children,
 * targets, value capture, child lookup, text, cloning and the ordering check.
 */
package b.t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransitionSetTest {
    final List<String> events = new ArrayList<>();

    /** A child that starts when run and ends only when told to. */
    class Child extends k {
        final String name;

        Child(String name) {
            this.name = name;
        }

        @Override
        public void d() {
            events.add(name + " start");
            e();
        }
    }

    /**
     * With no b(int) call the set runs its children together.
     */
    q set(k... children) {
        q set = new q();
        for (k child : children) {
            set.a(child);
        }
        set.a(new n() {
            @Override
            public void a(k transition) {
                events.add("set start");
            }

            @Override
            public void d(k transition) {
                events.add("set end");
            }
        });
        return set;
    }

    @Test
    public void togetherStartsEveryChildAndEndsOnceAfterTheLast() {
        Child first = new Child("first"), second = new Child("second");
        set(first, second).d();
        // The first child starts before the set reports its start, and the second starts after it.
        // Nothing ends while both are running.
        assertEquals(List.of("first start", "set start", "second start"), events);

        first.a();
        second.a();
        // The set ends once, and only after its last running child ends.
        assertEquals(List.of("first start", "set start", "second start", "set end"), events);
    }

    @Test
    public void sequenceStartsEachChildAfterThePreviousEndsAndReplays() {
        Child first = new Child("first"), second = new Child("second");
        q set = set(first, second).b(1);
        set.d();
        // With ordering 1 only the first child starts. The second waits until the first ends.
        assertEquals(List.of("first start", "set start"), events);
        first.a();
        assertEquals(List.of("first start", "set start", "second start"), events);
        second.a();
        assertEquals("set end", events.get(3));

        events.clear();
        // The finished set runs again and replays the same order, and an empty set starts and ends
        // at once.
        set.d();
        first.a();
        second.a();
        assertEquals(List.of("first start", "set start", "second start", "set end"), events);

        events.clear();
        set().d();
        assertEquals(List.of("set start", "set end"), events);
    }

    @Test
    public void delayIsAddedToEveryChildTogetherAndToTheFirstInSequence() {
        k first = new k().b(50L), second = new k();
        q together = set(first, second);
        together.b(100L);
        together.a(null, null, null, null, null);
        // Together, the set's 100 is added to each child's delay: 50 becomes 150, and an unset
        // child (-1) gets 100, as if unset were 0.
        assertEquals(150, first.c_4);
        assertEquals(100, second.c_4);

        k third = new k().b(50L), fourth = new k();
        q sequence = set(third, fourth).b(1);
        sequence.b(100L);
        sequence.a(null, null, null, null, null);
        assertEquals(150, third.c_4);
        // In sequence only the first child gets the added 100 (50 + 100 = 150), and the second
        // keeps -1.
        assertEquals(-1, fourth.c_4);
    }

    @Test
    public void settingsArePushedToPresentAndLaterChildren() {
        k present = new k();
        q set = set(present);
        LinearInterpolator interpolator = new LinearInterpolator();
        f path = new f();
        p propagation = new p();
        k.c_2 epicenter = new k.c_2();
        set.a(300L);
        set.a(interpolator);
        set.a(path);
        set.a(propagation);
        set.a(epicenter);
        set.a(-5L);
        k later = new k();
        set.a(later);

        for (k child : new k[]{present, later}) {
            assertSame(interpolator, child.e);
            assertSame(path, child.F);
            assertSame(epicenter, child.D);
            assertSame(set, child.s);
        }
        assertEquals(300, present.d_3);
        // The present child keeps 300 after the later -5, and the later child has no duration.
        // Interpolator, path, epicenter and parent reach both children, while propagation reaches
        // only the child present when it was set.
        assertEquals(-1, later.d_3);
        assertSame(propagation, present.propagation);
        assertNull(later.propagation);
        set.a((f) null);
        // A null path gives the set k.H, not null.
        assertSame(k.H, set.F);
    }

    @Test
    public void targetsChildrenTextCloneAndOrdering() {
        k first = new k(), second = new k();
        q set = set(first, second);
        View view = new View(RuntimeEnvironment.getApplication());
        set.a(view);
        assertTrue(set.g.contains(view) && first.g.contains(view) && second.g.contains(view));
        s values = new s();
        values.b = view;
        set.a(values);
        // Capture records each child that captured the view's values, in child order.
        assertEquals(List.of(first, second), values.c_4);
        set.d(view);
        assertTrue(set.g.isEmpty() && first.g.isEmpty() && second.g.isEmpty());

        assertSame(second, set.a(1));
        // An index past either end gives null rather than throwing.
        assertNull(set.a(2));
        assertNull(set.a(-1));
        String[] lines = set.toString().split("\n");
        // One line for the set and one per child, with children indented by two spaces.
        assertEquals(3, lines.length);
        assertTrue(lines[1].startsWith("  k@"));

        q clone = (q) set.clone();
        // The clone has its own child list holding copies re-parented to it, while the originals
        // still point at set.
        assertNotSame(set.J, clone.J);
        assertEquals(2, clone.J.size());
        assertNotSame(first, clone.a(0));
        assertSame(clone, clone.a(0).s);
        assertSame(set, first.s);

        try {
            // Ordering 2 is refused with an AndroidRuntimeException whose message ends with the
            // value.
            set.b(2);
            throw new AssertionError("ordering 2 was taken");
        } catch (AndroidRuntimeException expected) {
            assertTrue(expected.getMessage().endsWith("ordering: 2"));
        }
    }
}
