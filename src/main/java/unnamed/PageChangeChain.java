/*
 * Forwards a ViewPager's page events to callbacks in the order add was called. Scroll events reach
 * every callback, while selection events reach only PageSelectedCallback subclasses. Scroll-state
 * changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the pager's page changes to each callback added, in order.
 */
public class PageChangeChain implements ViewPager.OnPageChangeListener {
    private final SlidesAdapter slidesAdapter;
    private final List<PageScrollCallback> callbacks = new ArrayList<>();

    public PageChangeChain(SlidesAdapter slidesAdapter) {
        this.slidesAdapter = slidesAdapter;
    }

    /**
     * Returns this so adds can chain; adding one callback twice makes it fire twice.
     */
    public PageChangeChain add(PageScrollCallback callback) {
        callbacks.add(callback);
        return this;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Drops scroll events whose position is at or past the adapter's count.
        if (position < slidesAdapter.getCount()) {
            for (PageScrollCallback callback : callbacks) {
                callback.onPageScrolled(position, positionOffset);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        for (PageScrollCallback callback : callbacks) {
            if (callback instanceof PageSelectedCallback) {
                ((PageSelectedCallback) callback).onPageSelected(position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
