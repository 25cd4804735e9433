/*
 * Sends a tap on CropActivity's back button to the activity's onBackPressed, the same path the
 * system back key takes.
 */
package app.activity.listener;

import android.view.View;

import com.torralia.cropimage.cropphoto.cutimage.activity.CropActivity;

public class CropBackClickListener implements View.OnClickListener
{
	public final CropActivity activity;

	public CropBackClickListener(CropActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View paramAnonymousView)
	{
		activity.onBackPressed();
	}
}
