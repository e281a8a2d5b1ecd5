/*
 * Robolectric tests for the four-slide permission intro. On a slide that needs a runtime
 * permission, Next asks for it and keeps the pager on that slide until the permission is granted.
 * The overlay slide sends the user to the system overlay setting, and back on the first slide
 * closes the intro. The helpers open the activity, press Next and deliver a permission answer,
 * each idling the main looper afterwards so the intro's posted page changes have run before any
 * check.
 */
package jsn.lockscreenmaster.appintro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import agency.tango.materialintroscreen.widgets.OverScrollViewPager;
import jsn.lockscreenmaster.R;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckActivityTest {

    private PermissionCheckActivity activity;

    private ViewPager pager() {
        // The real pager sits inside the OverScrollViewPager frame, so it is reached through
        // getOverScrollView.
        return ((OverScrollViewPager) activity.findViewById(R.id.view_pager_slides)).getOverScrollView();
    }

    private void open() {
        activity = Robolectric.buildActivity(PermissionCheckActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void next() {
        activity.findViewById(R.id.button_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answer(String permission, int result) {
        // Delivers a permission answer straight to the activity under request code 15621, as the
        // system would after a request.
        activity.onRequestPermissionsResult(15621, new String[]{permission}, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for any TextView whose text equals the given string exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void permissionSlideAsksAndHoldsUntilGranted() {
        open();
        assertEquals(4, pager().getAdapter().getCount());
        // Next on slide 0 requests READ_PHONE_STATE and leaves the pager on slide 0.
        next();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, pager().getCurrentItem());

        answer(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_DENIED);
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.please_grant_permissions)));

        // The permission is granted in the application shadow too, so it is held when Next is
        // pressed again, which then moves to slide 1.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        answer(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
        next();
        assertEquals(1, pager().getCurrentItem());
    }

    @Test
    public void overlaySlideOpensSettingsAndTheLastStepFinishes() {
        // With all three permissions granted, each of three Next presses advances one slide, from
        // 0 to 3.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        next();
        next();
        next();
        assertEquals(3, pager().getCurrentItem());
        View message = activity.findViewById(R.id.button_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        message.performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        // Once overlays can be drawn, Next on the last slide finishes the intro.
        ShadowSettings.setCanDrawOverlays(true);
        next();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnTheFirstSlideCloses() {
        open();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
