package unnamed;

/**
 * Told when the user pulls the intro past its last slide.
 */
public interface OverScrollFinishListener {
    /**
     * Takes no page position; it fires only for a pull past the last slide.
     */
    void onOverScrolled();
}
