/*
 * Helpers that start screens the way the app links them and make image files for them. openTile
 * builds the home screen, taps a tile, and hands over to open, which takes the intent the shadow
 * recorded, checks its target class and builds that activity from it. jpeg writes a real, detailed
 * JPEG; forgetProviderFolders clears FileProvider's static folder cache and must run before a test
 * creates files it will share.
 */
package com.torralia.cropimage.cropphoto.cutimage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.torralia.cropimage.cropphoto.cutimage.activity.MainActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

/** Starts screens the way the app joins them, and makes real images for them. */
final class TestScreens {

    /** Taps home tile `tile` and starts the screen that it asks for, which must be `type`. */
    static <T extends Activity> T openTile(int tile, Class<T> type) {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // tiles are laid out as children.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.recyclerview);
        // tile is a child position among the laid-out tiles.
        tiles.getChildAt(tile).performClick();
        return open(main, type);
    }

    /** Starts the screen that `from` last asked for, which must be `type`. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // This takes the recorded intent off the shadow's queue, so a second open for the same tap
        // gets null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test when the tap led to another screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work the new screen posted during setup before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A real JPEG of width x height, striped so that its quality shows in its size. */
    static File jpeg(File dir, String name, int width, int height) throws IOException {
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // A line every 4 px, from (x, 0) to (width - x, height), so the lines cross and the
        // picture has detail for JPEG to encode.
        for (int x = 0; x < width; x += 4) {
            // Colour varies with x, masked to 24 bits with alpha forced opaque.
            paint.setColor(0xff000000 | (x * 0x9e3779 & 0xffffff));
            canvas.drawLine(x, 0, width - x, height, paint);
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /**
     * FileProvider keeps the folders it resolved in a static cache, and each test has folders of
     * its own: tests that share files call this first.
     */
    static void forgetProviderFolders() throws ReflectiveOperationException {
        // Reflection on FileProvider's private static field; getDeclaredField throws if the
        // library names it otherwise.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
