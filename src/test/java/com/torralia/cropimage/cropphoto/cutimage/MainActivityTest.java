/*
 * Checks the home screen under Robolectric. Its four tiles open the four screens in a two-column
 * grid. The storage prompt stays up until a grant arrives for request code 786. Back asks before
 * leaving, and the banner's width in dp comes from its container, or from the screen while the
 * container is zero wide. The last test opens the policy screen from its tile and leaves it again.
 */
package com.torralia.cropimage.cropphoto.cutimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torralia.cropimage.cropphoto.cutimage.activity.CropActivity;
import com.torralia.cropimage.cropphoto.cutimage.activity.ImageCompressActivity;
import com.torralia.cropimage.cropphoto.cutimage.activity.MainActivity;
import com.torralia.cropimage.cropphoto.cutimage.activity.MyImageActivity;
import com.torralia.cropimage.cropphoto.cutimage.activity.Privacy_Policy_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The permission the home screen asks for and that grantedStorageAsksNothing grants in
     * advance.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void tilesInTwoColumnsOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = activity.findViewById(R.id.recyclerview);
        assertEquals(4, tiles.getChildCount());
        // Tiles 0 and 1 share a top and tile 2 sits lower, which is what two columns give.
        assertEquals(tiles.getChildAt(0).getTop(), tiles.getChildAt(1).getTop());
        assertTrue(tiles.getChildAt(2).getTop() > tiles.getChildAt(0).getTop());

        String[] titles = {"Image Crop", "Image Resize", "My Image", "privacy policy"};
        Class<?>[] screens = {CropActivity.class, ImageCompressActivity.class, MyImageActivity.class, Privacy_Policy_Activity.class};
        for (int i = 0; i < 4; i++) {
            View tile = tiles.getChildAt(i);
            assertEquals(titles[i], ((TextView) tile.findViewById(R.id.title_text)).getText().toString());
            tile.performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void storagePromptStaysUntilGranted() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View prompt = activity.findViewById(R.id.viewforpermition);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request code is 786; results under that code drive the prompt.
        assertEquals(786, request.requestCode);
        assertEquals(STORAGE[0], request.requestedPermissions[0]);
        assertEquals(View.VISIBLE, prompt.getVisibility());

        // -1 is PERMISSION_DENIED and an empty array is a cancelled request; both must leave the
        // prompt visible.
        activity.onRequestPermissionsResult(786, STORAGE, new int[]{-1});
        assertEquals(View.VISIBLE, prompt.getVisibility());
        activity.onRequestPermissionsResult(786, STORAGE, new int[0]);
        assertEquals(View.VISIBLE, prompt.getVisibility());

        // The YES button must send a new request with the same code.
        activity.findViewById(R.id.buttonYES).performClick();
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(786, shadowOf(activity).getLastRequestedPermission().requestCode);

        // 0 is PERMISSION_GRANTED, which must hide the prompt.
        activity.onRequestPermissionsResult(786, STORAGE, new int[]{0});
        assertEquals(View.GONE, prompt.getVisibility());
    }

    @Test
    public void grantedStorageAsksNothing() {
        // With storage already granted, no request is made and the prompt never shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(View.GONE, activity.findViewById(R.id.viewforpermition).getVisibility());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Really Exit?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The negative button closes the dialog and keeps the activity; the positive one below
        // finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bannerTakesContainerWidthInDp() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        // Set before start so the banner is sized from it: 500 px at 2 px a dp gives the 250 dp
        // checked below.
        activity.adContainer.getLayoutParams().width = 500;
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();

        AdView banner = activity.adView;
        assertEquals(1, activity.adContainer.getChildCount());
        assertSame(banner, activity.adContainer.getChildAt(0));
        assertEquals(250, banner.adSizes[0].width);
        assertEquals(activity.getString(R.string.admob_home_page_banner), banner.adUnitId);
        assertTrue(banner.lastRequest != null);

        // Pause, resume and destroy of the activity must reach the banner.
        controller.pause();
        assertTrue(banner.paused);
        controller.resume();
        assertFalse(banner.paused);
        controller.pause().stop().destroy();
        assertTrue(banner.destroyed);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bannerTakesScreenWidthWhileContainerIsZero() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // A GONE container measures zero wide, so the width falls back to the 360 dp screen.
        controller.get().adContainer.setVisibility(View.GONE);
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(360, controller.get().adView.adSizes[0].width);
    }

    @Test
    public void fourthTileShowsShippedPolicy() {
        // Tile 3 is the privacy policy screen.
        Privacy_Policy_Activity policy = TestScreens.openTile(3, Privacy_Policy_Activity.class);
        String text = ((TextView) policy.findViewById(R.id.policy_text)).getText().toString();
        assertEquals(policy.getString(R.string.privacy_policy), text);
        // The shipped policy text must mention the Photo Crop folder the app saves into.
        assertTrue(text.contains("Photo Crop"));

        policy.findViewById(R.id.ic_back).performClick();
        assertTrue(policy.isFinishing());
    }
}
