/*
 * Stand-in for the interstitial ad service, which is not rebuilt: it shows nothing.
 */
package unnamed;

import android.app.Activity;

public final class AdHelper {

    private AdHelper() {
    }

    public static void showAd(Activity activity) {
    }
}
