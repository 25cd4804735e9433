/*
 * Lists the saved images in a three-column grid and owns the folder rule that the crop screen also
 * uses. photoDir picks the pictures root by API level, and listImages reads that folder once,
 * newest first, into the items that ImageListAdapter binds.
 */
package com.torralia.cropimage.cropphoto.cutimage.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torralia.cropimage.cropphoto.cutimage.R;

import app.activity.adapter.ImageListAdapter;
import app.activity.listener.MyImageBackClickListener;
import app.activity.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of the saved images. Tapping one opens LastMyImageActivity at the same position.
 */
public class MyImageActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_image);
        findViewById(R.id.ic_back).setOnClickListener(new MyImageBackClickListener(this));

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        // Three columns; the list is read once here and does not refresh on return to this screen.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new ImageListAdapter(this, listImages(this)));
    }

    /**
     * The "Photo Crop" pictures folder, by the same rule as ImageCompressActivity.compressImage.
     */
    public static File photoDir(Context context) {
        // From Q onward this is the app's own external pictures folder, which needs no storage
        // permission; before Q it is the shared public Pictures folder.
        File pictures = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(pictures, "Photo Crop");
    }

    /**
     * The files of photoDir, newest first: the order of LastMyImageActivity.loadImages, so a
     * position here is the same image there.
     */
    public static ArrayList<ImageItem> listImages(Context context) {
        ArrayList<ImageItem> items = new ArrayList<>();
        // listFiles returns null when the folder does not exist or cannot be read, which gives an
        // empty grid.
        File[] files = photoDir(context).listFiles();
        if (files == null) {
            return items;
        }
        // Compares b to a, so larger lastModified comes first: times 200 and 100 sort as 200, 100.
        // Arrays.sort on objects is stable, so equal times keep listFiles order.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            ImageItem item = new ImageItem();
            item.uri = Uri.fromFile(file);
            item.path = file.getAbsolutePath();
            items.add(item);
        }
        return items;
    }
}
