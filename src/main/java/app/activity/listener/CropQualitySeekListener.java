/*
 * Keeps CropActivity's quality label in step with its seek bar by formatting each new progress
 * value with the format_quality_d string.
 */
package app.activity.listener;

import android.widget.SeekBar;

import com.torralia.cropimage.cropphoto.cutimage.R;
import com.torralia.cropimage.cropphoto.cutimage.activity.CropActivity;

public class CropQualitySeekListener
        implements SeekBar.OnSeekBarChangeListener {
    public final CropActivity activity;

    public CropQualitySeekListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int paramAnonymousInt, boolean paramAnonymousBoolean) {
        // Runs for user drags and for changes made in code alike; progress 80 is passed as the
        // single format argument.
        activity.qualityText.setText(String.format(this.activity.getString(R.string.format_quality_d), new Object[]{paramAnonymousInt}));
    }

    @Override
    public void onStartTrackingTouch(SeekBar paramAnonymousSeekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar paramAnonymousSeekBar) {
    }
}
