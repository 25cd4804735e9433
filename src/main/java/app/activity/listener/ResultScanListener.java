/*
 * Receives media scanner completion for CropResultActivity but takes no action, and the
 * constructor keeps no reference to the activity.
 */
package app.activity.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.torralia.cropimage.cropphoto.cutimage.activity.CropResultActivity;

public class ResultScanListener
        implements MediaScannerConnection.OnScanCompletedListener {
    public ResultScanListener(CropResultActivity activity) {
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
    }
}
