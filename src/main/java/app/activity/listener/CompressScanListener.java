/*
 * Receives media scanner completion for ImageCompressActivity but takes no action, and the
 * constructor keeps no reference to the activity.
 */
package app.activity.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.torralia.cropimage.cropphoto.cutimage.activity.ImageCompressActivity;

public class CompressScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public CompressScanListener(ImageCompressActivity compress) {
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
    }

}
