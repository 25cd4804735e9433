/*
 * Lists quality choices as colored cards in a RecyclerView, with titles[i] as the label and
 * colors[i] as the card color. Each bind attaches a QualityClickListener with the card's position,
 * and that listener reports the choice back to ImageCompressActivity.
 */
package app.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torralia.cropimage.cropphoto.cutimage.R;
import com.torralia.cropimage.cropphoto.cutimage.activity.ImageCompressActivity;

public class QualityAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Color ints passed straight to setCardBackgroundColor, indexed in step with titles.
     */
    public int[] colors;
    public LayoutInflater inflater;
    public String[] titles;

    public QualityAdapter(ImageCompressActivity compress, String[] sizes, int[] colors) {
        this.activity = compress;
        this.inflater = LayoutInflater.from(compress);
        this.titles = sizes;
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        // titles sets the card count, so colors must have at least as many entries or binding
        // throws.
        return this.titles.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QualityViewHolder holder = (QualityViewHolder) viewHolder;
        holder.title.setText(this.titles[position]);
        holder.card.setCardBackgroundColor(this.colors[position]);
        // Set again on every bind, so a recycled card reports the position it now shows.
        holder.card.setOnClickListener(new QualityClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new QualityViewHolder(this.inflater.inflate(R.layout.items_quality, viewGroup, false));
    }

    public class QualityViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final TextView title;

        /**
         * Finds the label and card once per inflated item, so binds reuse them.
         */
        public QualityViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.size_text);
            this.card = view.findViewById(R.id.card);
        }
    }
}
