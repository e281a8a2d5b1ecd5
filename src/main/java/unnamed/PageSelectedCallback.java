package unnamed;

/**
 * Told when the intro's pager settles on a page.
 */
public abstract class PageSelectedCallback implements PageScrollCallback {
    public abstract void onPageSelected(int position);

    /**
     * Left empty so subclasses need only handle page selection.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset) {
    }
}
