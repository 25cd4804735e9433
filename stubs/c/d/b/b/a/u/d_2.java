/*
 * Stand-in for the ad service's banner view, under the name the app's code uses. It keeps the
 * unit id, sizes, last request and lifecycle state that the app hands it, and shows nothing.
 * No network.
 */
package c.d.b.b.a.u;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import c.d.b.b.a.f_2;

public class d_2 extends View {
    /** Loads requests into this banner. */
    public final Loader a = new Loader();
    public String adUnitId;
    public f_2[] adSizes;
    public Bundle lastRequest;
    public boolean paused;
    public boolean destroyed;

    public d_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(f_2... adSizes) {
        this.adSizes = adSizes;
    }

    /** destroy */
    public void a() {
        destroyed = true;
    }

    /** pause */
    public void b() {
        paused = true;
    }

    /** resume */
    public void c() {
        paused = false;
    }

    public class Loader {
        public void i(Bundle request) {
            lastRequest = request;
        }
    }
}
