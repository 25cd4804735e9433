/*
 * Makes a back button in MyImageActivity behave like the system back button by calling the
 * activity's onBackPressed.
 */
package app.activity.listener;

import android.view.View;

import com.torralia.cropimage.cropphoto.cutimage.activity.MyImageActivity;

public class MyImageBackClickListener implements View.OnClickListener {
    public final MyImageActivity activity;

    public MyImageBackClickListener(MyImageActivity paramMyImagesActivity) {
        this.activity = paramMyImagesActivity;
    }

    @Override
    public void onClick(View paramAnonymousView) {
        this.activity.onBackPressed();
    }
}
