/*
 * Composes a 540 by 960 lock picture once in onCreate from the intent extras and keeps it in
 * picture, which the preview shows and the Apply button saves. compose layers four steps on one
 * canvas: the blurred photo stretched over the whole area, the optional shadow, the photo cut to
 * the mask in a centred square, then the optional frame. saveAsWallpaper writes the picture and a
 * second blurred copy to external storage and records their paths in "pref", where
 * WallpaperActivity.showWallpaper reads them once "Wallpaper" is "false".
 */
package jsn.lockscreenmaster;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.BaseActivity;
import unnamed.BlurTransformation;

/**
 * Shows the picked photo ("Path") cut by the chosen mask ("Mask"), with its frame on top
 * ("Forground") or its shadow beneath ("Background"), on the photo blurred; Apply makes the
 * picture the lock-screen wallpaper.
 */
public class EditDIYActivity extends BaseActivity {
    /**
     * Every composed picture has this fixed size, whatever the size of the photo.
     */
    static final int WIDTH = 540;
    static final int HEIGHT = 960;

    Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_diy);
        picture = compose(getIntent().getStringExtra("Path"), getIntent().getIntExtra("Mask", 0),
                getIntent().getIntExtra("Forground", 0), getIntent().getIntExtra("Background", 0));
        ((ImageView) findViewById(R.id.diyPreview)).setImageBitmap(picture);
        findViewById(R.id.diyApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    saveAsWallpaper(EditDIYActivity.this, picture);
                    Toast.makeText(EditDIYActivity.this, R.string.wallpaper_applied, Toast.LENGTH_SHORT).show();
                    finish();
                } catch (IOException e) {
                    // A failed write leaves the activity open so Apply can be tried again, and the
                    // exception text is shown.
                    Toast.makeText(EditDIYActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private Bitmap compose(String path, int maskId, int frameId, int shadowId) {
        Bitmap photo = BitmapFactory.decodeFile(path);
        Bitmap result = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // A null source rectangle scales the whole blurred photo into the canvas, so its aspect
        // ratio is not kept.
        canvas.drawBitmap(blur(this, photo), null, new Rect(0, 0, WIDTH, HEIGHT), null);

        // The cut square is four fifths of the width, centred: 540 * 4 / 5 = 432, so box runs from
        // (54, 264) to (486, 696).
        int size = WIDTH * 4 / 5;
        Rect box = new Rect((WIDTH - size) / 2, (HEIGHT - size) / 2, (WIDTH + size) / 2, (HEIGHT + size) / 2);
        // Drawing the shadow before the cut puts it under the photo; an id of 0 means no shadow.
        if (shadowId != 0) {
            draw(canvas, shadowId, box);
        }
        Bitmap cut = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas cutCanvas = new Canvas(cut);
        // The mask goes onto a transparent bitmap first, then SRC_IN keeps photo pixels only where
        // the mask is opaque, weighted by its alpha.
        draw(cutCanvas, maskId, new Rect(0, 0, size, size));
        Paint inside = new Paint();
        inside.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        cutCanvas.drawBitmap(photo, centerSquare(photo), new Rect(0, 0, size, size), inside);
        canvas.drawBitmap(cut, null, box, null);
        if (frameId != 0) {
            // Drawn last, the frame covers the edges of the cut photo.
            draw(canvas, frameId, box);
        }
        return result;
    }

    private void draw(Canvas canvas, int drawableId, Rect bounds) {
        Drawable drawable = ContextCompat.getDrawable(this, drawableId);
        drawable.setBounds(bounds);
        drawable.draw(canvas);
    }

    /**
     * Largest centred square of the bitmap: for 1200 by 800, side is 800, left is 200 and top is
     * 0, giving (200, 0, 1000, 800).
     */
    private static Rect centerSquare(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    static Bitmap blur(Context context, Bitmap bitmap) {
        // The bitmap is wrapped with Glide's bitmap pool and blurred at its own width and height.
        return new BlurTransformation(context, 25).transform(
                BitmapResource.obtain(bitmap, Glide.get(context).getBitmapPool()),
                bitmap.getWidth(), bitmap.getHeight()).get();
    }

    /**
     * Writes the picture and a blurred copy into the ".templockimg" folder and makes the picture
     * the lock-screen wallpaper.
     */
    static void saveAsWallpaper(Context context, Bitmap picture) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), ".templockimg");
        folder.mkdirs();
        File pictureFile = new File(folder, "wallpaper.jpeg");
        File blurFile = new File(folder, "wallpaper_blur.jpeg");
        write(picture, pictureFile);
        // The blurred copy is made from the composed picture, whose background is already blurred.
        write(blur(context, picture), blurFile);
        SharedPreferences.Editor editor = context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        editor.putString("Wallpaper", "false");
        editor.putString("WallpaperGallery", pictureFile.getPath());
        editor.putString("WallpaperGalleryBlur", blurFile.getPath());
        // Both files are written before the paths are stored, so a reader of these keys finds
        // finished files; apply saves in the background.
        editor.apply();
    }

    private static void write(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            // The stream is closed even when compress throws.
            out.close();
        }
    }
}
