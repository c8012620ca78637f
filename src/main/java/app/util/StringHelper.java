/*
 * Static, stateless helpers that build strings by concatenation or with a presized StringBuilder,
 * plus a few that forward to y or unwrap a binder from a Parcel. String.valueOf,
 * StringBuilder.append and + all render null as "null", so a null argument never throws in the
 * string helpers but shows up as that text.
 */
package app.util;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import transition.y;

import c.d.b.a.g.a.rt1;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {

    /**
     * Returns the text's length plus offset; null counts as "null", so lengthWithOffset(null, 2)
     * returns 6.
     */
    public static int lengthWithOffset(String text, int offset) {
        return String.valueOf(text).length() + offset;
    }

    /**
     * Returns the builder rather than a string so that callers can keep appending. initialCapacity
     * only presizes it and does not cap the length, but a negative value throws
     * NegativeArraySizeException.
     */
    public static StringBuilder buildStringBuilder(int initialCapacity, String s0, String s1, String s2, String s3) {
        return new StringBuilder(initialCapacity)
                .append(s0)
                .append(s1)
                .append(s2)
                .append(s3);
    }

    /**
     * Hands tag and tr to y.c and returns a new, empty RemoteException for the caller to throw;
     * the method itself does not throw it.
     */
    public static RemoteException logRemoteException(String tag, Throwable tr) {
        y.c(tag, tr);
        return new RemoteException();
    }

    /**
     * The parcel is recycled before returning, so the caller must not read from it afterwards.
     */
    public static IObjectWrapper readRemoteInterface(Parcel in) {
        IObjectWrapper remote = IObjectWrapper.Stub.asInterface(in.readStrongBinder());
        in.recycle();
        return remote;
    }

    /**
     * For example, buildString(16, "id", 7) gives "id7".
     */
    public static String buildString(int initialCapacity, String s0, int i) {
        return new StringBuilder(initialCapacity).append(s0).append(i).toString();
    }

    public static String buildString(int initialCapacity, String s0, String s1) {
        return new StringBuilder(initialCapacity)
                .append(s0)
                .append(s1)
                .toString();
    }

    public static String buildString(int initialCapacity, String s0, String s1, String s2) {
        return new StringBuilder(initialCapacity)
                .append(s0)
                .append(s1)
                .append(s2)
                .toString();
    }

    public static String buildString(int initialCapacity, String s0, String s1, String s2, String s3) {
        return new StringBuilder(initialCapacity)
                .append(s0)
                .append(s1)
                .append(s2)
                .append(s3)
                .toString();
    }

    /**
     * Appends the view's toString() to the caller's builder, which is changed in place and also
     * returned as a string.
     */
    public static String appendViewInfo(RecyclerView view, StringBuilder builder) {
        builder.append(view);
        return builder.toString();
    }

    public static String concat(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concat(String s0, Fragment fragment, String s1) {
        return s0 + fragment + s1;
    }

    public static String concat(String s0, String s1) {
        return s0 + s1;
    }

    public static String concat(String s0, String s1, String s2) {
        return s0 + s1 + s2;
    }

    /**
     * Like appendViewInfo, this writes into the caller's builder: first the parser's position
     * description, then s2.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder ex, String s2) {
        ex.append(parser.getPositionDescription());
        ex.append(s2);
        return ex.toString();
    }

    /**
     * The adapters use this for toasts and 1-based row numbers; an empty start text gives a plain
     * builder.
     */
    public static StringBuilder startStringBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * The put happens only after both y.b calls return. The map is raw, so any key type is
     * accepted at compile time.
     */
    public static void validateAndPut(String tag, String text, rt1 checkedValue, String checkedName, LinkedHashMap map
            , String key, rt1 value) {

        y.b(tag, text);
        y.b(checkedValue, checkedName);
        map.put(key, value);
    }

}
