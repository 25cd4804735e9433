/*
 * Opens the cropped image whose URI is the data of CropResultActivity's intent by handing it to
 * the activity's openImage.
 */
package app.activity.listener;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.torralia.cropimage.cropphoto.cutimage.R;
import com.torralia.cropimage.cropphoto.cutimage.activity.CropResultActivity;

public class ResultOpenClickListener implements View.OnClickListener
{
  public final CropResultActivity activity;
  
  public ResultOpenClickListener(CropResultActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View paramAnonymousView)
  {
    Uri localUri = activity.getIntent().getData();
    // Only file URIs go on; a missing URI or another scheme, such as content, shows the generic
    // error toast and returns.
    if ((localUri == null) || (!localUri.getScheme().equals("file"))) {
      Toast.makeText(activity, activity.getString(R.string.toast_unexpected_error), Toast.LENGTH_SHORT).show();
      return;
    }

		try
		{
			activity.openImage(activity.getIntent().getData());
		}
		catch (Exception localException)
		{
			// Any failure from openImage is shown as its message and logged with the URI under the
			// tag CropResultActivity.
			Toast.makeText(activity, localException.getMessage(), Toast.LENGTH_SHORT).show();
			Log.e("CropResultActivity", localUri.toString(), localException);
		}
	}
}
