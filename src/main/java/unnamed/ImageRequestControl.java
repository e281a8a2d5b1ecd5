package unnamed;

import android.app.Activity;

import com.bumptech.glide.Glide;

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
        // Glide.with ties these requests to this activity's lifecycle.
        Glide.with(activity).resumeRequests();
    }
}
