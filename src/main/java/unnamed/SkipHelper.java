package unnamed;

import android.view.View;

/**
 * The skip button; the intro shows the back button in its place.
 */
public class SkipHelper extends ViewHelper {
    /**
     * Adds nothing to ViewHelper; update shows and enables the button.
     */
    public SkipHelper(View view) {
        super(view);
    }
}
