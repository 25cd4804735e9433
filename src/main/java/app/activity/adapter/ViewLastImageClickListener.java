/*
 * Opens LastMyImageActivity for the tapped list entry, passing the entry's position as the int
 * extra "pos".
 */
package app.activity.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.torralia.cropimage.cropphoto.cutimage.activity.LastMyImageActivity;

public class ViewLastImageClickListener implements View.OnClickListener {
    public final ImageListAdapter adapter;
    public final int position;

    public ViewLastImageClickListener(ImageListAdapter paramImageListAdapter, int paramInt) {
        this.adapter = paramImageListAdapter;
        this.position = paramInt;
    }

    public void onClick(View paramAnonymousView) {
        Intent localIntent = new Intent(this.adapter.context, LastMyImageActivity.class);
        // The key "pos" must match the one LastMyImageActivity reads, or the position is lost.
        localIntent.putExtra("pos", this.position);
        try {
            this.adapter.context.startActivity(localIntent);
            return;
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            // Shows a toast instead of letting the exception end the app when the activity cannot
            // be started.
            Toast.makeText(this.adapter.context, "No application found to open this file.", Toast.LENGTH_LONG).show();
        }
    }
}
