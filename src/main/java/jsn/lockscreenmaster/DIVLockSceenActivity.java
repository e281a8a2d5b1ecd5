/*
 * A full-screen screen with a three-tab pager of PIP, Shape and Alphabets fragments linked to a
 * tab strip, plus a banner ad shown only when AppUtils allows ads. onCreate sets the window flags,
 * inflates the layout and optionally adds and loads the ad. It then builds the adapter and binds
 * the tab strip to the pager.
 */
package jsn.lockscreenmaster;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlphabetFragment;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.PipFragment;
import unnamed.ShapeFragment;

public class DIVLockSceenActivity extends BaseActivity {

    private NavigationTabStrip tabStrip;
    String prefRemoveAdsKey = "PrefRemoveAds";
    ViewPager viewPager;

    /**
     * Keeps fragments and titles in two parallel lists filled together by addFragment, so index i
     * in one matches index i in the other.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return titles.get(i);
        }
    }

    private void setupViewPager(ViewPager v) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Tab order follows the add order: PIP at position 0, Shape at 1, Alphabets at 2.
        adapter.addFragment(new PipFragment(), "PIP");
        adapter.addFragment(new ShapeFragment(), "Shape");
        adapter.addFragment(new AlphabetFragment(), "Alphabets");
        v.setAdapter(adapter);
    }

    /**
     * Back closes this activity directly with finish instead of calling the superclass handler.
     */
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(bundle);
        setContentView(R.layout.activity_divlock_sceen);
        RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer_Banner);
        // When ads are off, the container keeps whatever visibility the layout gives it.
        if (AppUtils.shouldShowAds(this)) {
            adViewContainer.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this, AppUtils.bannerPlacementId, AdSize.BANNER_320_50);
            adViewContainer.addView(adView);
            adView.loadAd();
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabStrip = (NavigationTabStrip) findViewById(R.id.tabs);
        setupViewPager(viewPager);
        // Bound after the adapter is set, so the strip is linked to a pager that already has its
        // three pages.
        tabStrip.setViewPager(viewPager);
    }
}
