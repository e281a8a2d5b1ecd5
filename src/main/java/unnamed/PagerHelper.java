package unnamed;

/**
 * The pager: swiping on is allowed only from a slide whose needs are met.
 */
public class PagerHelper extends ViewHelper {
    private final SlidesPager pager;

    public PagerHelper(SlidesPager pager) {
        super(pager);
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        // The pager's adapter must be a SlidesAdapter, or this cast throws.
        Slide slide = ((SlidesAdapter) pager.getAdapter()).getSlide(position);
        pager.setSwipingRightAllowed(!slide.needsPermission() && slide.isLocked());
    }
}
