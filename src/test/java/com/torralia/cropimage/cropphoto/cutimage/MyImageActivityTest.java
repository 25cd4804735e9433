/*
 * Robolectric tests of the image grid and the full-screen viewer it opens: newest-first order,
 * opening at the tapped image, sharing through a content Uri, deleting behind a yes/no dialog, and
 * the rating panel that back can show. setUp writes three real JPEGs into the app's photo folder,
 * one minute apart in modification time. Tests reach the viewer either through the home tile and
 * grid, as the app chains them via TestScreens, or directly with viewer(pos). Each test asks for
 * the main looper to idle after a tap so that posted work lands before it asserts.
 */
package com.torralia.cropimage.cropphoto.cutimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torralia.cropimage.cropphoto.cutimage.activity.LastMyImageActivity;
import com.torralia.cropimage.cropphoto.cutimage.activity.MyImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.activity.adapter.ImagePagerAdapter;
import app.activity.adapter.SharePhotoClickListener;

@RunWith(RobolectricTestRunner.class)
public class MyImageActivityTest {
    /**
     * Indexed by age: index i gets the base time plus i minutes, so images[2] is the newest and
     * sorts first in the grid.
     */
    private final File[] images = new File[3];

    /** Three images in Photo Crop, images[0] the oldest. */
    @Before
    public void setUp() throws Exception {
        // Every test has a fresh app folder, so share Uris must not resolve against folders
        // FileProvider cached in an earlier test.
        TestScreens.forgetProviderFolders();
        File dir = MyImageActivity.photoDir(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            images[i] = TestScreens.jpeg(dir, "image" + i + ".jpeg", 40, 30);
            // Distinct times one minute apart make a sort by modification time strict, with no
            // ties.
            images[i].setLastModified(1_000_000_000_000L + i * 60_000L);
        }
    }

    /**
     * Starts the viewer the way the grid does, with the "pos" extra as the page to open at.
     */
    private static LastMyImageActivity viewer(int pos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LastMyImageActivity.class).putExtra("pos", pos);
        LastMyImageActivity viewer = Robolectric.buildActivity(LastMyImageActivity.class, intent).setup().get();
        // Lets work the activity posted during setup, such as filling the pager, run before
        // callers assert.
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    /** The viewer's page that shows file. */
    private static View page(LastMyImageActivity viewer, File file) {
        // Pages are found by the File held in each share button's listener, not by index, because
        // the pager keeps only some pages as children and their child order need not follow
        // adapter order.
        ViewPager pager = viewer.findViewById(R.id.container);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View share = pager.getChildAt(i).findViewById(R.id.button_share);
            if (((SharePhotoClickListener) shadowOf(share).getOnClickListener()).file.equals(file)) {
                return pager.getChildAt(i);
            }
        }
        // Also reached when the file's page is not among the pager's current children.
        throw new AssertionError("no page shows " + file);
    }

    @Test
    public void gridListsNewestFirstAndOpensViewerAtTappedImage() throws InterruptedException {
        // Tile 2 on the home screen leads to this grid.
        MyImageActivity grid = TestScreens.openTile(2, MyImageActivity.class);
        RecyclerView cells = grid.findViewById(R.id.recyclerview);
        // One cell per image in the folder.
        assertEquals(3, cells.getChildCount());
        // With newest first, cell 1 is images[1], so the viewer must open at position 1.
        cells.getChildAt(1).performClick();
        LastMyImageActivity viewer = TestScreens.open(grid, LastMyImageActivity.class);

        ViewPager pager = viewer.findViewById(R.id.container);
        assertEquals(1, pager.getCurrentItem());
        ImagePagerAdapter pages = (ImagePagerAdapter) pager.getAdapter();
        // Same order as the grid: images[2], then images[1], then images[0].
        assertEquals(images[2].getPath(), pages.items.get(0).path);
        assertEquals(images[1].getPath(), pages.items.get(1).path);
        assertEquals(images[0].getPath(), pages.items.get(2).path);
        // The viewer adds exactly one banner view to its container, with the unit id from the
        // my-image banner string.
        assertEquals(1, ((ViewGroup) viewer.findViewById(R.id.ad_view_container)).getChildCount());
        assertEquals(viewer.getString(R.string.admob_my_image_banner), viewer.adView.adUnitId);

        // Glide decodes on its own threads.
        ImageView shown = page(viewer, images[1]).findViewById(R.id.image_view);
        // Waits up to 100 rounds of 20 ms, about two seconds, idling the main looper each round so
        // that Glide's result is delivered.
        for (int i = 0; i < 100 && shown.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(shown.getDrawable() != null);

        // Back on the grid finishes it.
        grid.findViewById(R.id.ic_back).performClick();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void viewerSharesAndDeletes() {
        LastMyImageActivity viewer = viewer(1);
        ViewPager pager = viewer.findViewById(R.id.container);
        page(viewer, images[1]).findViewById(R.id.button_share).performClick();
        // Share starts a chooser that wraps the send intent; its stream is a content Uri whose
        // path ends in the file name.
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith(images[1].getName()));

        // From here on, starting an intent that no activity resolves throws, so the second share
        // reaches the app's "no application" toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page(viewer, images[1]).findViewById(R.id.button_share).performClick();
        assertEquals("No application found to open this file.", ShadowToast.getTextOfLatestToast());

        page(viewer, images[1]).findViewById(R.id.button_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // NO closes the dialog and keeps the file.
        dialog.findViewById(R.id.buttonNO).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(images[1].exists());

        page(viewer, images[1]).findViewById(R.id.button_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonYES).performClick();
        // Lets the posted list update run before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(images[1].exists());
        assertEquals("File was Deleted", ShadowToast.getTextOfLatestToast());
        // The deleted page is gone: 3 pages become 2, and both remaining files still have pages.
        assertEquals(2, pager.getAdapter().getCount());
        page(viewer, images[0]);
        page(viewer, images[2]);

        // A file already gone: nothing changes and the dialog stays.
        assertTrue(images[0].delete());
        // The file was removed behind the app's back, so YES leaves the dialog open and the page
        // count at 2.
        page(viewer, images[0]).findViewById(R.id.button_delete).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonYES).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(2, pager.getAdapter().getCount());

        // A path that cannot be deleted, here a folder that holds another: it stays, and the user is told.
        assertTrue(new File(images[0], "kept").mkdirs());
        // YES on the same dialog, which stayed open after the previous attempt.
        dialog.findViewById(R.id.buttonYES).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("File was not Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void backAsksForRatingOnceThenLeaves() {
        LastMyImageActivity viewer = viewer(0);
        View panel = viewer.findViewById(R.id.layout_rate);
        // The first back shows the rating panel instead of finishing.
        viewer.findViewById(R.id.ic_back).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(viewer.isFinishing());

        // The good choice hides the instructions and shows its own follow-up.
        viewer.findViewById(R.id.lay_good_Hide).performClick();
        assertEquals(View.GONE, viewer.findViewById(R.id.lay_instructions).getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.lay_UseGood).getVisibility());
        // Switching to bad swaps the follow-ups and darkens only the bad label.
        viewer.findViewById(R.id.lay_bad).performClick();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.lay_UseBad).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.lay_UseGood).getVisibility());
        int dark = ContextCompat.getColor(viewer, R.color.color_dark);
        assertEquals(dark, ((TextView) viewer.findViewById(R.id.txt_b)).getCurrentTextColor());
        assertFalse(dark == ((TextView) viewer.findViewById(R.id.txt_g)).getCurrentTextColor());

        // This tab sends mail to the app's address, hides the panel and stores rating "1".
        viewer.findViewById(R.id.lay_TabGood).performClick();
        Intent mail = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().startsWith("mailto:" + viewer.getString(R.string.email_id)));
        assertEquals(View.GONE, panel.getVisibility());
        // lastRating is read from the store only when loadRating is called.
        viewer.loadRating();
        assertEquals("1", viewer.lastRating);

        // With "1" stored, back finishes at once.
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void ratingTabsWithoutMailAppAndStore() {
        LastMyImageActivity viewer = viewer(0);
        // No mail app resolves, so the tab shows the email error toast, yet rating "1" is still
        // stored.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        viewer.findViewById(R.id.lay_TabBad).performClick();
        assertEquals(viewer.getString(R.string.email_error), ShadowToast.getTextOfLatestToast());
        viewer.loadRating();
        assertEquals("1", viewer.lastRating);

        // Activity checks are off again so the store intent is recorded, opening the store page
        // for this package.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        viewer.findViewById(R.id.lay_TabExcelent).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + viewer.getPackageName()),
                shadowOf(viewer).getNextStartedActivity().getData());
    }

    @Test
    public void backDoesNothingForAnUnknownRating() {
        LastMyImageActivity viewer = viewer(0);
        // Only "1" lets back leave; "2" makes back neither finish nor show the panel.
        viewer.rateDb.saveRating("2");
        viewer.onBackPressed();
        assertFalse(viewer.isFinishing());
        assertEquals(View.GONE, viewer.findViewById(R.id.layout_rate).getVisibility());
    }
}
