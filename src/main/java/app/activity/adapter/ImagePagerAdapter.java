/*
 * Pages through a list of saved images, one inflated items_pager page per ImageItem, loading each
 * file with Glide and wiring its share, delete and back buttons. The items list is shared with the
 * delete listener, which removes entries and calls notifyDataSetChanged. getItemPosition then
 * makes the pager rebuild every page.
 */
package app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.torralia.cropimage.cropphoto.cutimage.R;

import app.activity.model.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    public Context context;
    /**
     * The list is held by reference, so removals made through this field are seen by whoever
     * passed it in.
     */
    public ArrayList<ImageItem> items;
    public LayoutInflater inflater;

    public ImagePagerAdapter(Context context, ArrayList<ImageItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageItem item = items.get(position);
        File file = new File(item.path);
        // Inflated with attach set to false because addView below adds it, so the page is added to
        // the container once.
        LinearLayout page = (LinearLayout) inflater.inflate(R.layout.items_pager, container, false);
        Glide.with(context).load(file).into((ImageView) page.findViewById(R.id.image_view));
        page.findViewById(R.id.button_share).setOnClickListener(new SharePhotoClickListener(this, file));
        page.findViewById(R.id.button_delete).setOnClickListener(new DeletePhotoClickListener(this, position, item));
        page.findViewById(R.id.ic_back).setOnClickListener(new LastImageBackClickListener(this));
        container.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the page itself, because instantiateItem returns the page view as its key.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is made again after a change, so a deleted page leaves and the others take
        // listeners with their new positions.
        return POSITION_NONE;
    }
}
