/*
 * Robolectric tests, run in native graphics mode, of the style screen. Its ViewPager holds four
 * pages: clock font, colour, slide text size and slide font. Each pick is saved to the "pref" file
 * as a String, applied to the activity's preview views, and read back by a newly built
 * LockscrenLayout. One test checks that the seek bar restores a saved size. Another checks that
 * ColorGridAdapter paints cell zero with the default colour it was given instead of the array's
 * first entry.
 */
package jsn.lockscreenmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ColorGridAdapter;
import unnamed.WallpaperResources;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetStyleActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Selects the page and idles first, so its fragment has a view before getItem(index).getView()
     * is read. A page that was never created would give null.
     */
    private static View page(SetStyleActivity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        idle();
        return ((SetStyleActivity.StylePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Builds the cell view and clicks it at the same position, as a user tap would.
     */
    private static void click(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
    }

    /**
     * Missing keys read as "0".
     */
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

        // The stored value is the decimal of the colour's int, as parsed from
        // WallpaperResources.colorValues[2].
        click((GridView) page(activity, 1).findViewById(R.id.grid_color), 2);
        int green = Color.parseColor(WallpaperResources.colorValues[2]);
        assertEquals(String.valueOf(green), pref("TextColor"));
        assertEquals(green, clock.getCurrentTextColor());

        SeekBar size = (SeekBar) page(activity, 2).findViewById(R.id.seekBar_fontsize);
        // Progress 10 must save "32", and the restore test maps "30" back to progress 8. Both
        // pairs fit size = progress + 22.
        size.setProgress(10);
        assertEquals("32", pref("SlideTextSize"));
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(32 * scaled, slide.getTextSize(), 0.01);

        click((GridView) page(activity, 3).findViewById(R.id.GridForFontStyle), 5);
        assertEquals("5", pref("SlideFontStyle"));
        assertNotSame(slideBefore, slide.getTypeface());

        // Built after all the picks, so it reads the same preferences and shows the saved colour,
        // size and font.
        LockscrenLayout face = LockscrenLayout.create(context, new FrameLayout(context));
        assertEquals(green, face.clockText.getCurrentTextColor());
        assertEquals(32 * scaled, face.slideText.getTextSize(), 0.01);
        assertNotSame(clockBefore, face.clockText.getTypeface());
    }

    @Test
    public void savedSizeIsRestoredToTheSeekBar() {
        context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("SlideTextSize", "30").commit();
        SetStyleActivity activity = Robolectric.buildActivity(SetStyleActivity.class).setup().get();
        SeekBar size = (SeekBar) page(activity, 2).findViewById(R.id.seekBar_fontsize);
        assertEquals(8, size.getProgress());
        assertEquals("30", pref("SlideTextSize"));
    }

    @Test
    public void colourCellZeroShowsTheDefaultColour() {
        // Cell 0 shows the Color.BLUE default, not "#FF0000". Cell 1 shows "#00FF00", which equals
        // Color.GREEN.
        ColorGridAdapter adapter = new ColorGridAdapter(context, new String[]{"#FF0000", "#00FF00"}, Color.BLUE);
        FrameLayout parent = new FrameLayout(context);
        ImageView first = (ImageView) adapter.getView(0, null, parent).findViewById(R.id.grid_img);
        ImageView second = (ImageView) adapter.getView(1, null, parent).findViewById(R.id.grid_img);
        assertEquals(Color.BLUE, ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(Color.GREEN, ((ColorDrawable) second.getBackground()).getColor());
    }
}
