/*
 * Runs the lock screen as a service that adds one window through WindowManager. onStartCommand
 * builds it only while overlay is null; showOverlay layers the wallpaper under a two-page pager,
 * with the lock face at position 0 and the passcode pad at position 1. Reaching the pad unlocks at
 * once when no passcode type is stored; otherwise unlocking is left to the pad, which for a
 * pattern is PatternCheck. Unlocking here ends in stopSelf, and onDestroy then removes the window,
 * cancels the face timers and broadcasts to DIYLockscreenServiceReceiver.
 */
package jsn.lockscreenmaster;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import jsn.lockscreenmaster.layout.PhotoBigStarPasscodeLayout;
import jsn.lockscreenmaster.layout.PhotoHeartPasscodeLayout;
import jsn.lockscreenmaster.layout.PhotoOctaPasscodeLayout;
import jsn.lockscreenmaster.layout.PhotoPasscodeLayout;
import jsn.lockscreenmaster.layout.PhotoSquarePasscodeLayout;
import jsn.lockscreenmaster.layout.PhotoStarPasscodeLayout;
import jsn.lockscreenmaster.layout.PinPasswordLayout;
import jsn.lockscreenmaster.utils.DIYLockscreenServiceReceiver;
import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

/**
 * The lock screen: one full-screen overlay window over everything, holding the lock face on the
 * wallpaper and, one page on, the pad of the stored passcode type. Stopping the service unlocks.
 */
public class LockscreenService extends Service {
    WindowManager windowManager;
    /**
     * Non-null exactly while the window is added; onStartCommand and onDestroy use it as that
     * flag.
     */
    FrameLayout overlay;
    CustomViewPager pager;
    /**
     * Set before the pager can change page, and read by its page listener.
     */
    boolean hasPasscode;
    PatternView.OnPatternListener patternCheck;

    private String getPref(String key) {
        // Missing keys read as "0", which no passcode type matches.
        return getSharedPreferences("pref", Context.MODE_PRIVATE).getString(key, "0");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (overlay == null) {
            showOverlay();
        }
        // If the process is killed the system does not restart the service; only a new start shows
        // the lock again.
        return START_NOT_STICKY;
    }

    private void showOverlay() {
        overlay = new FrameLayout(this);
        ImageView wallpaper = new ImageView(this);
        // CENTER_CROP fills the screen and keeps the wallpaper's aspect ratio, cropping the
        // overflow.
        wallpaper.setScaleType(ImageView.ScaleType.CENTER_CROP);
        WallpaperActivity.showWallpaper(this, wallpaper);
        overlay.addView(wallpaper);

        FrameLayout facePage = new FrameLayout(this);
        // The lock face is built into its own page before the pager holds it.
        LockscrenLayout.create(this, facePage).attachToParent();
        FrameLayout passcodePage = new FrameLayout(this);
        hasPasscode = addPasscodePad(passcodePage);

        pager = new CustomViewPager(this, null);
        pager.setAdapter(new PagesAdapter(facePage, passcodePage));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 1 is the passcode page, by the order given to PagesAdapter.
                if (position == 1) {
                    if (hasPasscode) {
                        // With a passcode, the pager is told to stop paging on the pad page and
                        // the pad must unlock; without one, reaching the page unlocks.
                        pager.setPagingEnabled(false);
                    } else {
                        stopSelf();
                    }
                }
            }
        });
        overlay.addView(pager);

        // From Android O, apps may only add overlay windows of TYPE_APPLICATION_OVERLAY; older
        // versions take the system error type.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        // Full-screen, laid out over the whole screen and shown over the keyguard; TRANSLUCENT
        // keeps transparent parts of the views see-through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, params);
    }

    /**
     * Puts the pad of the stored passcode type on the page; false when no passcode is set.
     */
    private boolean addPasscodePad(FrameLayout page) {
        // Matched without case; anything else, including the default "0", leaves the page empty
        // and returns false.
        String type = getPref("PasscodeType");
        if (type.equalsIgnoreCase("Pin")) {
            // Each pad is built into page by its own layout class, which handles its own input.
            PinPasswordLayout.create(this, page).show();
        } else if (type.equalsIgnoreCase("Photo")) {
            PhotoPasscodeLayout.inflate(this, page).attach();
        } else if (type.equalsIgnoreCase("PhotoHeart")) {
            PhotoHeartPasscodeLayout.inflate(this, page).attachToContainer();
        } else if (type.equalsIgnoreCase("PhotoSquare")) {
            PhotoSquarePasscodeLayout.inflate(this, page).show();
        } else if (type.equalsIgnoreCase("PhotoBigStar")) {
            PhotoBigStarPasscodeLayout.inflate(this, page).addToParent();
        } else if (type.equalsIgnoreCase("PhotoOcta")) {
            PhotoOctaPasscodeLayout.inflate(this, page).addToContainer();
        } else if (type.equalsIgnoreCase("PhotoStar")) {
            PhotoStarPasscodeLayout.create(this, page).attachToParent();
        } else if (type.equalsIgnoreCase("Pattern")) {
            final PatternView patternView = new PatternView(this);
            // Held in a field so the listener lives as long as the service.
            patternCheck = new PatternCheck(patternView);
            patternView.setOnPatternListener(patternCheck);
            page.addView(patternView);
        } else {
            return false;
        }
        return true;
    }

    /**
     * A drawn pattern that matches the stored one unlocks, with the unlock sound when it is on;
     * another one is shown as wrong, with a vibration when it is on.
     */
    class PatternCheck implements PatternView.OnPatternListener {
        final PatternView patternView;

        PatternCheck(PatternView patternView) {
            this.patternView = patternView;
        }

        @Override
        public void onPatternStart() {
        }

        @Override
        public void onPatternCleared() {
        }

        @Override
        public void onPatternCellAdded(List<PatternView.Cell> pattern) {
        }

        @Override
        public void onPatternDetected(List<PatternView.Cell> pattern) {
            // The sound and vibration switches live in "PrefLockscreenSetting", written by
            // MainSettingActivity, while the pattern lives in "pref".
            SharedPreferences settings = getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE);
            // PatternActivity stores the pattern with the same patternToString, so equal drawings
            // give equal strings.
            if (PatternUtils.patternToString(pattern).equals(getPref("PatternValue"))) {
                if (settings.getBoolean("PrefLockscreenSound", false)) {
                    MediaPlayer player = MediaPlayer.create(LockscreenService.this, R.raw.unlock);
                    // Each unlock creates its own player, released once the sound ends.
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    player.start();
                }
                SharedPreferences.Editor editor = getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                // The open state is saved before stopping, so it is written even though the
                // service then ends.
                editor.putString("LockState", "OPEN");
                editor.apply();
                stopSelf();
            } else {
                // A wrong pattern is only marked; there is no count of tries, so drawing again is
                // allowed.
                patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
                if (settings.getBoolean("PrefLockscreenVibration", false)) {
                    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
                }
            }
        }
    }

    static class PagesAdapter extends PagerAdapter {
        /**
         * The pages are fixed views, not built per position; their order sets the positions.
         */
        private final View[] pages;

        PagesAdapter(View... pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view comes back each time, so destroyItem must have removed it before it is
            // added again, since a view that has a parent can't be added.
            container.addView(pages[position]);
            return pages[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the key, so identity is the test.
            return view == object;
        }
    }

    @Override
    public void onDestroy() {
        if (overlay != null) {
            // Removing the window ends the lock; clearing overlay lets a later start show it
            // again.
            windowManager.removeView(overlay);
            overlay = null;
        }
        // Stops the lock face's timers, as SetStyleActivity does for its preview.
        LockscrenLayout.cancelTimers();
        // the screen watcher starts again if it was stopped
        Intent restart = new Intent(this, DIYLockscreenServiceReceiver.class);
        restart.putExtra("Service", "ServiceStart");
        sendBroadcast(restart);
        super.onDestroy();
    }
}
