package unnamed;

/**
 * One image handed back by the picker.
 */
public class DiyItem {
    private final String path;

    /**
     * Holds the file path from the media store's DATA column, as given.
     */
    public DiyItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
