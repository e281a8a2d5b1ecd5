/*
 * Robolectric tests of the lock screen. They cover the screen-off watcher, the overlay service and
 * its unlock methods, the wallpaper shown on the overlay, the foreground notification's buttons,
 * and the receiver that restarts the watcher. Passcode and setting values are written straight
 * into the pref and PrefLockscreenSetting shared preferences before the service starts. Helpers
 * start the overlay service and require its view to be attached, tap digits on a pad, and report
 * which service was last stopped.
 */
package jsn.lockscreenmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import jsn.lockscreenmaster.utils.DIYLockscreenIntentReceiver;
import jsn.lockscreenmaster.utils.DIYLockscreenServiceReceiver;
import jsn.lockscreenmaster.utils.DIYLockscreenServiceStart;
import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;
import unnamed.WallpaperResources;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * commit is synchronous, so the values are written before the service under test starts.
     */
    private void store(String type, String value) {
        app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                .putString("PasscodeType", type).putString("PasscodeValue", value).commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String stoppedService() {
        // Consumes the next stopped-service intent, so each call sees a later stop, and returns
        // null when there is none.
        Intent stopped = shadowOf(app).getNextStoppedService();
        return stopped == null ? null : stopped.getComponent().getClassName();
    }

    private ServiceController<LockscreenService> lock() {
        ServiceController<LockscreenService> controller =
                Robolectric.buildService(LockscreenService.class).create().startCommand(0, 1);
        idle();
        // The overlay must be in a window once the main looper has run its queued work.
        assertTrue(controller.get().overlay.isAttachedToWindow());
        return controller;
    }

    private static void type(View pad, String digits) {
        // Indexed by digit, so '7' - '0' = 7 picks BUTTON_IDS[7].
        int[] ids = SetPinPasscodeActivity.BUTTON_IDS;
        for (char c : digits.toCharArray()) {
            pad.findViewById(ids[c - '0']).performClick();
        }
        // Advances the main looper clock by 400 ms, so work the pad posted with a delay up to that
        // time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void screenOffShowsTheLockOnlyWhileItIsActive() {
        Robolectric.buildService(DIYLockscreenServiceStart.class).create().startCommand(0, 1);
        // The broadcast reaches the receiver that the watcher service registered, which then
        // starts the overlay service.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LockscreenService.class.getName(), started.getComponent().getClassName());
        ServiceController<LockscreenService> controller = Robolectric.buildService(LockscreenService.class, started)
                .create().startCommand(0, 1);
        idle();
        View overlay = controller.get().overlay;
        assertTrue(overlay.isAttachedToWindow());
        // a second start keeps the one overlay
        controller.startCommand(0, 2);
        // The very same view object is kept, not a new equal one.
        assertEquals(overlay, controller.get().overlay);

        // Once the lock is switched off in settings, the screen-off receiver must not start the
        // service again.
        app.getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE).edit()
                .putBoolean("PrefLockscreenActive", false).commit();
        new DIYLockscreenIntentReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        // Null also shows that the earlier start intent was already consumed.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void withoutPasscodeSwipingOnUnlocksAndTheWatcherIsRestarted() {
        ServiceController<LockscreenService> controller = lock();
        LockscreenService service = controller.get();
        View overlay = service.overlay;
        // the slide text shines only while it is in the window
        View slide = overlay.findViewById(R.id.UnlockTxtSlide);
        ViewGroup face = (ViewGroup) slide.getParent();
        // Widening the view by 10 pixels forces a layout pass, which starts exactly one shine
        // animator.
        slide.layout(slide.getLeft(), slide.getTop(), slide.getRight() + 10, slide.getBottom());
        assertEquals(1, ValueAnimator.getCurrentAnimationsCount());
        // Detaching the view ends its animator, and reattaching starts one again.
        face.removeView(slide);
        assertEquals(0, ValueAnimator.getCurrentAnimationsCount());
        face.addView(slide);
        assertEquals(1, ValueAnimator.getCurrentAnimationsCount());
        // With no passcode stored, moving to page 1 alone stops the service.
        service.pager.setCurrentItem(1);
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Destroying the service must take the overlay out of the window and unregister the
        // settings observer.
        controller.destroy();
        assertFalse(overlay.isAttachedToWindow());
        // the clock stops watching the settings with the overlay
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
        // The last broadcast sent must be the restart request to the service receiver.
        Intent restart = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(DIYLockscreenServiceReceiver.class.getName(), restart.getComponent().getClassName());
        assertEquals("ServiceStart", restart.getStringExtra("Service"));
    }

    @Test
    public void pinPadUnlocksOnlyOnTheRightPin() {
        store("Pin", "1357");
        LockscreenService service = lock().get();
        // When a PIN is set, swiping on alone does not unlock.
        service.pager.setCurrentItem(1);
        assertFalse(shadowOf(service).isStoppedBySelf());
        // A wrong PIN of the same length stops nothing.
        type(service.overlay, "1111");
        assertNull(stoppedService());
        type(service.overlay, "1357");
        assertEquals(LockscreenService.class.getName(), stoppedService());
        // Unlocking also records the lock state in the pref file.
        assertEquals("OPEN", app.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("LockState", null));
    }

    @Test
    public void photoPadUnlocksOnlyOnTheRightPasscode() {
        // The photo pad is driven with the same digit button ids as the PIN pad.
        store("PhotoOcta", "2468");
        LockscreenService service = lock().get();
        // The reversed digits are rejected, so digit order matters.
        type(service.overlay, "8642");
        assertNull(stoppedService());
        type(service.overlay, "2468");
        assertEquals(LockscreenService.class.getName(), stoppedService());
    }

    @Test
    public void patternUnlocksOnlyOnTheStoredPatternWithTheSoundAndVibrationSettings() {
        PatternView.Cell a = PatternView.Cell.of(0, 0);
        PatternView.Cell b = PatternView.Cell.of(1, 1);
        app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("PasscodeType", "Pattern")
                .putString("PatternValue", PatternUtils.patternToString(Arrays.asList(a, b))).commit();
        app.getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE).edit()
                .putBoolean("PrefLockscreenSound", true).putBoolean("PrefLockscreenVibration", true).commit();
        // A one-element array, so the lambda can increment it.
        final int[] sounds = new int[1];
        // Counts every media source a MediaPlayer prepares; each source reports a 100 ms duration
        // and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds[0]++;
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        LockscreenService service = lock().get();
        // The same cells in reverse order form a wrong pattern: it vibrates for 500 ms and plays
        // no sound.
        service.patternCheck.onPatternDetected(Arrays.asList(b, a));
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(0, sounds[0]);
        // The right pattern unlocks and plays the sound exactly once.
        service.patternCheck.onPatternDetected(Arrays.asList(a, b));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(1, sounds[0]);
    }

    @Test
    public void theLockFaceShowsTheStoredWallpaper() {
        // Value 3 is expected to pick index 3 of the built-in wallpaper resources.
        app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("Wallpaper", "3").commit();
        LockscreenService service = lock().get();
        // The wallpaper must be the overlay's first child, under the other views.
        ImageView wallpaper = (ImageView) service.overlay.getChildAt(0);
        assertEquals(WallpaperResources.wallpaperResIds[3], shadowOf(wallpaper.getDrawable()).getCreatedFromResId());
        assertTrue(service.overlay.findViewById(R.id.UnlockTxtClock) != null);
    }

    @Test
    public void notificationButtonsOpenTheirScreens() {
        DIYLockscreenServiceStart service = Robolectric.buildService(DIYLockscreenServiceStart.class)
                .create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Inflates the notification's RemoteViews into a real view so its buttons can be clicked.
        View buttons = notification.contentView.apply(app, new FrameLayout(app));
        // ids and screens are parallel arrays: the button at index i must open the screen at index
        // i.
        int[] ids = {R.id.NotificationBtnsettting, R.id.NotificationBtnDIY, R.id.NotificationBtnWallpaper, R.id.NotificationBtnBoost};
        Class<?>[] screens = {MainSettingActivity.class, DIVLockSceenActivity.class, WallpaperActivity.class, PhoneBoostActivity.class};
        for (int i = 0; i < ids.length; i++) {
            buttons.findViewById(ids[i]).performClick();
            // Idles so the click's effect has run before the next started activity is read.
            idle();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void serviceReceiverStartsTheWatcherOnlyForServiceStart() {
        DIYLockscreenServiceReceiver receiver = new DIYLockscreenServiceReceiver();
        // Another value, or no extra at all, starts nothing.
        receiver.onReceive(app, new Intent().putExtra("Service", "Other"));
        receiver.onReceive(app, new Intent());
        assertNull(shadowOf(app).getNextStartedService());
        receiver.onReceive(app, new Intent().putExtra("Service", "ServiceStart"));
        assertEquals(DIYLockscreenServiceStart.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
