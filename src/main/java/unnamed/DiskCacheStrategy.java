package unnamed;

/**
 * Glide's disk cache strategies under the names the app uses.
 */
public final class DiskCacheStrategy {
    public static final com.bumptech.glide.load.engine.DiskCacheStrategy NONE =
            com.bumptech.glide.load.engine.DiskCacheStrategy.NONE;

    private DiskCacheStrategy() {
    }
}
