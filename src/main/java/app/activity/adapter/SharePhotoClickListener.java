/*
 * Shares one image file through the system chooser. The file is turned into a content URI with
 * FileProvider and sent as the stream of a SEND intent.
 */
package app.activity.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class SharePhotoClickListener
        implements View.OnClickListener {
    public final ImagePagerAdapter adapter;
    public final File file;

    public SharePhotoClickListener(ImagePagerAdapter paramImagePagerAdapter, File paramFile) {
        this.adapter = paramImagePagerAdapter;
        this.file = paramFile;
    }

    public void onClick(View paramAnonymousView) {
        // The authority is the package name plus ".provider", and it must match a FileProvider
        // declared for the app that covers this file's folder.
        Uri localUri = FileProvider.getUriForFile(this.adapter.context, this.adapter.context.getApplicationContext().getPackageName() + ".provider", this.file);
        Intent localIntent = new Intent("android.intent.action.SEND");
        localIntent.setType("image/*");
        localIntent.putExtra("android.intent.extra.STREAM", localUri);
        try {
            this.adapter.context.startActivity(Intent.createChooser(localIntent, "Share Image using"));
            return;
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            // Shows a toast instead of letting the exception end the app when no activity can take
            // the intent.
            Toast.makeText(this.adapter.context, "No application found to open this file.", Toast.LENGTH_LONG).show();
        }
    }
}
