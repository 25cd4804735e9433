/*
 * Stand-in for the ad service's banner size. The ad service itself is not part of this project:
 * this keeps the width the app asks for and shows nothing.
 */
package ads;

import android.content.Context;

public class AdSize {
    /** Banner width in dp. */
    public final int width;

    public AdSize(int width) {
        this.width = width;
    }

    /** The adaptive banner size for a container widthDp wide. */
    public static AdSize adaptiveBanner(Context context, int widthDp) {
        return new AdSize(widthDp);
    }
}
