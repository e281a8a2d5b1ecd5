package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The intro's pager. While swiping right is not allowed, the user cannot swipe on; the buttons
 * still move the pages.
 */
public class SlidesPager extends ViewPager {
    private boolean swipingRightAllowed = true;

    public SlidesPager(Context context) {
        super(context);
    }

    public SlidesPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void nextPage() {
        setCurrentItem(getCurrentItem() + 1, true);
    }

    public int getPreviousItem() {
        return getCurrentItem() - 1;
    }

    public void setSwipingRightAllowed(boolean allowed) {
        swipingRightAllowed = allowed;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipingRightAllowed && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipingRightAllowed && super.onTouchEvent(event);
    }
}
