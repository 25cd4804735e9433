/*
 * Stand-in for the ad service's banner size, under the name the app's code uses. The ad service
 * itself is not part of this project: this keeps the width the app asks for and shows nothing.
 */
package c.d.b.b.a;

import android.content.Context;

public class f_2 {
    /** Banner width in dp. */
    public final int width;

    public f_2(int width) {
        this.width = width;
    }

    /** The banner size for a container widthDp wide. */
    public static f_2 a(Context context, int widthDp) {
        return new f_2(widthDp);
    }
}
