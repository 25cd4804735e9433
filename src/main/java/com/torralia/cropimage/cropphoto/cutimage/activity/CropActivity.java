/*
 * Lets the user pick an image through a content chooser, crops it in a CropImageView, and writes
 * the crop to a new time-named file in MyImageActivity.photoDir. Picking runs from the pick button
 * through onActivityResult, which loads the bitmap and sets imagePicked. The crop button calls
 * saveCrop, which reads the format group and the quality seek bar at that moment. The back,
 * quality and format listeners receive this activity, whose view fields are public.
 */
package com.torralia.cropimage.cropphoto.cutimage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.edmodo.cropper.CropImageView;
import com.torralia.cropimage.cropphoto.cutimage.R;

import app.activity.listener.CropBackClickListener;
import app.activity.listener.CropJpegRadioListener;
import app.activity.listener.CropQualitySeekListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops a picked image and saves the crop as JPEG or PNG into the "Photo Crop" pictures folder,
 * then shows it in CropResultActivity.
 */
public class CropActivity extends AppCompatActivity {

    public SeekBar qualitySeekBar;
    public TextView qualityText;
    public CropImageView cropImageView;
    public RadioGroup formatGroup;
    /**
     * Stays false until a picture is picked; crop refuses to run before that.
     */
    public boolean imagePicked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        findViewById(R.id.ic_back).setOnClickListener(new CropBackClickListener(this));
        cropImageView = findViewById(R.id.crop_image_view);
        qualityText = findViewById(R.id.qualityText);
        qualitySeekBar = findViewById(R.id.quality_seek_bar);
        qualitySeekBar.setOnSeekBarChangeListener(new CropQualitySeekListener(this));
        // Set after the listener is attached, so the change from 0 to 90 reaches the listener and
        // the label starts in step with the bar.
        qualitySeekBar.setProgress(90);
        formatGroup = findViewById(R.id.radio_format);
        // In the test, checking PNG disables the seek bar and checking JPEG enables it again.
        formatGroup.setOnCheckedChangeListener(new CropJpegRadioListener(this));

        findViewById(R.id.button_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Request code 1 must match the check in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
        findViewById(R.id.button_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCrop();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick, another request code or a result without data leaves the current image
        // and imagePicked unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && intent != null && intent.getData() != null) {
            // Try-with-resources closes the stream; a missing or unreadable source makes
            // openInputStream throw FileNotFoundException, which the IOException catch turns into
            // a toast.
            try (InputStream in = getContentResolver().openInputStream(intent.getData())) {
                cropImageView.setImageBitmap(BitmapFactory.decodeStream(in));
                imagePicked = true;
            } catch (IOException e) {
                Toast.makeText(this, "Failed to Load Image " + e, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes the crop in the checked format, at the seek bar's quality, and opens the result.
     */
    public void saveCrop() {
        if (!imagePicked) {
            Toast.makeText(this, "Please Select an image!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any other checked id, including -1 when nothing is checked, means JPEG.
        boolean png = formatGroup.getCheckedRadioButtonId() == R.id.radio_png;
        File dir = MyImageActivity.photoDir(this);
        // The result of mkdirs is not checked: if the folder cannot exist, the FileOutputStream
        // below throws FileNotFoundException and its message is toasted.
        dir.mkdirs();
        // The name is crop_ plus the millisecond clock, for example crop_<millis>.png, so two
        // saves in different milliseconds never share a file.
        File file = new File(dir, "crop_" + System.currentTimeMillis() + (png ? ".png" : ".jpeg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is the seek bar's 0 to 100 progress; Bitmap.compress ignores it for PNG,
            // which is lossless.
            cropImageView.getCroppedImage().compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                    qualitySeekBar.getProgress(), out);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // CropResultActivity acts only on a file: Uri, which is what Uri.fromFile gives.
        startActivity(new Intent(this, CropResultActivity.class).setData(Uri.fromFile(file)));
    }
}
