package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler, shared by the helpers that post work to the UI thread.
 */
final class UiThread {
    /**
     * Bound to the main looper, so posted work runs there whatever thread posts it.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());

    private UiThread() {
    }
}
