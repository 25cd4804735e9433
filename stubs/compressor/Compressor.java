/*
 * Stand-in for the image compressor's options: what the output may measure and how it is
 * written. The decoding is in ImageUtil beside it.
 */
package compressor;

import android.content.Context;
import android.graphics.Bitmap;

public class Compressor {
    public final Context context;
    /** Largest width of the output, in pixels. */
    public int maxWidth = 1280;
    /** Largest height of the output, in pixels. */
    public int maxHeight = 1280;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    /** Quality, 0 to 100. */
    public int quality = 80;
    /** Folder that the output goes to. */
    public String destinationDirectoryPath;

    public Compressor(Context context, String destinationDirectoryPath) {
        this.context = context;
        this.destinationDirectoryPath = destinationDirectoryPath;
    }
}
