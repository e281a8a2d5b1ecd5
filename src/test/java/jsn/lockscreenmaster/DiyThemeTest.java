/*
 * Robolectric end-to-end tests of the DIY theme flow, run with native graphics. A fake media
 * provider registered under the media authority answers every query with one DATA row per path in
 * its static list. seedImage writes a solid-colour PNG to the cache directory and puts its path in
 * that list. The first test taps a thumbnail on a DIY tab and picks the photo in the picker. It
 * checks the editor intent and the composed picture, then applies the result and compares the
 * saved sharp and blurred wallpaper files. The second test seeds no images and checks that the
 * picker closes with a toast and starts nothing.
 */
package jsn.lockscreenmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.PipPickerActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiyThemeTest {

    /** The device's image store, holding the images a test seeds. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric builds reads the paths a test set before
         * building it.
         */
        static String[] images = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Uri, projection, selection and order are ignored: every query returns this
            // single-column cursor.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String image : images) {
                cursor.addRow(new Object[]{image});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    static String seedImage(Context context, int color) throws Exception {
        // The photo is 60x60 and every pixel has the given colour, so any pixel sampled from it
        // must equal that colour.
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the colour survives exactly.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaProvider.images = new String[]{file.getPath()};
        // Registers the provider under media, the authority of MediaStore content URIs, so image
        // queries reach this provider.
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        return file.getPath();
    }

    /** Taps a thumbnail of the given DIY tab and returns the picker screen it opens. */
    private static PipPickerActivity openPicker(DIVLockSceenActivity activity, int tab, int thumb) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab).getView();
        // The adapter builds a fresh view for the click; it is not taken from the laid-out grid.
        grid.performItemClick(grid.getAdapter().getView(thumb, null, grid), thumb, 0);
        // Reads the activity started by the tap, which the next line requires to be the picker.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PipPickerActivity.class.getName(), picker.getComponent().getClassName());
        return Robolectric.buildActivity(PipPickerActivity.class, picker).setup().get();
    }

    @Test
    public void pickedPhotoIsFramedAndAppliedAsWallpaper() throws Exception {
        String path = seedImage(context, Color.BLUE);
        DIVLockSceenActivity activity = Robolectric.buildActivity(DIVLockSceenActivity.class).setup().get();
        PipPickerActivity picker = openPicker(activity, 0, 0);
        GridView images = (GridView) picker.findViewById(R.id.pickerGrid);
        assertEquals(1, images.getAdapter().getCount());
        images.performItemClick(images.getAdapter().getView(0, null, images), 0, 0);
        // Picking an image closes the picker.
        assertTrue(picker.isFinishing());

        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditDIYActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(path, edit.getStringExtra("Path"));
        // Thumbnail 0 of tab 0 leads to the first mask and foreground resources.
        assertEquals(R.drawable.pip_mask_1, edit.getIntExtra("Mask", 0));
        assertEquals(R.drawable.pip_obj_1, edit.getIntExtra("Forground", 0));

        EditDIYActivity editor = Robolectric.buildActivity(EditDIYActivity.class, edit).setup().get();
        Bitmap picture = editor.picture;
        // Centre of the composed picture, where the blue photo shows through.
        int cx = EditDIYActivity.WIDTH / 2;
        int cy = EditDIYActivity.HEIGHT / 2;
        assertEquals(Color.BLUE, picture.getPixel(cx, cy));
        // the first frame is a red ring around the photo
        int ring = picture.getPixel(cx + 76 * (EditDIYActivity.WIDTH * 4 / 5) / 200, cy);
        // The hex colour is the failure message. A pixel counts as reddish here when red is above
        // 200 and blue is below 100.
        assertTrue(Integer.toHexString(ring), Color.red(ring) > 200 && Color.blue(ring) < 100);

        editor.findViewById(R.id.diyApply).performClick();
        android.content.SharedPreferences prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        assertEquals("false", prefs.getString("Wallpaper", null));
        // A missing key falls back to an empty path, whose getParent is null, so the check two
        // lines on would throw.
        File saved = new File(prefs.getString("WallpaperGallery", ""));
        File blurred = new File(prefs.getString("WallpaperGalleryBlur", ""));
        assertTrue(saved.getParent().endsWith(".templockimg"));
        Bitmap sharp = BitmapFactory.decodeFile(saved.getPath());
        // The saved image keeps the editor's width.
        assertEquals(EditDIYActivity.WIDTH, sharp.getWidth());
        // the ring's edge is sharp in the picture and soft in its blurred copy
        int sharpStep = steepestStep(sharp);
        int blurredStep = steepestStep(BitmapFactory.decodeFile(blurred.getPath()));
        // For example, a sharp step of 180 passes only if the blurred step is at most 59, because
        // 180/3 = 60 in integer division.
        assertTrue(sharpStep + " vs " + blurredStep, sharpStep > 50 && blurredStep < sharpStep / 3);
        assertTrue(editor.isFinishing());
    }

    /** The largest change of red between neighbours along the middle row. */
    private static int steepestStep(Bitmap bitmap) {
        // Only the middle row is scanned, and only the red channel is compared, which the red ring
        // on blue changes most.
        int y = bitmap.getHeight() / 2;
        int steepest = 0;
        // Starting at 1 compares each pixel with its left neighbour; a bitmap 1 pixel wide gives
        // 0.
        for (int x = 1; x < bitmap.getWidth(); x++) {
            steepest = Math.max(steepest, Math.abs(Color.red(bitmap.getPixel(x, y)) - Color.red(bitmap.getPixel(x - 1, y))));
        }
        return steepest;
    }

    @Test
    public void pickerWithoutImagesReportsAnError() {
        // With an empty list the provider returns a cursor with no rows.
        MediaProvider.images = new String[]{};
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        DIVLockSceenActivity activity = Robolectric.buildActivity(DIVLockSceenActivity.class).setup().get();
        // A different tab and thumbnail than in the first test must also open the picker.
        PipPickerActivity picker = openPicker(activity, 1, 3);
        assertTrue(picker.isFinishing());
        assertEquals(context.getString(R.string.no_images), ShadowToast.getTextOfLatestToast());
        // The error path starts no editor from the DIY screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
