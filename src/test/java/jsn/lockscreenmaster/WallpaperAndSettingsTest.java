/*
 * Robolectric tests, run with native graphics so that bitmaps hold real pixels, for how a
 * wallpaper choice reaches the passcode screen and how the settings switches reach the code that
 * reads them. The first test taps built-in wallpaper 5, then checks that the passcode background
 * shows the matching blurred resource. The second checks the settings defaults, then flips
 * switches and checks what the lock screen face, the PIN pad and the watcher service see.
 */
package jsn.lockscreenmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import jsn.lockscreenmaster.layout.PinPasswordLayout;
import jsn.lockscreenmaster.utils.DIYLockscreenServiceStart;
import unnamed.WallpaperResources;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperAndSettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The "pref" file is shared by the wallpaper picker and the passcode screen.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    @Test
    public void builtInWallpaperTapIsStoredAndBlursThePasscodeScreen() throws Exception {
        WallpaperActivity wallpapers = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        GridView grid = (GridView) wallpapers.findViewById(R.id.wallpaperGrid);
        // Tapping position 5 stores that index as the string "5" under Wallpaper.
        grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 0);
        assertEquals("5", prefs().getString("Wallpaper", null));

        SetPhotoPasscodeActivity passcode = Robolectric.buildActivity(SetPhotoPasscodeActivity.class).setup().get();
        ImageView background = (ImageView) passcode.findViewById(R.id.PasscodeImageBlur);
        // Glide takes the size of its load from the target view, so the view is laid out by hand
        // to give it one.
        background.layout(0, 0, 60, 100);
        Drawable drawable = null;
        // Glide decodes off the main thread. The loop therefore sleeps in real time and idles the
        // main looper so that the result is delivered, polling every 50 ms for up to 5 s.
        for (int waited = 0; drawable == null && waited < 5000; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            drawable = background.getDrawable();
        }
        Bitmap shown = ((GlideBitmapDrawable) drawable.getCurrent()).getBitmap();
        Bitmap expected = BitmapFactory.decodeResource(app.getResources(), WallpaperResources.blurResIds[5]);
        // A single pixel is compared: (5,5) of the decoded blurred resource against the centre of
        // the shown bitmap, so the two bitmaps need not be the same size.
        assertEquals(expected.getPixel(5, 5), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void settingsStartWithTheirDefaultsAndEachSwitchReachesItsReader() {
        MainSettingActivity activity = Robolectric.buildActivity(MainSettingActivity.class).setup().get();
        // Idles the looper so work posted during setup, such as writing the defaults, has run.
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences settings = app.getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE);
        // Each value is read with the opposite fallback, so the check passes only if the default
        // was really written: Active true, FireFly false.
        assertTrue(settings.getBoolean("PrefLockscreenActive", false));
        assertFalse(settings.getBoolean("PrefFireFly", true));
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);

        ((SwitchPreference) fragment.findPreference("PrefFireFly")).setChecked(true);
        ((SwitchPreference) fragment.findPreference("PrefLockscreenSound")).setChecked(true);
        ((SwitchPreference) fragment.findPreference("PrefLockscreenVibration")).setChecked(true);
        // A face built after FireFly is switched on shows its firefly layer.
        LockscrenLayout face = LockscrenLayout.create(app, new FrameLayout(app));
        assertEquals(View.VISIBLE, face.findViewById(R.id.fireflyLauout).getVisibility());
        LockscrenLayout.cancelTimers();
        prefs().edit().putString("PasscodeValue", "1234").commit();
        PinPasswordLayout pad = PinPasswordLayout.create(app, new FrameLayout(app));
        assertTrue(pad.isSoundEnabled(app));
        assertTrue(pad.isVibrationEnabled(app));

        ((SwitchPreference) fragment.findPreference("PrefLockscreenActive")).setChecked(false);
        // Switching Active off stops the watcher service, and switching it back on starts it
        // again; each check takes the next stopped or started service from the application shadow.
        assertEquals(DIYLockscreenServiceStart.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        ((SwitchPreference) fragment.findPreference("PrefLockscreenActive")).setChecked(true);
        assertEquals(DIYLockscreenServiceStart.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
