package app.activity.adapter;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.torralia.cropimage.cropphoto.cutimage.R;

import app.activity.model.ImageItem;

import java.io.File;
import java.io.IOException;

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
				// The page's own item, so an earlier delete that moved the positions cannot point
				// this one at another entry.
				String str = item.path;
				File file = new File(str);
                try
                {
                    // If item is null or the file no longer exists, nothing changes and the dialog
                    // stays open.
                    if ((item != null) && (file.exists()))
                    {
                        // A failed delete keeps the entry and the dialog open, and says so below.
                        boolean bool = file.delete();
                        if (!bool) {
                            throw new IOException("Could not delete " + str);
                        }
						adapter.items.remove(item);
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
					// The dialog stays open, and the user is told that the file is still there.
					localException.printStackTrace();
					Toast.makeText(adapter.context, "File was not Deleted", Toast.LENGTH_SHORT).show();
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
		// MATCH_PARENT and WRAP_CONTENT, so the dialog takes the full width and the
		// height of its content.
		localDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
