/*
 * Stand-in for material-intro-screen's OverScrollViewPager, which no registry serves: a frame
 * holding the intro's pager that reports a pull past the last page.
 */
package agency.tango.materialintroscreen.widgets;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.OverScrollFinishListener;
import unnamed.SlidesPager;

public class OverScrollViewPager extends FrameLayout {
    private final SlidesPager pager;
    private OverScrollFinishListener listener;
    private float downX;

    public OverScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new SlidesPager(context);
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SlidesPager getOverScrollView() {
        return pager;
    }

    /**
     * Sets who is told when the user pulls past the last page.
     */
    public void registerFinishListener(OverScrollFinishListener finishListener) {
        listener = finishListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            PagerAdapter adapter = pager.getAdapter();
            boolean onLastPage = adapter != null && pager.getCurrentItem() == adapter.getCount() - 1;
            if (onLastPage && downX - event.getX() > getWidth() / 3f) {
                listener.onOverScrolled();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
