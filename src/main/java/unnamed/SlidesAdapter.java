/*
 * Serves the intro's slides to the pager by position from a list. Slides are only appended, and
 * each addition tells the pager that the data changed.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The intro's slides, one page each.
 */
public class SlidesAdapter extends FragmentStatePagerAdapter {
    private final List<Slide> slides = new ArrayList<>();

    public SlidesAdapter(FragmentManager fm) {
        super(fm);
    }

    void addSlide(Slide slide) {
        slides.add(slide);
        // The pager has to learn that the count changed before it next reads it.
        notifyDataSetChanged();
    }

    @Override
    public Slide getItem(int position) {
        return slides.get(position);
    }

    public Slide getSlide(int position) {
        return slides.get(position);
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    public int getLastIndex() {
        // Is -1 when there are no slides, and then isLastSlide(-1) is true.
        return slides.size() - 1;
    }

    public boolean isLastSlide(int position) {
        return position == getLastIndex();
    }

    /**
     * The position past the last slide.
     */
    public boolean isEndOfIntro(int position) {
        // With 3 slides, position 3 and every higher position count as the end.
        return position >= slides.size();
    }

    /**
     * Whether the slide asks the user for something before moving on.
     */
    public boolean requiresStep(int position) {
        Slide slide = slides.get(position);
        // isLocked is true when the slide may move on, so its negation means the slide still waits
        // for the overlay permission.
        return slide.needsPermission() || !slide.isLocked();
    }
}
