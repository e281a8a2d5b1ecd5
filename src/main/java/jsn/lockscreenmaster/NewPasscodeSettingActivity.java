/*
 * Shows the passcode settings screen as a full-screen activity. It sets up a white-titled toolbar
 * with an up arrow, starts loading a native ad with muted video into the layout's ad view, and
 * places a PasscodeSettingFragment in the content frame, which supplies the settings themselves.
 * Back and up both close the activity.
 */
package jsn.lockscreenmaster;

import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import unnamed.BaseActivity;
import unnamed.PasscodeSettingFragment;

public class NewPasscodeSettingActivity extends BaseActivity
{
    Toolbar toolbar;
    String prefRemoveAdsKey = "PrefRemoveAds";


    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before setContentView, so removing the title bar and
        // setting the fullscreen flag come ahead of inflating the layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_passcode_setting);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // if the action bar is available
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Passcode Setting");

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The ad request starts before the fragment is added; the fragment transaction commits
        // asynchronously, so neither step waits on the other.
        setupNativeAd();

        // Replace rather than add: after a configuration change the fragment manager restores the
        // old fragment into content_frame, and replace swaps it for a fresh one instead of
        // stacking a second on top.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        PasscodeSettingFragment cr = new PasscodeSettingFragment();
        fragmentTransaction.replace(R.id.content_frame, cr);
        fragmentTransaction.commit();
    }

    private void setupNativeAd()
    {
        NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
        // Any video creative in the native ad begins playing muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        adView.setVideoOptions(videoOptions);
        final VideoController videoController = adView.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded() {
                if (videoController.hasVideoContent()) {
                }
            }
        });

        // Load an ad
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        switch (item.getItemId())
        {
            // android.R.id.home is the up arrow enabled in onCreate; finish returns to whichever
            // screen started this one.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
