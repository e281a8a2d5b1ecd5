package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * App-wide helpers: ad placements, the store page and the network check.
 */
public final class AppUtils {
    public static final String bannerPlacementId = "lockscreenmaster_banner";
    public static final String bannerAdUnitId = "lockscreenmaster_banner_unit";
    public static final String rateUrl = "market://details?id=jsn.lockscreenmaster";

    /**
     * Shared by every screen and kept only for the life of the process; it starts again at zero
     * after the app is killed.
     */
    private static int alternateCount;

    private AppUtils() {
    }

    /**
     * Ads show unless the remove-ads purchase flag "PrefRemoveAds" is set.
     */
    public static boolean shouldShowAds(Context context) {
        return !context.getSharedPreferences("pref", Context.MODE_PRIVATE).getBoolean("PrefRemoveAds", false);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Asks for an interstitial on every navigation.
     */
    public static void onNavigate(Activity activity) {
        if (shouldShowAds(activity)) {
            AdHelper.showAd(activity);
        }
    }

    /**
     * Asks for an interstitial on every other navigation.
     */
    public static void onNavigateAlternate(Activity activity) {
        // Post-increment: calls 1, 3 and 5 see counts 0, 2 and 4 and ask for an ad; calls 2 and 4
        // skip.
        if (alternateCount++ % 2 == 0) {
            onNavigate(activity);
        }
    }
}
