package unnamed;

/**
 * Told while the intro's pager scrolls.
 */
public interface PageScrollCallback {
    /**
     * positionOffset runs from 0 toward 1 as the next page slides in.
     */
    void onPageScrolled(int position, float positionOffset);
}
