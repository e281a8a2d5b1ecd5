package unnamed;

/**
 * Told when the intro's pager settles on a page.
 */
public interface PageSelectedCallback extends PageScrollCallback {
    void onPageSelected(int position);

    @Override
    default void onPageScrolled(int position, float positionOffset) {
    }
}
