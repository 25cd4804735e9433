/*
 * Stand-in for the ad service's ad request. Nothing here reaches a network: a request only
 * carries its (empty) extras to the banner stand-in.
 */
package ads;

import android.os.Bundle;

public class AdRequest {
    public final Bundle extras = new Bundle();

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
