/*
 * Copies the source bitmap's pixels into an int array and runs a running-sum box blur along rows
 * and then columns, doing this twice. It writes the result into a pooled or newly made ARGB_8888
 * bitmap. outWidth and outHeight are ignored, so the output keeps the input's size. getId includes
 * the radius, so each radius gets its own cache key.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that blurs a bitmap with a box blur of the given radius, run twice in each
 * direction, in plain Java.
 */
public class BlurTransformation extends BitmapTransformation {
    private final int radius;

    public BlurTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, width, height, 1, width);
            boxBlur(buffer, pixels, height, width, width, 1);
        }
        // Reuses a free pool bitmap of this size and config; if none is free, it allocates one.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel with its neighbours within radius along one direction. A line is
     * lineLength pixels apart by step; lines start lineStride apart.
     */
    private void boxBlur(int[] in, int[] out, int lineLength, int lines, int step, int lineStride) {
        // Caps the window to the line, for example radius 10 on a 5-pixel line gives r = 4.
        int r = Math.min(radius, lineLength - 1);
        for (int line = 0; line < lines; line++) {
            int base = line * lineStride;
            int a = 0, red = 0, green = 0, blue = 0;
            // Primes the sums for pixel 0. Indices below 0 clamp to the edge, so with r = 2 the
            // sum is p0+p0+p0+p1+p2.
            for (int i = -r; i <= r; i++) {
                int c = in[base + clamp(i, lineLength) * step];
                // The unsigned shift keeps an opaque top byte at 255 instead of going negative.
                a += c >>> 24;
                red += (c >> 16) & 0xFF;
                green += (c >> 8) & 0xFF;
                blue += c & 0xFF;
            }
            int count = 2 * r + 1;
            for (int i = 0; i < lineLength; i++) {
                out[base + i * step] = (a / count) << 24 | (red / count) << 16 | (green / count) << 8 | blue / count;
                // Slides the window one pixel: it drops the sample at i-r and adds the one at
                // i+r+1, both clamped. Each output pixel therefore costs the same work whatever
                // the radius.
                int gone = in[base + clamp(i - r, lineLength) * step];
                int next = in[base + clamp(i + r + 1, lineLength) * step];
                a += (next >>> 24) - (gone >>> 24);
                red += ((next >> 16) & 0xFF) - ((gone >> 16) & 0xFF);
                green += ((next >> 8) & 0xFF) - ((gone >> 8) & 0xFF);
                blue += (next & 0xFF) - (gone & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ")";
    }
}
