/*
 * Binds a list of saved images to a RecyclerView: each row view is an ImageView that Glide fills
 * from the item's file path. The list is stored as passed, not copied, so its order is the order
 * shown and the order that click positions refer to.
 */
package app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torralia.cropimage.cropphoto.cutimage.R;

import app.activity.model.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter {
	public Context context;
	public ArrayList<ImageItem> items;
	public LayoutInflater inflater;

	public ImageListAdapter(Context context, ArrayList<ImageItem> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// The cast holds only while the root view of items_image is an ImageView.
		ImageView image = (ImageView) viewHolder.itemView;
		Glide.with(this.context).load(new File(this.items.get(position).path)).into(image);
		// The position opens the viewer at the same image.
		image.setOnClickListener(new ViewLastImageClickListener(this, position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// ViewHolder is abstract, hence the empty subclass; attachToRoot is false because the
		// RecyclerView attaches the view itself.
		return new RecyclerView.ViewHolder(this.inflater.inflate(R.layout.items_image, viewGroup, false)) {
		};
	}
}
