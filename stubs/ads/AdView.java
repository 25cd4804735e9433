/*
 * Stand-in for the ad service's banner view. It keeps the unit id, sizes, last request and
 * lifecycle state that the app hands it, and shows nothing. No network.
 */
package ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public String adUnitId;
    public AdSize[] adSizes;
    public AdRequest lastRequest;
    public boolean paused;
    public boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void loadAd(AdRequest request) {
        lastRequest = request;
    }

    /**
     * Only records the call for tests to read, whereas the real banner view tears down its ad when
     * destroyed.
     */
    public void destroy() {
        destroyed = true;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
