/*
 * Stand-in for Google Mobile Ads' native express ad view, which is not rebuilt: an empty view that
 * shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {
    private final VideoController videoController = new VideoController();

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoOptions(VideoOptions options) {
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Ignores the request, unlike Google Mobile Ads, which loads an ad into the view.
     */
    public void loadAd(AdRequest request) {
    }
}
