package jsn.lockscreenmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BlurTransformation;
import unnamed.ColorGridAdapter;
import unnamed.DiskCacheStrategy;
import unnamed.ImageLoader;
import unnamed.WallpaperResources;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetStyleActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View page(SetStyleActivity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        idle();
        return ((SetStyleActivity.StylePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static void click(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
    }

    private String pref(String key) {
        return context.getSharedPreferences("pref", Context.MODE_PRIVATE).getString(key, "0");
    }

    @Test
    public void eachPickIsSavedPreviewedAndShownByTheLockFace() {
        SetStyleActivity activity = Robolectric.buildActivity(SetStyleActivity.class).setup().get();
        TextView clock = activity.preview.clockText;
        TextView slide = activity.preview.slideText;
        android.graphics.Typeface clockBefore = clock.getTypeface();
        android.graphics.Typeface slideBefore = slide.getTypeface();

        click((GridView) page(activity, 0).findViewById(R.id.GridForFontStyle), 3);
        assertEquals("3", pref("FontStyle"));
        assertNotSame(clockBefore, clock.getTypeface());
        assertSame(clock.getTypeface(), activity.preview.dayText.getTypeface());

        click((GridView) page(activity, 1).findViewById(R.id.grid_color), 2);
        int green = Color.parseColor(WallpaperResources.colorValues[2]);
        assertEquals(String.valueOf(green), pref("TextColor"));
        assertEquals(green, clock.getCurrentTextColor());

        SeekBar size = (SeekBar) page(activity, 2).findViewById(R.id.seekBar_fontsize);
        size.setProgress(10);
        assertEquals("32", pref("SlideTextSize"));
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(32 * scaled, slide.getTextSize(), 0.01);

        click((GridView) page(activity, 3).findViewById(R.id.GridForFontStyle), 5);
        assertEquals("5", pref("SlideFontStyle"));
        assertNotSame(slideBefore, slide.getTypeface());

        LockscrenLayout face = LockscrenLayout.create(context, new FrameLayout(context));
        assertEquals(green, face.clockText.getCurrentTextColor());
        assertEquals(32 * scaled, face.slideText.getTextSize(), 0.01);
        assertNotSame(clockBefore, face.clockText.getTypeface());
    }

    @Test
    public void savedSizeIsRestoredToTheSeekBarAndTabsFollowThePager() {
        context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("SlideTextSize", "30").commit();
        SetStyleActivity activity = Robolectric.buildActivity(SetStyleActivity.class).setup().get();
        SeekBar size = (SeekBar) page(activity, 2).findViewById(R.id.seekBar_fontsize);
        assertEquals(8, size.getProgress());
        assertEquals("30", pref("SlideTextSize"));

        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getChildCount());
        assertEquals("Slide size", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertTrue(tabs.getChildAt(2).isSelected());
        tabs.getChildAt(0).performClick();
        idle();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void colourCellZeroShowsTheDefaultColour() {
        ColorGridAdapter adapter = new ColorGridAdapter(context, new String[]{"#FF0000", "#00FF00"}, Color.BLUE);
        FrameLayout parent = new FrameLayout(context);
        ImageView first = (ImageView) adapter.getView(0, null, parent).findViewById(R.id.grid_img);
        ImageView second = (ImageView) adapter.getView(1, null, parent).findViewById(R.id.grid_img);
        assertEquals(Color.BLUE, ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(Color.GREEN, ((ColorDrawable) second.getBackground()).getColor());
    }

    @Test
    public void glideDeliversABlurredBitmap() throws Exception {
        // left half black, right half white: blurring greys the edge between them
        Bitmap source = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.WHITE);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 40; y++) {
                source.setPixel(x, y, Color.BLACK);
            }
        }
        File file = new File(context.getCacheDir(), "halves.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SetStyleActivity activity = Robolectric.buildActivity(SetStyleActivity.class).setup().get();
        ImageView view = new ImageView(activity);
        view.layout(0, 0, 40, 40);
        ImageLoader.with(activity).load(file).transform(new BlurTransformation(activity, 4))
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(view);
        Drawable drawable = null;
        for (int waited = 0; drawable == null && waited < 5000; waited += 50) {
            Thread.sleep(50);
            idle();
            drawable = view.getDrawable();
        }
        Bitmap blurred = ((GlideBitmapDrawable) drawable.getCurrent()).getBitmap();
        int edge = Color.red(blurred.getPixel(blurred.getWidth() / 2, blurred.getHeight() / 2));
        assertTrue("edge is grey: " + edge, edge > 40 && edge < 215);
        assertEquals(0, Color.red(blurred.getPixel(0, 20)));
        assertEquals(255, Color.red(blurred.getPixel(blurred.getWidth() - 1, 20)));
    }
}
