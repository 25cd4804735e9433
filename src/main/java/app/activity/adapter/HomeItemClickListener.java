/*
 * Sends a tap on a home card to MainActivity.openFeature with the card's position, so the
 * adapter's activity must be a MainActivity or the cast fails. Only positions 0 to 3 do anything,
 * and any other position is ignored.
 */
package app.activity.adapter;

import android.view.View;

import com.torralia.cropimage.cropphoto.cutimage.activity.MainActivity;

public class HomeItemClickListener implements View.OnClickListener {
    public final HomeAdapter adapter;
    public final int position;

    public HomeItemClickListener(HomeAdapter homeAdapter, int i) {
        this.adapter = homeAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Each case passes its own number, so position 2 calls openFeature(2).
        switch (this.position) {
            case 0:
                ((MainActivity) this.adapter.activity).openFeature(0);
                break;
            case 1:
                ((MainActivity) this.adapter.activity).openFeature(1);
                break;
            case 2:
                ((MainActivity) this.adapter.activity).openFeature(2);
                break;
            case 3:
                ((MainActivity) this.adapter.activity).openFeature(3);
                break;
        }
    }
}
