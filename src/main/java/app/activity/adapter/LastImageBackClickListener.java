/*
 * Makes the pager's back icon act like the system back button in LastMyImageActivity; the
 * adapter's context must be that activity or the cast fails.
 */
package app.activity.adapter;

import android.view.View;

import com.torralia.cropimage.cropphoto.cutimage.activity.LastMyImageActivity;

public class LastImageBackClickListener
		implements View.OnClickListener
{
	public final ImagePagerAdapter adapter;

	public LastImageBackClickListener(ImagePagerAdapter paramImagePagerAdapter)
	{
		this.adapter = paramImagePagerAdapter;
	}

	@Override
	public void onClick(View paramAnonymousView)
	{
		((LastMyImageActivity)this.adapter.context).onBackPressed();
	}
}
