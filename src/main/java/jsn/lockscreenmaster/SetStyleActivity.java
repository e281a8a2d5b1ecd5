/*
 * Builds the lock face into the stylePreview frame and puts four style fragments on the pages of a
 * ViewPager joined to the tab strip. The activity implements each fragment's listener, and each
 * callback changes the matching text view of the preview directly, so the preview follows each
 * pick without being rebuilt.
 */
package jsn.lockscreenmaster;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import unnamed.BaseActivity;
import unnamed.ColorPickerFragment;
import unnamed.FontStyleFragment;
import unnamed.SlideSizeFragment;
import unnamed.SlideStyleFragment;

/**
 * Lock style screen: the four style pickers as tabbed pages under a preview of the lock face.
 * Each pick is saved by its fragment and shown on the preview at once.
 */
public class SetStyleActivity extends BaseActivity implements FontStyleFragment.FontStyleListener,
        ColorPickerFragment.OnColorSelectedListener, SlideSizeFragment.SizeListener,
        SlideStyleFragment.StyleListener {

    LockscrenLayout preview;

    static class StylePagerAdapter extends FragmentPagerAdapter {
        /**
         * Each position returns its one fixed fragment instance, created with the adapter.
         */
        private final Fragment[] pages = {new FontStyleFragment(), new ColorPickerFragment(),
                new SlideSizeFragment(), new SlideStyleFragment()};
        /**
         * Same order as pages, so titles[i] names pages[i].
         */
        private final String[] titles = {"Clock font", "Colour", "Slide size", "Slide font"};

        StylePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return pages[i];
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return titles[i];
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_style);
        // The preview is the lock face itself, so it starts from the stored style.
        preview = LockscrenLayout.create(this, (FrameLayout) findViewById(R.id.stylePreview));
        preview.attachToParent();
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new StylePagerAdapter(getSupportFragmentManager()));
        ((NavigationTabStrip) findViewById(R.id.tabs)).setViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        // Stops the preview's timers when the screen goes.
        LockscrenLayout.cancelTimers();
        super.onDestroy();
    }

    @Override
    public void onFontStyleSelected(int fontID, int text) {
        // fontID indexes the preview's clock font asset paths, and the clock and day text share
        // the font.
        Typeface font = Typeface.createFromAsset(getAssets(), preview.clockFontFiles[fontID]);
        preview.clockText.setTypeface(font, Typeface.NORMAL);
        preview.dayText.setTypeface(font, Typeface.NORMAL);
    }

    @Override
    public void onColorSelected(int color_code, int position) {
        // The colour goes to the clock and day text only, not to the slide text.
        preview.clockText.setTextColor(color_code);
        preview.dayText.setTextColor(color_code);
    }

    @Override
    public void onSizeChanged(int size, int text, String value) {
        // The size is taken in sp, so the user's font scale applies.
        preview.slideText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void onStyleChanged(int style, int text, String value) {
        // style indexes the preview's slide font asset paths.
        preview.slideText.setTypeface(Typeface.createFromAsset(getAssets(), preview.slideFontFiles[style]),
                Typeface.NORMAL);
    }
}
