/*
 * Enables CropActivity's quality seek bar only while the radio_jpeg button is checked. Checking
 * any other button in the group disables the bar.
 */
package app.activity.listener;

import android.widget.RadioGroup;

import com.torralia.cropimage.cropphoto.cutimage.R;
import com.torralia.cropimage.cropphoto.cutimage.activity.CropActivity;

public class CropJpegRadioListener
  implements RadioGroup.OnCheckedChangeListener
{
  public final CropActivity activity;
  
  public CropJpegRadioListener(CropActivity activity) { this.activity = activity; }

  @Override
  public void onCheckedChanged(RadioGroup group, int id)
  {
    activity.qualitySeekBar.setEnabled(id == R.id.radio_jpeg);
  }
}
