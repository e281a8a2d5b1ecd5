package unnamed;

import android.app.Activity;
import android.widget.AbsListView;

/**
 * Scroll listener of the picker's grid: onStop when the grid starts scrolling (by touch or by a
 * fling, as the two flags say), onStart when it comes to rest.
 */
public abstract class ImagePolicy implements AbsListView.OnScrollListener {
    private final boolean stopOnTouchScroll;
    private final boolean stopOnFling;
    /**
     * Null until attach; the picker attaches itself before it sets this as the grid's scroll
     * listener.
     */
    private Activity host;

    public ImagePolicy(boolean stopOnTouchScroll, boolean stopOnFling) {
        this.stopOnTouchScroll = stopOnTouchScroll;
        this.stopOnFling = stopOnFling;
    }

    /**
     * The screen whose grid this policy listens to.
     */
    public Activity getHost() {
        return host;
    }

    void attach(Activity host) {
        this.host = host;
    }

    public abstract void onStart();

    public abstract void onStop();

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle calls onStart every time, even when no onStop came before, so both must tolerate
        // repeats.
        if (scrollState == SCROLL_STATE_IDLE) {
            onStart();
        } else if ((scrollState == SCROLL_STATE_TOUCH_SCROLL && stopOnTouchScroll)
                || (scrollState == SCROLL_STATE_FLING && stopOnFling)) {
            onStop();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
