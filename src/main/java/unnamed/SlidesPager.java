package unnamed;

import android.content.Context;

import jsn.lockscreenmaster.CustomViewPager;

/**
 * The intro's pager. While swiping right is not allowed, the user cannot swipe on; the buttons
 * still move the pages.
 */
public class SlidesPager extends CustomViewPager {

    public SlidesPager(Context context) {
        // Null attributes: this pager is built in code, not inflated.
        super(context, null);
    }

    public void nextPage() {
        // Animated; ViewPager clamps a position past the last page to the last one.
        setCurrentItem(getCurrentItem() + 1, true);
    }

    public int getPreviousItem() {
        return getCurrentItem() - 1;
    }

    public void setSwipingRightAllowed(boolean allowed) {
        setPagingEnabled(allowed);
    }
}
