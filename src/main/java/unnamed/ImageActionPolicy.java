/*
 * Policy whose start and stop callbacks ask ImageRequestControl to update the host from getHost;
 * the paused and scroll flags go straight to ImagePolicy.
 */
package unnamed;

public class ImageActionPolicy extends ImagePolicy {

    public ImageActionPolicy(boolean paused, boolean disableOnScroll) {
        super(paused, disableOnScroll);
    }

    @Override
    public void onStart() {
        ImageRequestControl
                .update(getHost());

        ImageRequestControl
                .update(getHost());
    }

    @Override
    public void onStop() {
        ImageRequestControl
                .update(getHost());
        ImageRequestControl
                .update(getHost());
    }

}
