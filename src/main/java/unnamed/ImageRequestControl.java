package unnamed;

import android.app.Activity;

/**
 * Image request control of a picker screen.
 */
final class ImageRequestControl {

    private ImageRequestControl() {
    }

    /**
     * Resumes the screen's image requests.
     */
    static void update(Activity activity) {
        ImageLoader.with(activity).resumeRequests();
    }
}
