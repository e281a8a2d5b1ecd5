package unnamed;

/**
 * Called by PeriodicTicker on every tick.
 */
interface TickCallback {
    /**
     * No arguments, so an implementation keeps any state it needs itself.
     */
    void onTick();
}
