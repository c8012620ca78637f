// Stand-in for the ads SDK's native ad (not served under the names the code uses): a test ad with a
// headline and no other assets.
package c.d.b.a.g.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import c.d.b.a.a.q.j;

public class m3 extends j {
    public final Media a = new Media();
    public Image c_4;
    public final String headline;

    public m3(String headline) {
        this.headline = headline;
    }

    public static class Media {
        /** The media content; the test ad has none. */
        public Object E0() throws RemoteException {
            return null;
        }
    }

    public static class Image {
        public Drawable b_4;
    }

    @Override
    public void a() {
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public String d() {
        return null;
    }

    @Override
    public String e() {
        return headline;
    }

    @Override
    public String f() {
        return null;
    }

    @Override
    public Double g() {
        return null;
    }

    @Override
    public String h() {
        return null;
    }

    @Override
    public Object i() {
        return null;
    }
}
