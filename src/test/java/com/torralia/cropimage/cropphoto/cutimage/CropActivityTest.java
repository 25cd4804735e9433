/*
 * Drives the crop and result screens under Robolectric. A real JPEG is written to app storage and
 * returned as the picker's result, then crops are saved in both formats and read back by header.
 * The result screen's open button is checked for a provider Uri with read permission, and missing,
 * foreign or out-of-folder Uris are checked for an error toast. setUp clears cached provider
 * folders before each test.
 */
package com.torralia.cropimage.cropphoto.cutimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.torralia.cropimage.cropphoto.cutimage.activity.CropActivity;
import com.torralia.cropimage.cropphoto.cutimage.activity.CropResultActivity;
import com.torralia.cropimage.cropphoto.cutimage.activity.MyImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Each test builds fresh activities, so cached provider folder roots from an earlier test
        // are dropped first.
        TestScreens.forgetProviderFolders();
    }

    /**
     * inJustDecodeBounds reads only the header, so outMimeType gives the real encoding whatever
     * the file's extension.
     */
    private static String mimeType(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        return bounds.outMimeType;
    }

    /** Crops, and answers the result screen's intent, which holds the file: Uri of the crop. */
    private static Intent crop(CropActivity activity) {
        // Advances the main looper one second so posted work is done before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.button_crop).performClick();
        // getNextStartedActivity removes the intent it returns, so each crop call sees only its
        // own start.
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("file", result.getData().getScheme());
        return result;
    }

    private static File file(Intent intent) {
        return new File(intent.getData().getPath());
    }

    @Test
    public void cropIsSavedInChosenFormatAndShown() throws Exception {
        // Tile 0 of the home grid is Image Crop, as MainActivityTest also shows.
        CropActivity activity = TestScreens.openTile(0, CropActivity.class);
        activity.findViewById(R.id.button_pick).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A 600 by 400 JPEG in the app's files folder; its file: Uri is answered as the picker's
        // result.
        File source = TestScreens.jpeg(activity.getFilesDir(), "beach.jpg", 600, 400);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));

        // PNG must disable the quality bar, since the PNG encoder ignores quality.
        activity.findViewById(R.id.radio_png).performClick();
        assertFalse(activity.qualitySeekBar.isEnabled());
        Intent shown = crop(activity);
        File png = file(shown);
        assertEquals(MyImageActivity.photoDir(activity), png.getParentFile());
        assertEquals("image/png", mimeType(png));

        // Building the result screen from the same intent decodes the crop into the view and
        // records its path with the media scanner shadow.
        CropResultActivity result = Robolectric.buildActivity(CropResultActivity.class, shown).setup().get();
        assertNotNull(((BitmapDrawable) ((ImageView) result.findViewById(R.id.result_image)).getDrawable()).getBitmap());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(png.getPath()));

        activity.findViewById(R.id.radio_jpeg).performClick();
        assertTrue(activity.qualitySeekBar.isEnabled());
        // The same crop is saved at quality 100 and then 40, so only quality differs between the
        // two files.
        activity.qualitySeekBar.setProgress(100);
        File best = file(crop(activity));
        activity.qualitySeekBar.setProgress(40);
        assertEquals("Quality: 40", activity.qualityText.getText().toString());
        File jpeg = file(crop(activity));
        assertEquals("image/jpeg", mimeType(jpeg));
        // Lower quality must give fewer bytes for the same pixels.
        assertTrue(jpeg.length() < best.length());
    }

    @Test
    public void openShowsSavedCropThroughProvider() throws Exception {
        // The image sits in photoDir, inside the provider's folders, so getUriForFile succeeds.
        File image = TestScreens.jpeg(MyImageActivity.photoDir(RuntimeEnvironment.getApplication()), "crop_1.jpeg", 60, 40);
        CropResultActivity result = Robolectric.buildActivity(CropResultActivity.class,
                new Intent().setData(Uri.fromFile(image))).setup().get();
        result.findViewById(R.id.button_open).performClick();
        Intent view = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals(result.getPackageName() + ".provider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        result.findViewById(R.id.ic_back).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void openRefusesMissingOrForeignUri() {
        // No data at all: the open button must show the generic error toast.
        CropResultActivity empty = Robolectric.buildActivity(CropResultActivity.class).setup().get();
        empty.findViewById(R.id.button_open).performClick();
        assertEquals(empty.getString(R.string.toast_unexpected_error), ShadowToast.getTextOfLatestToast());

        CropResultActivity content = Robolectric.buildActivity(CropResultActivity.class,
                new Intent().setData(Uri.parse("content://elsewhere/image.png"))).setup().get();
        content.findViewById(R.id.button_open).performClick();
        assertEquals(content.getString(R.string.toast_unexpected_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(content).getNextStartedActivity());

        // A file outside the provider's folders makes openImage fail: its message is shown.
        CropResultActivity outside = Robolectric.buildActivity(CropResultActivity.class,
                new Intent().setData(Uri.fromFile(new File("/outside/image.png")))).setup().get();
        outside.findViewById(R.id.button_open).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/outside/image.png"));
    }
}
