/*
 * Robolectric tests for the app's entry screens: the splash screen's timed hand-off to the home
 * screen, the home screen's buttons, what the home screen does at start-up, the exit confirmation
 * and its grid of stored apps. Each test builds activities through Robolectric and checks what
 * they started through the helper next. Each call to next takes one intent off that activity's
 * shadow, so a test sees only intents not yet taken. Shared preferences named "pref" and
 * "PrefLockscreenSetting" are written before an activity is built, so its setup reads them.
 */
package jsn.lockscreenmaster.Splesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import jsn.lockscreenmaster.DIVLockSceenActivity;
import jsn.lockscreenmaster.MainSettingActivity;
import jsn.lockscreenmaster.NewPasscodeSettingActivity;
import jsn.lockscreenmaster.PhoneBoostActivity;
import jsn.lockscreenmaster.R;
import jsn.lockscreenmaster.SetPinPasscodeActivity;
import jsn.lockscreenmaster.SetStyleActivity;
import jsn.lockscreenmaster.WallpaperActivity;
import jsn.lockscreenmaster.appintro.PermissionCheckActivity;
import jsn.lockscreenmaster.utils.DIYLockscreenServiceStart;
import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds and resumes the home screen, then takes and checks the intent it starts during setup.
     * Later calls to next then see only intents caused by the test's own clicks.
     */
    private MainActivity12 home() {
        MainActivity12 home = Robolectric.buildActivity(MainActivity12.class).setup().get();
        // the permission intro opens first: none is granted here
        assertEquals(PermissionCheckActivity.class.getName(), next(home));
        return home;
    }

    /**
     * Takes the next started intent off the activity's shadow and gives the class name of its
     * target, or null when none is left.
     */
    private static String next(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void launcherShowsTheSplashThenTheHomeScreen() {
        // Seeds the stored app list as JSON before the splash is built, so the last check can find
        // the parsed "Clock" entry in WelcomeActivity.appList.
        app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString(WelcomeActivity.appListKey,
                "[{\"appName\":\"Clock\",\"iconUrl\":\"\",\"appUrl\":\"market://details?id=a\",\"moreAppsUrl\":\"m\"}]").commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Nothing is started at setup; the hand-off fires only once the main looper's virtual
        // clock has moved on by SPLASH_MILLIS.
        assertNull(next(welcome));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.SPLASH_MILLIS));
        assertEquals(MainActivity12.class.getName(), next(welcome));
        assertTrue(welcome.isFinishing());
        assertEquals("Clock", WelcomeActivity.appList.get(0).getAppName());
    }

    @Test
    public void eachHomeButtonOpensItsScreen() {
        MainActivity12 home = home();
        // Buttons and screens are parallel arrays: the i-th click must start the i-th screen, so
        // the two orders must stay matched. With no PasscodeType stored, lockpatternbtn opens
        // NewPasscodeSettingActivity.
        int[] buttons = {R.id.wallpaperbtn, R.id.settingbtn, R.id.lockstylebtn, R.id.wallthemebtn, R.id.lockpatternbtn};
        Class<?>[] screens = {WallpaperActivity.class, MainSettingActivity.class, SetStyleActivity.class,
                DIVLockSceenActivity.class, NewPasscodeSettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next(home));
        }
        // With PasscodeType set to "Pin", the same button opens the PIN screen instead, with the
        // extra Confirm set to "Yes".
        app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("PasscodeType", "Pin").commit();
        home.findViewById(R.id.lockpatternbtn).performClick();
        Intent pin = shadowOf(home).getNextStartedActivity();
        assertEquals(SetPinPasscodeActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals("Yes", pin.getStringExtra("Confirm"));

        // Robolectric reports an active network by default, so this first click starts an intent
        // whose data is the rate URL.
        home.findViewById(R.id.rategbtn).performClick();
        assertEquals(AppUtils.rateUrl, shadowOf(home).getNextStartedActivity().getDataString());
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same click starts nothing and shows a toast instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home.findViewById(R.id.rategbtn).performClick();
        assertNull(next(home));
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeStartsTheWatcherOnlyWhenActiveAndMakesItsFolders() {
        home();
        // With default preferences, the home screen starts the watcher service and creates both
        // hidden folders under external storage.
        assertEquals(DIYLockscreenServiceStart.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".templockimg").isDirectory());
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".lockscreentemp").isDirectory());

        // The first start was already taken above, so null after the second home screen means
        // that, with PrefLockscreenActive off, it started no service.
        app.getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE).edit()
                .putBoolean("PrefLockscreenActive", false).commit();
        home();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void backAsksToExitAndYesClosesTheApp() {
        MainActivity12 home = home();
        home.onBackPressed();
        assertEquals(Exit_Activity.class.getName(), next(home));

        // A PhoneBoostActivity left open lets the test check that Yes also finishes an activity
        // other than the exit screen.
        ActivityController<PhoneBoostActivity> open = Robolectric.buildActivity(PhoneBoostActivity.class).setup();
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        // No sends the user back to the home screen and finishes the exit screen.
        exit.findViewById(R.id.btnno).performClick();
        assertEquals(MainActivity12.class.getName(), next(exit));
        assertTrue(exit.isFinishing());

        exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        exit.findViewById(R.id.btnyes).performClick();
        // Idles the main looper so any work that Yes posted has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        assertTrue(open.get().isFinishing());
    }

    @Test
    public void exitGridListsAndOpensTheStoredApps() {
        // appList is a static list, so it is cleared here so that only the two apps seeded below
        // can reach the grid.
        WelcomeActivity.appList.clear();
        app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString(WelcomeActivity.appListKey,
                "[{\"appName\":\"Clock\",\"iconUrl\":\"\",\"appUrl\":\"a\",\"moreAppsUrl\":\"m\"},"
                        + "{\"appName\":\"Notes\",\"iconUrl\":\"\",\"appUrl\":\"b\",\"moreAppsUrl\":\"m\"}]").commit();
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        GridView grid = (GridView) exit.findViewById(R.id.list_exit);
        assertEquals(2, grid.getAdapter().getCount());
        // Builds the row for position 1 to check that it shows the second app's name.
        TextView name = (TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.appname);
        assertEquals("Notes", name.getText().toString());
        // A tap on position 1 opens that app's appUrl "b"; the More button opens the moreAppsUrl
        // "m".
        grid.performItemClick(null, 1, 1);
        assertEquals("b", shadowOf(exit).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.btnMore).performClick();
        assertEquals("m", shadowOf(exit).getNextStartedActivity().getDataString());
    }
}
