package unnamed;

import android.view.View;

/**
 * The back button: hidden on the first slide.
 */
public class BackButtonHelper extends ViewHelper {
    public BackButtonHelper(View view) {
        super(view);
    }

    @Override
    public void onPageSelected(int position) {
        // INVISIBLE, not GONE, keeps the button's space so neighbouring views stay put.
        view.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
