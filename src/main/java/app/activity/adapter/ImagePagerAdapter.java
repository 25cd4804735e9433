package app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.activity.model.ImageItem;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    public Context context;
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
        // The count follows items, so removing an entry from items needs notifyDataSetChanged
        // afterwards.
        return items.size();
    }
}
