/*
 * Checks StringHelper's results directly under Robolectric: lengths and string building,
 * concatenation where null shows as "null", appending a view or parser position to a builder, a
 * map put behind two null checks, reading a binder interface from a Parcel, and logging a remote
 * exception.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;
import android.util.Xml;

import androidx.recyclerview.widget.RecyclerView;

import c.d.b.a.g.a.rt1;

import java.io.StringReader;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class StringHelperTest {

    @Test
    public void helpersBuildTheirStrings() throws Exception {
        // The result is the text length plus the offset: "ab" with 3 gives 2 + 3 = 5, and null
        // counts as 4, the length of "null", giving 7.
        assertEquals(5, StringHelper.lengthWithOffset("ab", 3));
        assertEquals(7, StringHelper.lengthWithOffset(null, 3));
        // The leading int shows nowhere in the text. The four parts are appended in order, and the
        // returned builder still takes more.
        assertEquals("abcde", StringHelper.buildStringBuilder(2, "a", "b", "c", "d").append("e").toString());
        assertEquals("a1", StringHelper.buildString(0, "a", 1));
        assertEquals("ab", StringHelper.buildString(0, "a", "b"));
        assertEquals("abc", StringHelper.buildString(0, "a", "b", "c"));
        assertEquals("abcd", StringHelper.buildString(0, "a", "b", "c", "d"));
        assertEquals("pnull", StringHelper.concat("p", (Uri) null));
        assertEquals("ab", StringHelper.concat("a", "b"));
        assertEquals("anullc", StringHelper.concat("a", (String) null, "c"));
        assertEquals("x", StringHelper.startStringBuilder("x").toString());

        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        StringBuilder info = new StringBuilder("view ");
        assertEquals("view " + view, StringHelper.appendViewInfo(view, info));

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        // Moves the parser onto the start tag, so there is a position to report.
        parser.next();
        StringBuilder ex = new StringBuilder("at ");
        // The builder is filled in place and its text returned. The position wording is not
        // pinned, so only the prefix, the suffix and that something lies between them are checked.
        String text = StringHelper.appendParserPosition(parser, ex, "!");
        assertEquals(text, ex.toString());
        assertTrue(text.startsWith("at ") && text.endsWith("!") && text.length() > 4);
    }

    @Test
    public void validateAndPutPutsOnlyAfterBothChecks() {
        LinkedHashMap<String, rt1> map = new LinkedHashMap<>();
        rt1 value = new rt1();
        String[][] failing = {{null, "tag missing"}, {"tag", "value missing"}};
        for (String[] args : failing) {
            try {
                // Row one has a null first argument and a non-null third, so only the first check
                // can fail. Row two has a null third argument, whose message is the fourth. Each
                // throw must carry the message paired with the failing value.
                StringHelper.validateAndPut(args[0], args[1], args[0] == null ? value : null, "value missing", map, "k", value);
                throw new AssertionError("no check failed");
            } catch (NullPointerException expected) {
                assertEquals(args[1], expected.getMessage());
            }
        }
        // Neither failure left an entry, so the put comes only after both checks pass.
        assertTrue(map.isEmpty());
        StringHelper.validateAndPut("tag", "text", value, "name", map, "k", value);
        assertSame(value, map.get("k"));
    }

    @Test
    public void remoteHelpersReadAndLogWithoutThrowing() {
        Binder binder = new Binder();
        Parcel in = Parcel.obtain();
        in.writeStrongBinder(binder);
        in.setDataPosition(0);
        assertSame(binder, StringHelper.readRemoteInterface(in).asBinder());
        // A data size of 0 afterwards shows that the helper leaves the parcel it read emptied.
        assertEquals(0, in.dataSize());

        assertTrue(StringHelper.logRemoteException("tag", new IllegalStateException()) != null);
    }
}
