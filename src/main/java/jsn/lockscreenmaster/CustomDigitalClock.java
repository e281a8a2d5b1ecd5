/*
 * Shows the current time as hours and minutes, refreshed on each whole second while the view is
 * attached to a window. A tick runnable redraws and reschedules itself on a handler, and stops
 * once the detached flag is set. A settings observer, registered only while attached, reselects
 * the 12- or 24-hour pattern when system settings change.
 */
package jsn.lockscreenmaster;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.AppCompatTextView;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import java.util.Calendar;

public class CustomDigitalClock extends AppCompatTextView {
    Calendar calendar;
    @SuppressWarnings("FieldCanBeLocal")
    private Handler handler;
    @SuppressWarnings("FieldCanBeLocal")
    private Runnable tickRunnable;
    @SuppressWarnings("FieldCanBeLocal")
    private SettingsObserver settingsObserver;
    private boolean detached = false;
    String format;


    public CustomDigitalClock(Context context) {
        super(context);
        init(context);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Picks "k:mm" when the device uses 24-hour time, else "h:mm"; the displayed text changes only
     * on the next tick.
     */
    private void updateFormat() {
        if (get24HourMode()) {
            format = "k:mm";
        } else {
            format = "h:mm";
        }
    }

    private void init(Context context) {
        context.getResources();

        if (calendar == null) calendar = Calendar.getInstance();

        settingsObserver = new SettingsObserver();

        updateFormat();
    }

    private boolean get24HourMode() {
        return android.text.format.DateFormat.is24HourFormat(getContext());
    }

    @Override
    protected void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        // Watches all system settings while attached, so switching the 12/24-hour setting updates
        // the format without a restart.
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, settingsObserver);
        this.handler = new Handler();
        this.tickRunnable = new TickRunnable();
        // Calling run directly draws the time at once; each reattach clears the flag above and
        // starts a fresh tick chain with a new handler.
        this.tickRunnable.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Setting this ends the tick chain: the next tick returns before drawing or posting again.
        detached = true;
        getContext().getContentResolver().unregisterContentObserver(settingsObserver);
    }

    class TickRunnable implements Runnable {
        public void run() {
            if (detached) return;
            calendar.setTimeInMillis(System.currentTimeMillis());

            setText(android.text.format.DateFormat.format(format, calendar));
            invalidate();

            // Schedule the next tick at the start of the next second
            long now = SystemClock.uptimeMillis();
            // Rounds up to the next multiple of 1000 ms of uptime, e.g. now 12345 gives 13000 and
            // now 13000 gives 14000, so a tick is never posted for the current instant.
            long next = now + (1000 - now % 1000);
            // postAtTime takes an uptime-based time, matching SystemClock.uptimeMillis above.
            handler.postAtTime(tickRunnable, next);
        }
    }

    class SettingsObserver extends ContentObserver {
        SettingsObserver() {
            super(new Handler());
        }

        public void onChange(boolean selfChange) {
            updateFormat();
        }
    }
}
