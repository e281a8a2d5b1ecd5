package unnamed;

import android.view.View;

/**
 * Keeps one control of the intro in step with the pages.
 */
public class ViewHelper extends PageSelectedCallback {
    final View view;

    public ViewHelper(View view) {
        this.view = view;
    }

    /**
     * Shows the control again.
     */
    public void update() {
        // Sets both, so a control hidden or disabled earlier becomes tappable again.
        view.setVisibility(View.VISIBLE);
        view.setEnabled(true);
    }

    @Override
    public void onPageSelected(int position) {
    }
}
