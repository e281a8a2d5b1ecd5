/*
 * Keeps the message button in step with the pager. On each page selection it looks the position up
 * in the PageDone map, then either hides the button or shows that entry's text and click action.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

/**
 * The message button: it shows the current page's PageDone, and is hidden on pages without one.
 */
public class SlidePresenter extends PageSelectedCallback {
    private final Button messageButton;
    private final SlidesAdapter slidesAdapter;
    private final SparseArray<PageDone> pageDone;

    public SlidePresenter(Button messageButton, SlidesAdapter slidesAdapter, SparseArray<PageDone> pageDone) {
        this.messageButton = messageButton;
        this.slidesAdapter = slidesAdapter;
        this.pageDone = pageDone;
    }

    public void updateForPage(int position) {
        PageDone done = pageDone.get(position);
        // Hidden when the page has no entry or the position is past the last slide, so an entry
        // beyond the adapter's count never shows.
        if (done == null || position >= slidesAdapter.getCount()) {
            messageButton.setVisibility(View.GONE);
        } else {
            messageButton.setVisibility(View.VISIBLE);
            messageButton.setText(done.text);
            messageButton.setOnClickListener(done.action);
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateForPage(position);
    }
}
