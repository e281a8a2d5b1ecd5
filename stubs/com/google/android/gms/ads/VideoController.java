/*
 * Stand-in for Google Mobile Ads' video controller; names as the app calls them. No video ad is
 * ever shown.
 */
package com.google.android.gms.ads;

public class VideoController {

    /**
     * Drops the callbacks here, unlike Google Mobile Ads, which keeps them.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /**
     * Whether the ad holds a video: never.
     */
    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
        /**
         * The video has ended.
         */
        public void onVideoEnd() {
        }
    }
}
