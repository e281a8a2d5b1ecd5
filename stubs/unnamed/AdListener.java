/*
 * Stand-in for Google Mobile Ads' ad listener; no ad is ever loaded.
 */
package unnamed;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
