/*
 * Shows a saved crop and hands it to other apps. onCreate decodes the file named by the intent's
 * file: Uri into the result view and asks the media scanner to index it. The open button's
 * listener gets this activity and can call openImage, which turns the file into a content: Uri
 * through the FileProvider.
 */
package com.torralia.cropimage.cropphoto.cutimage.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.torralia.cropimage.cropphoto.cutimage.R;

import app.activity.listener.ResultBackClickListener;
import app.activity.listener.ResultOpenClickListener;
import app.activity.listener.ResultScanListener;

import java.io.File;

/**
 * Shows the crop saved by CropActivity, whose file: Uri is the intent's data.
 */
public class CropResultActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_result);
        findViewById(R.id.ic_back).setOnClickListener(new ResultBackClickListener(this));
        findViewById(R.id.button_open).setOnClickListener(new ResultOpenClickListener(this));

        Uri uri = getIntent().getData();
        // A null Uri or any scheme but file leaves the image empty and scans nothing.
        if (uri != null && "file".equals(uri.getScheme())) {
            ((ImageView) findViewById(R.id.result_image)).setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
            // The scan adds the file to the media store so gallery apps can list it;
            // ResultScanListener is called when the scan completes.
            MediaScannerConnection.scanFile(this, new String[]{uri.getPath()}, null, new ResultScanListener(this));
        }
    }

    /**
     * Opens the image of a file: Uri for viewing, through the app's FileProvider.
     */
    public void openImage(Uri uri) {
        // The authority must match a FileProvider declared by the app; getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured folders, and the
        // test shows that message reaching a toast.
        Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(uri.getPath()));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(contentUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
