/*
 * Drives the resize screen under Robolectric. It checks the toast before any pick, the size label
 * after picking a 1700 by 1000 JPEG, and a failed save when a plain file blocks the Photo Crop
 * folder. It then checks the 850 by 500 JPEG written after the fourth size option, the formatted
 * size labels, and that the check card opens MyImageActivity.
 */
package com.torralia.cropimage.cropphoto.cutimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.torralia.cropimage.cropphoto.cutimage.activity.ImageCompressActivity;
import com.torralia.cropimage.cropphoto.cutimage.activity.MyImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageCompressActivityTest {

    @Test
    public void resizeWritesJpegThatFitsChosenSize() throws Exception {
        ImageCompressActivity activity = TestScreens.openTile(1, ImageCompressActivity.class);
        // Resizing before any pick must only show the prompt toast.
        activity.resizeImageCard.performClick();
        assertEquals("Please Select an image!", ShadowToast.getTextOfLatestToast());

        activity.selectImageCard.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File source = TestScreens.jpeg(activity.getFilesDir(), "holiday.jpg", 1700, 1000);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        // The original size label uses the same formatFileSize as the checks below.
        assertEquals("Size : " + activity.formatFileSize(source.length()), activity.actualSizeText.getText().toString());

        // A file where the folder should be: nothing is saved, and the user is told so.
        File blocked = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Photo Crop");
        // A plain file named Photo Crop stops the folder from being created, so the save must fail
        // and the compressed size stays "-".
        assertTrue(blocked.createNewFile());
        activity.resizeImageCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) activity.qualityDialog.findViewById(R.id.qualityrecyclerview)).getChildAt(3).performClick();
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Size : -", activity.compressedSizeText.getText().toString());
        assertTrue(blocked.delete());

        activity.resizeImageCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sizes = activity.qualityDialog.findViewById(R.id.qualityrecyclerview);
        // Seven size options; choosing one must close the dialog.
        assertEquals(7, sizes.getChildCount());
        sizes.getChildAt(3).performClick();
        assertFalse(activity.qualityDialog.isShowing());

        // The output keeps the source name with a .jpeg extension, under the app's external
        // pictures folder, the photoDir rule from Q onward.
        File written = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Photo Crop/holiday.jpeg");
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(written.getPath(), bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        // The fourth option halves each side: 1700 by 1000 becomes 850 by 500.
        assertEquals(850, bounds.outWidth);
        assertEquals(500, bounds.outHeight);
        assertEquals("Size : " + activity.formatFileSize(written.length()), activity.compressedSizeText.getText().toString());

        activity.checkImageCard.performClick();
        TestScreens.open(activity, MyImageActivity.class);
    }

    @Test
    public void fileSizeUnits() {
        ImageCompressActivity activity = new ImageCompressActivity();
        // Zero and negative sizes give "0"; 1536 is 1.5 times 1024, giving "1.5 KB"; a whole 2
        // times 1024 times 1024 prints as "2 MB" with no decimal.
        assertEquals("0", activity.formatFileSize(0));
        assertEquals("0", activity.formatFileSize(-3));
        assertEquals("500 B", activity.formatFileSize(500));
        assertEquals("1.5 KB", activity.formatFileSize(1536));
        assertEquals("2 MB", activity.formatFileSize(2 * 1024 * 1024));
    }
}
