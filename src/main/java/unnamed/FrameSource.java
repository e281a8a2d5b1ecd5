package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

/**
 * Loads the picker's images into its grid cells.
 */
public interface FrameSource {
    void loadImage(Activity activity, String imagePath, GFImageView imageView, Drawable defaultDrawable,
                   int defaultWidth, int defaultHeight);

    /**
     * Called by the picker screen from its onDestroy.
     */
    void release();
}
