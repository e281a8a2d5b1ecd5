/*
 * Handles the intro's next button. It reads the pager's current slide through the adapter. If any
 * of that slide's runtime permissions are still missing, it requests them. Otherwise it shows the
 * next button again and moves one page on.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import agency.tango.materialintroscreen.widgets.OverScrollViewPager;
import jsn.lockscreenmaster.R;

/**
 * The next button on a slide that needs permissions: it asks for them; the intro moves on once
 * they are granted.
 */
public class SlideNextListener implements View.OnClickListener {
    /**
     * Request code the permission result comes back with.
     */
    static final int PERMISSIONS_REQUEST = 15621;

    private final Activity activity;
    private final ViewHelper nextButtonHelper;

    public SlideNextListener(Activity activity, ViewHelper nextButtonHelper) {
        this.activity = activity;
        this.nextButtonHelper = nextButtonHelper;
    }

    @Override
    public void onClick(View v) {
        // The pager is looked up from the activity on every click instead of being kept in a
        // field.
        SlidesPager pager = ((OverScrollViewPager) activity.findViewById(R.id.view_pager_slides)).getOverScrollView();
        Slide slide = ((SlidesAdapter) pager.getAdapter()).getSlide(pager.getCurrentItem());
        if (slide.needsPermission()) {
            // Only the permissions not yet granted are requested, and the page does not advance
            // here.
            ActivityCompat.requestPermissions(activity, slide.missingPermissions(), PERMISSIONS_REQUEST);
        } else {
            nextButtonHelper.update();
            pager.nextPage();
        }
    }
}
