/*
 * Sends a tap on CropResultActivity's back button to the activity's onBackPressed, the same path
 * the system back key takes.
 */
package app.activity.listener;

import android.view.View;

import com.torralia.cropimage.cropphoto.cutimage.activity.CropResultActivity;

public class ResultBackClickListener implements View.OnClickListener
{
	public final CropResultActivity activity;

	public ResultBackClickListener(CropResultActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View paramAnonymousView)
	{
		activity.onBackPressed();
	}
}
