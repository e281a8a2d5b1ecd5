/*
 * Loads a local image file into a GFImageView with Glide, resized to the given width and height
 * and skipping both the disk and the memory cache. The inner target keeps Glide's request in the
 * view under a dedicated tag key. Glide can then find the previous request when the same view is
 * loaded again.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;

import cn.finalteam.galleryfinal.widget.GFImageView;

public class GalleryImageLoader implements FrameSource{
    @Override
    public void loadImage(Activity activity, String imagePath, GFImageView imageView, Drawable defaultDrawable, int defaultWidth, int defaultHeight) {

        Glide
                .with(activity)
                .load("file://"+imagePath)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(defaultWidth,defaultHeight)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new ImageViewTarget(imageView, imageView));
    }

    @Override
    public void release() {
    }

    class ImageViewTarget extends com.bumptech.glide.request.target.ImageViewTarget<GlideDrawable> {
        final GFImageView imageView;

        ImageViewTarget(ImageView view,GFImageView imageView) {
            super(view);
            this.imageView = imageView;
        }

        @Override
        public Request getRequest() {
            // Reads the request from the keyed tag, leaving the view's plain tag free for other
            // uses.
            return (Request) imageView.getTag(jsn.lockscreenmaster.R.id.adapter_item_tag_key);
        }

        @Override
        protected void setResource(GlideDrawable resource) {
            imageView.setImageDrawable(resource);
        }

        @Override
        public void setRequest(Request tag) {
            imageView.setTag(jsn.lockscreenmaster.R.id.adapter_item_tag_key, tag);
        }
    }

}
