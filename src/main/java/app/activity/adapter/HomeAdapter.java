/*
 * Shows the home screen's feature cards in a RecyclerView from four parallel arrays, with one
 * entry per card. onCreateViewHolder inflates items_home and keeps its views in a HomeViewHolder.
 * onBindViewHolder then fills those views from the arrays at the same index and gives the card a
 * HomeItemClickListener that carries its position.
 */
package app.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torralia.cropimage.cropphoto.cutimage.R;
import com.torralia.cropimage.cropphoto.cutimage.activity.MainActivity;

public class HomeAdapter extends RecyclerView.Adapter {
	public Activity activity;

	/**
	 * The four arrays are read with the same index, so each one must be at least as long as
	 * titles.
	 */
	public int[] backgroundIds;
	public String[] descriptions;
	public int[] imageIds;
	public LayoutInflater inflater;
	public String[] titles;

	public HomeAdapter(MainActivity mainPage, String[] titles, String[] descriptions, int[] imageIds, int[] backgroundIds) {
		this.activity = mainPage;
		this.titles = titles;
		this.descriptions = descriptions;
		this.imageIds = imageIds;
		this.backgroundIds = backgroundIds;
		this.inflater = LayoutInflater.from(mainPage);
	}

	@Override
	public int getItemCount() {
		// Only titles sets the number of cards, so a shorter image, background or description
		// array throws ArrayIndexOutOfBoundsException when that card binds.
		return this.titles.length;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		HomeViewHolder holder = (HomeViewHolder) viewHolder;
		holder.image.setImageResource(this.imageIds[position]);
		holder.image.setBackgroundResource(this.backgroundIds[position]);
		holder.title.setText(this.titles[position]);
		holder.description.setText(this.descriptions[position]);
		// A new listener is set on every bind, so a recycled card reports the position it now
		// shows and not the one it first had.
		holder.card.setOnClickListener(new HomeItemClickListener(this, position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
		return new HomeViewHolder(this.inflater.inflate(R.layout.items_home, paramViewGroup, false));
	}

	public class HomeViewHolder extends RecyclerView.ViewHolder {
		public final CardView card;
		public final ImageView image;
		public final TextView title;
		public final TextView description;


		/**
		 * Looks the four views up once per inflated card, so later binds reuse them without
		 * searching the layout again.
		 */
		public HomeViewHolder(View view) {
			super(view);
			this.card = (CardView) view.findViewById(R.id.main_view);
			this.image = (ImageView) view.findViewById(R.id.image_view);
			this.title = (TextView) view.findViewById(R.id.title_text);
			this.description = (TextView) view.findViewById(R.id.short_dis_text);
		}
	}
}
