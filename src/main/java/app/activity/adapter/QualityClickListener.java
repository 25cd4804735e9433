/*
 * Passes a tap on a quality card to ImageCompressActivity.onQualitySelected with the card's
 * position, so the adapter's activity must be that activity. Only positions 0 to 6 are handled,
 * and any other position does nothing.
 */
package app.activity.adapter;

import android.view.View;

import com.torralia.cropimage.cropphoto.cutimage.activity.ImageCompressActivity;

public class QualityClickListener implements View.OnClickListener {
	public final QualityAdapter adapter;
	public final int position;

	public QualityClickListener(QualityAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Each case forwards its own number, so position 4 calls onQualitySelected(4). An eighth
		// card would need a new case here before a tap on it did anything.
		switch (this.position) {
			case 0:
				((ImageCompressActivity) this.adapter.activity).onQualitySelected(0);
				return;
			case 1:
				((ImageCompressActivity) this.adapter.activity).onQualitySelected(1);
				return;
			case 2:
				((ImageCompressActivity) this.adapter.activity).onQualitySelected(2);
				return;
			case 3:
				((ImageCompressActivity) this.adapter.activity).onQualitySelected(3);
				return;
			case 4:
				((ImageCompressActivity) this.adapter.activity).onQualitySelected(4);
				return;
			case 5:
				((ImageCompressActivity) this.adapter.activity).onQualitySelected(5);
				return;
			case 6:
				((ImageCompressActivity) this.adapter.activity).onQualitySelected(6);
				return;
		}
	}
}
