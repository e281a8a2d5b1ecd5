package unnamed;

/**
 * Refreshes the selected slide, so it shows whether its needs are met.
 */
public class SlideStateListener extends PageSelectedCallback {
    private final SlidesAdapter slidesAdapter;

    public SlideStateListener(SlidesAdapter slidesAdapter) {
        this.slidesAdapter = slidesAdapter;
    }

    @Override
    public void onPageSelected(int position) {
        // Position must be a slide index; getSlide throws for one past the end.
        slidesAdapter.getSlide(position).updateState();
    }
}
