/*
 * Stand-in for Facebook Audience Network's banner view, which is not rebuilt: an empty view that
 * shows nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setVisibility(GONE);
    }

    /**
     * Does nothing here, unlike Audience Network, whose loadAd requests a banner.
     */
    public void loadAd() {
    }
}
