package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.widget.GFImageView;

/**
 * Loads gallery images from local file paths into GFImageView, with no caching.
 */
public class GalleryImageLoader implements FrameSource{
    @Override
    public void loadImage(Activity activity, String imagePath, GFImageView imageView, Drawable defaultDrawable, int defaultWidth, int defaultHeight) {

        ImageRequests
                .forActivity(activity)
                .load("file://"+imagePath)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .resize(defaultWidth,defaultHeight)
                .cacheStrategy(CacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new ImageViewTarget(imageView, imageView));
    }

    @Override
    public void release() {
    }

    class ImageViewTarget extends BaseViewTarget<LoadedDrawable> {
        final GFImageView imageView;

        ImageViewTarget(ImageView view,GFImageView imageView) {
            super(view);
            this.imageView = imageView;
        }

        @Override
        public LoadRequest getTag() {
            // The request is kept under a fixed tag key so it does not overwrite any other tag set
            // on the view.
            return (LoadRequest) imageView.getTag(jsn.lockscreenmaster.R.id.adapter_item_tag_key);
        }

        @Override
        protected void setResource(LoadedDrawable resource) {
            imageView.setImageDrawable(resource);
        }

        @Override
        public void setTag(LoadRequest tag) {
            imageView.setTag(jsn.lockscreenmaster.R.id.adapter_item_tag_key, tag);
        }
    }

}
