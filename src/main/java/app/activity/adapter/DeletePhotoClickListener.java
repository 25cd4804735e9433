package app.activity.adapter;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.torralia.cropimage.cropphoto.cutimage.R;

import app.activity.model.ImageItem;

import java.io.File;

public class DeletePhotoClickListener
		implements View.OnClickListener
{
	public final ImagePagerAdapter adapter;
	public final ImageItem item;
	public final int position;

	public DeletePhotoClickListener(ImagePagerAdapter paramImagePagerAdapter, int paramInt, ImageItem item)
	{
		this.adapter = paramImagePagerAdapter;
		this.position = paramInt;
		this.item = item;
	}

	public void onClick(View paramAnonymousView)
	{
        final Dialog localDialog = new Dialog(adapter.context);
        localDialog.setContentView(R.layout.dialog_delete);
		((Button)localDialog.findViewById(R.id.buttonYES)).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View paramAnonymous2View)
			{
				// The path is looked up by the position captured when the listener was made.
				String str = adapter.items.get(position).path;
				File file = new File(str);
                try
                {
                    // If item is null or the file no longer exists, nothing changes and the dialog
                    // stays open.
                    if ((item != null) && (file.exists()))
                    {
                        // The entry is removed from the list and the toast is shown even if
                        // delete() returns false. Only a successful delete starts the media scan.
                        boolean bool = file.delete();
						adapter.items.remove(position);
						adapter.notifyDataSetChanged();
						localDialog.dismiss();
						Toast.makeText(adapter.context, "File was Deleted", Toast.LENGTH_SHORT).show();
						if (bool) {
							MediaScannerConnection.scanFile(adapter.context, new String[] { str, str }, new String[] { "image/jpeg" }, new MediaScannerConnection.MediaScannerConnectionClient()
							{

								public void onMediaScannerConnected()
								{

								}

								public void onScanCompleted(String s, Uri uri)
								{
									Log.d("Video path: ", s);
								}
							});
						}
                    }
                }
                catch (Exception localException)
				{
					// Failures are only printed, and the dialog stays open.
					localException.printStackTrace();
				}
			}
		});
		((Button)localDialog.findViewById(R.id.buttonNO)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymous2View)
			{
				localDialog.cancel();
			}
		});
		localDialog.show();
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog takes the full width and the
		// height of its content.
		localDialog.getWindow().setLayout(-1, -2);
	}
}
