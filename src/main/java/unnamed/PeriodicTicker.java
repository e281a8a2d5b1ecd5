package unnamed;

/**
 * Calls the callback's onTick every 250 ms on UiThread.handler until stop is called.
 */
@ClassMarker class PeriodicTicker implements Runnable {
    private TickCallback callback;
    private boolean stopped = false;

    PeriodicTicker(TickCallback callback) {
        this.callback = callback;
    }

    private void schedule() {
        // Dropping any pending post first keeps at most one tick queued, even when start is called
        // repeatedly.
        UiThread.handler.removeCallbacks(this);
        UiThread.handler.postDelayed(this, 250);
    }

    public void stop() {
        stopped = true;
    }

    public void start() {
        stopped = false;
        schedule();
    }

    public void run() {
        // stop does not remove the pending post; that post still arrives, sees the flag and ends
        // the cycle without rescheduling.
        if (!stopped) {
            callback.onTick();
            schedule();
        }
    }
}
