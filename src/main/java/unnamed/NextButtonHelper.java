/*
 * Wraps the next button view, adding nothing beyond ViewHelper.
 */
package unnamed;

import android.view.View;

/**
 * The next button.
 */
public class NextButtonHelper extends ViewHelper {
    public NextButtonHelper(View view) {
        super(view);
    }
}
