/*
 * Makes a back button in ImageCompressActivity behave like the system back button by calling the
 * activity's onBackPressed.
 */
package app.activity.listener;

import android.view.View;

import com.torralia.cropimage.cropphoto.cutimage.activity.ImageCompressActivity;

public class CompressBackClickListener implements View.OnClickListener {
    public final ImageCompressActivity activity;

    public CompressBackClickListener(ImageCompressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramAnonymousView) {
        activity.onBackPressed();
    }
}
