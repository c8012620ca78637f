// Stand-in for the ads SDK's checks and logging (the SDK is not served under the names the code uses).
package transition;

import android.util.Log;

public class y {

    /** Throws a NullPointerException with the message when the value is null. */
    public static Object b(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static void c(String message, Throwable tr) {
        Log.e("Ads", message, tr);
    }
}
