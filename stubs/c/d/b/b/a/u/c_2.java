/*
 * Stand-in for the ad service's ad request, under the name the app's code uses. Nothing here
 * reaches a network: a request only carries its (empty) extras to the banner stand-in.
 */
package c.d.b.b.a.u;

import android.os.Bundle;

public class c_2 {
    /** The request's extras, handed to the banner's loader. */
    public final Bundle a = new Bundle();

    /** Builder of requests. */
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
