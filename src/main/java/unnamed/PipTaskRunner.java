package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

/**
 * Runs the picker: init with a task, then open the picker screen; the tapped image comes back to
 * the listener with the request code.
 */
public final class PipTaskRunner {
    /**
     * Static state: init must run before open, and each open replaces the request code and
     * listener of the one before.
     */
    static PipRenderTask task;
    static int requestCode;
    static PipTaskListener listener;

    private PipTaskRunner() {
    }

    public interface PipTaskListener {
        void onSuccess(int requestCode, List<DiyItem> items);

        void onError(int requestCode, String message);
    }

    public static void init(PipRenderTask renderTask) {
        task = renderTask;
    }

    public static void open(int code, PipTaskListener taskListener) {
        requestCode = code;
        listener = taskListener;
        Intent intent = new Intent(task.context, PipPickerActivity.class);
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(task.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        task.context.startActivity(intent);
    }
}
