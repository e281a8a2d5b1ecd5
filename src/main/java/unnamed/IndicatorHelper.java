/*
 * Wraps the page indicator view, adding nothing beyond ViewHelper.
 */
package unnamed;

import android.view.View;

/**
 * The page indicator.
 */
public class IndicatorHelper extends ViewHelper {
    public IndicatorHelper(View view) {
        super(view);
    }
}
