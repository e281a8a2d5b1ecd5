package unnamed;

import static org.junit.Assert.assertEquals;

import android.widget.AbsListView;

import org.junit.Test;

public class ImagePolicyTest {

    static class Recorder extends ImagePolicy {
        String calls = "";

        Recorder(boolean stopOnTouchScroll, boolean stopOnFling) {
            super(stopOnTouchScroll, stopOnFling);
        }

        @Override
        public void onStart() {
            calls += "start ";
        }

        @Override
        public void onStop() {
            calls += "stop ";
        }
    }

    @Test
    public void scrollStatesStopAndStartAsTheFlagsSay() {
        Recorder flingOnly = new Recorder(false, true);
        flingOnly.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        flingOnly.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        flingOnly.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("stop start ", flingOnly.calls);

        Recorder touchOnly = new Recorder(true, false);
        touchOnly.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        touchOnly.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        assertEquals("stop ", touchOnly.calls);
    }
}
