/*
 * Lets the user pick an image, shows it with its file size, then shrinks a copy to one of seven
 * square bounds and saves it as a JPEG next to a preview of the result. The steps run in order:
 * the select card opens the system picker, onActivityResult turns the returned Uri into
 * selectedImageFile, the resize card opens a dialog listing the bounds, and onQualitySelected
 * turns a list position into a bound for compressImage. Each card's pulsing animation moves to the
 * next step as the user advances. The chosen file, the open dialog and the output path are kept in
 * fields shared by these methods.
 */
package com.torralia.cropimage.cropphoto.cutimage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.activity.adapter.QualityAdapter;
import app.activity.listener.CompressBackClickListener;
import app.activity.listener.CompressScanListener;

import com.torralia.cropimage.cropphoto.cutimage.R;

import compressor.Compressor;
import compressor.FileUtil;
import compressor.ImageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Objects;

/**
 * Holds the views and state for the pick, resize and save flow; onCreate must bind the views
 * before any other method touches them.
 */
public class ImageCompressActivity extends AppCompatActivity {

    public CardView checkImageCard;
    public CardView resizeImageCard;
    public CardView selectImageCard;
    public ImageView actualImage;
    public ImageView compressedImage;
    public TextView actualSizeText;
    public TextView compressedSizeText;

    /**
     * Stays null until a pick succeeds; the resize card refuses to open the dialog while it is
     * null.
     */
    public File selectedImageFile;
    /**
     * The most recently written output file, read back for the preview and the size label.
     */
    public File compressedFile;
    /**
     * Rebuilt on every resize click and dismissed by onQualitySelected, so that method needs a
     * dialog to have been created first.
     */
    public Dialog qualityDialog;
    /**
     * Recomputed on each compressImage call, so it always matches the current Android version's
     * storage rule.
     */
    public String outputDirPath;

    public void check_image(View view) {
        startActivity(new Intent(this, MyImageActivity.class));
    }


    /**
     * Request code 1 ties this picker launch to the check in onActivityResult.
     */
    public void chooseImage(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for other request codes, or a cancelled picker, are ignored here.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            if (intent == null) {
                Toast.makeText(this, "Failed to open picture!", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Turns the picked content Uri into a File so its length and path can be read;
                // failures land in the IOException handler below.
                selectedImageFile = FileUtil.from(this, intent.getData());
                Glide.with(this)
                        .load(BitmapFactory.decodeFile(selectedImageFile.getAbsolutePath()))
                        .into(actualImage);

                // formatFileSize turns the raw byte count into a label such as "Size : 1.5 MB".
                actualSizeText.setText(String.format("Size : %s", formatFileSize(selectedImageFile.length())));
                selectImageCard.clearAnimation();
                checkImageCard.clearAnimation();
                // Pulsing moves to the resize card to show the next step.
                resizeImageCard.startAnimation(
                        AnimationUtils.loadAnimation(this, R.anim.zoominout));
                // Clears any earlier result so the old output is not shown beside the new source.
                resetPreview();

            } catch (IOException e) {
                Toast.makeText(this, "Failed to Load Image " +e, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_compress);

        LinearLayout progress_circular = (LinearLayout) findViewById(R.id.id_progress_circular);

        actualImage = (ImageView) findViewById(R.id.actual_image);
        compressedImage = (ImageView) findViewById(R.id.compressed_image);
        actualSizeText = (TextView) findViewById(R.id.actual_size);
        compressedSizeText = (TextView) findViewById(R.id.compressed_size);

        selectImageCard = (CardView) findViewById(R.id.id_select_image);
        resizeImageCard = (CardView) findViewById(R.id.id_Resize_image);
        checkImageCard = (CardView) findViewById(R.id.id_check_image);

        // Only the select card pulses at first, as it is the first step.
        selectImageCard.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoominout));

        selectImageCard.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chooseImage(view);
                    }
                });

        resizeImageCard.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a picked image there is nothing to resize, so the dialog is not
                        // built.
                        if (selectedImageFile == null) {
                            Toast.makeText(
                                    ImageCompressActivity.this,
                                    "Please Select an image!",
                                    Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                        resizeImageCard.clearAnimation();
                        // Pulsing passes to the check card, the step after resizing.
                        checkImageCard.startAnimation(AnimationUtils.loadAnimation(ImageCompressActivity.this, R.anim.zoominout));

                        // Titles and colours line up by index with the positions handled in
                        // onQualitySelected, so all three must keep the same order and length.
                        String[] sizeTitles = {
                                "550 * 550 ", "650 * 650", "750 * 750", "850 * 850", "950 * 950", "1050 * 1050", "1250 * 1250"
                        };
                        int[] sizePreviewColors = {
                                getResources().getColor(R.color.purple_7),
                                getResources().getColor(R.color.purple_6),
                                getResources().getColor(R.color.purple_5),
                                getResources().getColor(R.color.purple_4),
                                getResources().getColor(R.color.purple_3),
                                getResources().getColor(R.color.purple_2),
                                getResources().getColor(R.color.purple_1)
                        };

                        qualityDialog = new Dialog(ImageCompressActivity.this);
                        qualityDialog.setContentView(R.layout.dialog_quality);
                        qualityDialog.setCancelable(true);
                        RecyclerView recyclerView = (RecyclerView) qualityDialog.findViewById(R.id.qualityrecyclerview);
                        // The adapter is given the activity along with the titles and colours, one
                        // entry per list position.
                        QualityAdapter qualityAdapter = new QualityAdapter(ImageCompressActivity.this, sizeTitles, sizePreviewColors);
                        // false keeps items in normal order.
                        recyclerView.setLayoutManager(new LinearLayoutManager(ImageCompressActivity.this, RecyclerView.VERTICAL, false));
                        recyclerView.setAdapter(qualityAdapter);
                        qualityDialog.show();
                        Window window = qualityDialog.getWindow();
                        // Called after show(), so the dialog's window exists. It is made
                        // full width and as tall as its content.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            Objects.requireNonNull(window);
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                    }
                });

        // Opens MyImageActivity through check_image.
        checkImageCard.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        check_image(view);
                    }
                });


        // Starts the result area empty, before any image has been compressed.
        resetPreview();

        ImageView ic_back = (ImageView) findViewById(R.id.ic_back);
        ic_back.setOnClickListener(new CompressBackClickListener(ImageCompressActivity.this));

        TextView titletext = (TextView) findViewById(R.id.titletext);
        titletext.setText("Image Resize");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Empties the result image and size label, both before showing a new pick and before showing a
     * new output.
     */
    public final void resetPreview() {
        compressedImage.setImageDrawable(null);
        compressedSizeText.setText("Size : -");
    }

    /**
     * Picks a unit by taking the base-1024 logarithm of the size. For 1536 bytes,
     * log10(1536)/log10(1024) is about 1.06, which truncates to 1, so 1536/1024 = 1.5 gives "1.5
     * KB". For 500 bytes the exponent is 0, giving "500 B".
     */
    public String formatFileSize(long size) {
        // Zero or negative sizes return "0" with no unit, because the logarithm of those is
        // undefined.
        if (size <= 0) {
            return "0";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int log10 = (int) (Math.log10((double) size) / Math.log10(1024.0d));
        // The pattern keeps at most one decimal and groups thousands, so 1126.4 KB would print as
        // "1,126.4".
        return new DecimalFormat("#,##0.#").format(((double) size) / Math.pow(1024.0d, (double) log10)) + " " + units[log10];
    }

    /**
     * Positions 0 to 6 map to bounds from 550 to 1250 in the same order as the dialog titles. Each
     * case closes the dialog before compressing.
     */
    public void onQualitySelected(int position) {
        switch (position) {
            case 0:
                this.qualityDialog.dismiss();
                compressImage(550);
                return;
            case 1:
                this.qualityDialog.dismiss();
                compressImage(650);
                return;
            case 2:
                this.qualityDialog.dismiss();
                compressImage(750);
                return;
            case 3:
                this.qualityDialog.dismiss();
                compressImage(850);
                return;
            case 4:
                this.qualityDialog.dismiss();
                compressImage(950);
                return;
            case 5:
                this.qualityDialog.dismiss();
                compressImage(1050);
                return;
            case 6:
                this.qualityDialog.dismiss();
                compressImage(1250);
                return;
            // Any other position does nothing and leaves the dialog open.
            default:
                return;
        }
    }


    /**
     * Resizes the selected image to the given size, saves it as a JPEG in the
     * "Photo Crop" pictures folder and shows the result.
     */
    public final void compressImage(int reqHeight) {

        // From Android Q, files go to the app's own external pictures folder. Older versions use
        // the shared public pictures folder. Both paths end in a "Photo Crop" subfolder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            outputDirPath = new StringBuilder().append(getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES).toString()).append(File.separator).append("Photo Crop").toString();
            Log.e("ImageCompressActivity", "sizeimage: " + outputDirPath);
        } else {
            outputDirPath = new StringBuilder().append( Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).toString()).append(File.separator).append("Photo Crop").toString();
            Log.e("ImageCompressActivity", "sizeimage: " + outputDirPath);
        }
        File compressOutputFile = new File(outputDirPath);
        File imageFile = selectedImageFile;
        // The Compressor object is used here only to carry settings into the ImageUtil call below.
        Compressor compressOptions = new Compressor(this, null);
        // Width and height get the same value, so the image is scaled to fit within a reqHeight by
        // reqHeight square.
        compressOptions.maxHeight = reqHeight;
        compressOptions.maxWidth = reqHeight;
        // JPEG at quality 90 sets both the encoder and the ".jpeg" extension built further down.
        compressOptions.quality = 90;
        compressOptions.compressFormat = Bitmap.CompressFormat.JPEG;
        compressOptions.destinationDirectoryPath = compressOutputFile.getAbsolutePath();
        FileOutputStream fileOutputStream = null;
        // The output name is built from the first part that FileUtil.splitFileName returns for the
        // source file's name.
        String[] imgName = FileUtil.splitFileName(FileUtil.getFileName(compressOptions.context, Uri.fromFile(imageFile)));
        File imgFile = new File(compressOptions.destinationDirectoryPath);
        // Creates the "Photo Crop" folder and any missing parents on first use.
        if (!imgFile.exists()) {
            imgFile.mkdirs();
        }
        // The enum name JPEG is lowercased, so a source named "photo.png" becomes "photo.jpeg".
        // Saving the same source again overwrites the earlier output, because FileOutputStream
        // truncates an existing file.
        String fileName = imgName[0] + "." + compressOptions.compressFormat.name().toLowerCase();
        String absolutePath = imgFile.getAbsolutePath() + File.separator + fileName;
        try {
            fileOutputStream = new FileOutputStream(absolutePath);
            // Decodes the source scaled to the bounds and config from the settings, then encodes
            // it straight into the open stream.
            ImageUtil.decodeScaledBitmap(compressOptions.context, Uri.fromFile(imageFile), compressOptions.maxWidth, compressOptions.maxHeight, compressOptions.bitmapConfig).compress(compressOptions.compressFormat, compressOptions.quality, fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(ImageCompressActivity.this, "Image could not be saved", Toast.LENGTH_LONG).show();
            return;
        } finally {
            // The stream is closed whether or not writing succeeded; an error while closing is
            // ignored.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
        }
        // Reopened from the same path that was just written, so the preview and the size label
        // show the saved file.
        compressedFile = new File(absolutePath);
        try {
            // Scans the new file, now that it is written, so the gallery lists it.
            MediaScannerConnection.scanFile(this, new String[]{compressedFile.getAbsolutePath()}, null, new CompressScanListener(this));
        } catch (Exception e) {
            // A scan failure is only logged; the file is already saved and the preview still runs.
            e.printStackTrace();
            Log.i("TAG", "There was an issue scanning gallery.");
        }

        resetPreview();

        // Decodes the whole saved file into a bitmap for Glide to display.
        Glide.with(this)
                .load(BitmapFactory.decodeFile(compressedFile.getAbsolutePath()))
                .into(compressedImage);

        // The size label shows how many bytes the output takes, for comparison with the source
        // size shown above it.
        compressedSizeText.setText(String.format("Size : %s", formatFileSize(compressedFile.length())));
        Toast.makeText(ImageCompressActivity.this, "Compressed image save in " + compressedFile.getPath(), Toast.LENGTH_LONG).show();
        Log.e("ImageCompressActivity", "Compressed image save in " + compressedFile.getPath());
        Log.d("Compressor", "Compressed image save in " + compressedFile.getPath());
    }
}
