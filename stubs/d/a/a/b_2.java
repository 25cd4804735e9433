/*
 * Stand-in for the image compressor's options, under the name the app's code uses: what the
 * output may measure and how it is written. The decoding is in c_2 beside it.
 */
package d.a.a;

import android.content.Context;
import android.graphics.Bitmap;

public class b_2 {
    public final Context a;
    /** Largest width of the output, in pixels. */
    public int b = 1280;
    /** Largest height of the output, in pixels. */
    public int c_4 = 1280;
    public Bitmap.CompressFormat d = Bitmap.CompressFormat.JPEG;
    public Bitmap.Config e = Bitmap.Config.ARGB_8888;
    /** Quality, 0 to 100. */
    public int f = 80;
    /** Folder that the output goes to. */
    public String g;

    public b_2(Context context, String folderPath) {
        this.a = context;
        this.g = folderPath;
    }
}
