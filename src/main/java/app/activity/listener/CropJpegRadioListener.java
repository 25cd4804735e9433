package app.activity.listener;

import android.widget.RadioGroup;
import android.widget.SeekBar;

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
    boolean bool = false;
    SeekBar localSeekBar = activity.qualitySeekBar;

    // The quality seek bar is enabled only while radio_jpeg is checked. Any other id disables it.
    if (id == R.id.radio_jpeg) {
      bool = true;
    }
    localSeekBar.setEnabled(bool);
  }
}
