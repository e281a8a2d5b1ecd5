package unnamed;

import android.view.View;

/**
 * What the message button of a slide says and does.
 */
public class PageDone {
    final String text;
    final View.OnClickListener action;

    /**
     * text labels the slide's message button; action runs when it is tapped.
     */
    public PageDone(String text, View.OnClickListener action) {
        this.text = text;
        this.action = action;
    }
}
