/*
 * Robolectric test for PhoneBoostActivity. It installs one user package and one system package,
 * then checks three things: the activity kills only the user package's background processes, the
 * animation ends with the done icon and text shown and the rocket hidden, and up navigation is
 * handled with MainActivity12 as the parent screen.
 */
package jsn.lockscreenmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jsn.lockscreenmaster.Splesh.MainActivity12;

@RunWith(RobolectricTestRunner.class)
public class PhoneBoostActivityTest {

    /**
     * Registers a fake package with the shadow package manager. Flags of
     * ApplicationInfo.FLAG_SYSTEM make it a system app.
     */
    private static void install(String name, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void killsUserAppsRunsTheAnimationToTheDoneTextAndGoesUpHome() {
        install("com.example.user", 0);
        install("zz.example.system", ApplicationInfo.FLAG_SYSTEM);
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);

        // Killing happens during setup(), so the shadow can be read as soon as it returns.
        ActivityController<PhoneBoostActivity> controller =
                Robolectric.buildActivity(PhoneBoostActivity.class).setup();
        PhoneBoostActivity activity = controller.get();
        // the shadow keeps the last package killed; the system app, installed last, is skipped
        assertEquals("com.example.user", shadowOf(manager).getBackgroundPackage());

        TextView text = (TextView) activity.findViewById(R.id.textForBoost);
        View done = activity.findViewById(R.id.ic_done);
        // Advances the looper 100 ms at a time, for at most 100 steps (10 s of looper time), until
        // the text becomes visible.
        for (int i = 0; i < 100 && text.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rocket).getVisibility());
        assertEquals(View.VISIBLE, text.getVisibility());

        // up is handled by going to the parent screen, the home screen
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity12.class.getName(), activity.getParentActivityIntent().getComponent().getClassName());
    }
}
