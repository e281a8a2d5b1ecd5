/*
 * Robolectric tests of the passcode screens: the PIN, pattern and photo pads, the style grid, and
 * the length row of the settings screen. A pad opened with the "NewPasscode" extra needs the same
 * code entered twice and then stores PasscodeType and PasscodeValue in the "pref" file. Opened
 * with "Confirm", it compares entries with the stored value and starts NewPasscodeSettingActivity
 * on a match. Helpers drive the pads through SetPinPasscodeActivity.BUTTON_IDS and then advance
 * the main looper. Results are read from the preferences, from dot visibility and from the next
 * started activity.
 */
package jsn.lockscreenmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import me.zhanghai.android.patternlock.PatternView;
import unnamed.PipPickerActivity;

@RunWith(RobolectricTestRunner.class)
public class PasscodeSetupTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The same file the screens read and write, so tests can seed it and check it.
     */
    private SharedPreferences prefs() {
        return context.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    /**
     * Seeds a passcode as if it had been set earlier, so confirm mode has something to compare
     * against.
     */
    private void store(String type, String value) {
        prefs().edit().putString("PasscodeType", type).putString("PasscodeValue", value).commit();
    }

    /**
     * Each character indexes BUTTON_IDS by its digit value, so '0' clicks BUTTON_IDS[0]. Any
     * non-digit would index out of range. All clicks happen before the looper advances; the 400 ms
     * afterwards lets checks delayed after the last tap run before the test asserts.
     */
    private static void type(Activity activity, String digits) {
        int[] ids = SetPinPasscodeActivity.BUTTON_IDS;
        for (char c : digits.toCharArray()) {
            activity.findViewById(ids[c - '0']).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Each extra is sent as a flag with the value "Yes". setup() takes the screen through create,
     * start and resume, so its views are laid out when the method returns.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (String extra : extras) {
            intent.putExtra(extra, "Yes");
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The number of visible DOT_IDS views is taken as the passcode length the pad asks for.
     */
    private static int visibleDots(Activity activity) {
        int count = 0;
        for (int id : SetPinPasscodeActivity.DOT_IDS) {
            count += activity.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return count;
    }

    /**
     * getNextStartedActivity removes the intent it returns. A second call therefore yields null
     * unless another screen was started in between.
     */
    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * The first entry, 1234, is kept across the mismatched 1235, which stores nothing and leaves
     * the screen open. The third entry, 1234, is compared against that kept entry, matches, and is
     * stored.
     */
    @Test
    public void pinIsSetTwiceAndAMismatchStoresNothing() {
        SetPinPasscodeActivity pin = open(SetPinPasscodeActivity.class, "NewPasscode");
        assertEquals(4, visibleDots(pin));
        type(pin, "1234");
        type(pin, "1235");
        assertEquals("0", prefs().getString("PasscodeValue", "0"));
        assertFalse(pin.isFinishing());
        type(pin, "1234");
        assertEquals("Pin", prefs().getString("PasscodeType", null));
        assertEquals("1234", prefs().getString("PasscodeValue", null));
        assertTrue(pin.isFinishing());
    }

    /**
     * Runs on the default screen configuration for both the PIN and the photo pad: the dots must
     * end above the keypad, and the keypad must fit inside its parent's height.
     */
    @Test
    public void promptDotsAndKeysShowWithoutOverlapOnTheDefaultScreen() {
        for (Activity pad : new Activity[]{open(SetPinPasscodeActivity.class), open(SetPhotoPasscodeActivity.class)}) {
            View dots = pad.findViewById(R.id.LayoutPasscode);
            View keypad = pad.findViewById(R.id.keypad);
            assertTrue(dots.getBottom() <= keypad.getTop());
            assertTrue(keypad.getBottom() <= ((View) keypad.getParent()).getHeight());
        }
    }

    /**
     * A wrong entry starts no screen. The right one starts the settings screen and closes the pad.
     */
    @Test
    public void confirmRefusesAWrongPinAndOpensSettingsOnTheRightOne() {
        store("Pin", "2580");
        SetPinPasscodeActivity pin = open(SetPinPasscodeActivity.class, "Confirm");
        type(pin, "1111");
        assertEquals(null, nextScreen(pin));
        type(pin, "2580");
        assertEquals(NewPasscodeSettingActivity.class.getName(), nextScreen(pin));
        assertTrue(pin.isFinishing());
    }

    /**
     * The second pattern has only two cells, so the mismatch stores nothing. In confirm mode the
     * same cells in reverse order are refused, so order counts.
     */
    @Test
    public void patternIsSetTwiceAndCheckedOnConfirm() {
        PatternActivity pattern = open(PatternActivity.class, "NewPasscode");
        PatternView.Cell a = PatternView.Cell.of(0, 0);
        PatternView.Cell b = PatternView.Cell.of(1, 1);
        PatternView.Cell c = PatternView.Cell.of(2, 2);
        pattern.onPatternDetected(Arrays.asList(a, b, c));
        pattern.onPatternDetected(Arrays.asList(a, b));
        assertEquals("0", prefs().getString("PasscodeType", "0"));
        pattern.onPatternDetected(Arrays.asList(a, b, c));
        assertEquals("Pattern", prefs().getString("PasscodeType", null));
        assertTrue(pattern.isFinishing());

        PatternActivity check = open(PatternActivity.class, "Confirm");
        check.onPatternDetected(Arrays.asList(c, b, a));
        assertEquals(null, nextScreen(check));
        check.onPatternDetected(Arrays.asList(a, b, c));
        assertEquals(NewPasscodeSettingActivity.class.getName(), nextScreen(check));
    }

    @Test
    public void aStoredPatternLeavesTheDigitCodeToPinAndPhotoSetup() {
        PatternActivity pattern = open(PatternActivity.class, "NewPasscode");
        // i / 3 and i % 3 give the cells row by row: (0,0) (0,1) (0,2) (1,0) (1,1) (1,2) (2,0).
        List<PatternView.Cell> seven = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            seven.add(PatternView.Cell.of(i / 3, i % 3));
        }
        pattern.onPatternDetected(seven);
        pattern.onPatternDetected(seven);
        assertEquals("Pattern", prefs().getString("PasscodeType", null));

        // Even after a seven-cell pattern, the PIN pad still asks for 4 digits. A single stray tap
        // on it does not stop the photo pad from then storing "4321".
        SetPinPasscodeActivity pin = open(SetPinPasscodeActivity.class, "NewPasscode");
        assertEquals(4, visibleDots(pin));
        type(pin, "1");
        SetPhotoPasscodeActivity photo = open(SetPhotoPasscodeActivity.class, "NewPasscode");
        type(photo, "4321");
        type(photo, "4321");
        assertEquals("4321", prefs().getString("PasscodeValue", null));
    }

    @Test
    public void photoPasscodeIsSetAndConfirmed() {
        SetPhotoPasscodeActivity photo = open(SetPhotoPasscodeActivity.class, "NewPasscode");
        type(photo, "4321");
        type(photo, "4321");
        assertEquals("Photo", prefs().getString("PasscodeType", null));
        assertEquals("4321", prefs().getString("PasscodeValue", null));

        SetPhotoPasscodeActivity check = open(SetPhotoPasscodeActivity.class, "Confirm");
        type(check, "0000");
        assertEquals(null, nextScreen(check));
        type(check, "4321");
        assertEquals(NewPasscodeSettingActivity.class.getName(), nextScreen(check));
    }

    /**
     * Five taps arrive before the looper advances, so the fifth lands inside the check delay of
     * the first four. It must not count as a new entry: "4321" is still stored after the second
     * entry, and the vibrator never runs. The preferences are cleared before each screen so
     * earlier values cannot match.
     */
    @Test
    public void aTapWithinTheCheckDelayIsNotCheckedAgain() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        for (Class<? extends Activity> screen : Arrays.asList(SetPhotoPasscodeActivity.class,
                SetPhotoBigStarPasscodeActivity.class, SetPhotoSquarePasscodeActivity.class, SetPhotoStarPasscodeActivity.class)) {
            prefs().edit().clear().commit();
            Activity pad = open(screen, "NewPasscode");
            type(pad, "43210");
            type(pad, "4321");
            assertEquals(screen.getName(), 0, shadowOf(vibrator).getMilliseconds());
            assertEquals("4321", prefs().getString("PasscodeValue", null));
        }
    }

    /**
     * The slot file is deleted first, and File.length() returns 0 for a missing file, so the
     * length returned can only come from a copy made by this pick. The pad is opened without
     * extras, so tapping a digit opens PipPickerActivity. Clicking grid item 0 picks the first
     * image.
     */
    private static File pickForSlot(Class<? extends Activity> screen, int digit) {
        File slot = new File(Environment.getExternalStorageDirectory(), ".lockscreentemp/IMG" + digit + ".jpeg");
        slot.getParentFile().mkdirs();
        slot.delete();
        open(screen).findViewById(SetPinPasscodeActivity.BUTTON_IDS[digit]).performClick();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PipPickerActivity.class.getName(), picker.getComponent().getClassName());
        PipPickerActivity pick = Robolectric.buildActivity(PipPickerActivity.class, picker).setup().get();
        GridView grid = (GridView) pick.findViewById(R.id.pickerGrid);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        return slot;
    }

    @Test
    public void photoKeyPickIsCopiedToItsSlot() throws Exception {
        // The seeded image's file length is the size every slot copy must match: slot 3 on one
        // pad, then slot 0 on all six pads.
        long size = new File(DiyThemeTest.seedImage(context, 0xFF00FF00)).length();
        assertEquals(size, pickForSlot(SetPhotoActivity.class, 3).length());
        for (Class<? extends Activity> screen : Arrays.asList(SetPhotoActivity.class, SetPhotoBigStarActivity.class,
                SetPhotoHeartActivity.class, SetPhotoOctaActivity.class, SetPhotoSquareActivity.class, SetPhotoStarActivity.class)) {
            assertEquals(screen.getName(), size, pickForSlot(screen, 0).length());
        }
    }

    /**
     * With "Pin" stored, row 0 starts unmarked. Clicking it stores "None" with value "0" and shows
     * a dialog, whose confirm button closes it within a second.
     */
    @Test
    public void noneRemovesThePasscodeAndIsMarked() {
        store("Pin", "1234");
        PasscodeSettingActivity styles = open(PasscodeSettingActivity.class);
        GridView grid = (GridView) styles.findViewById(R.id.GridForPassCodeSetting);
        View none = grid.getAdapter().getView(0, null, grid);
        assertEquals(View.GONE, none.findViewById(R.id.isActive).getVisibility());
        grid.performItemClick(none, 0, 0);
        assertEquals("None", prefs().getString("PasscodeType", null));
        assertEquals("0", prefs().getString("PasscodeValue", null));
        SweetAlertDialog removed = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        removed.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(removed.isShowing());
        // building the checked row does not ask the grid to rebuild its rows
        final int[] changes = new int[1];
        grid.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.isActive).getVisibility());
        assertEquals(0, changes[0]);
        assertEquals(View.GONE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.isActive).getVisibility());
    }

    @Test
    public void lengthRowSendsTheLengthAndTheSetupScreenShowsThatManyDots() {
        store("Pin", "1234");
        NewPasscodeSettingActivity settings = open(NewPasscodeSettingActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.rowPasscodeLength).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // Item 2 of the length dialog must send a length of 6. The PIN pad started with that
        // intent then shows 6 dots and accepts a six-digit code entered twice.
        shadowOf(dialog).clickOnItem(2);
        Intent setup = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetPinPasscodeActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals(6, setup.getIntExtra("ChangePasscodeLenth", 0));
        SetPinPasscodeActivity pin = Robolectric.buildActivity(SetPinPasscodeActivity.class, setup).setup().get();
        assertEquals(6, visibleDots(pin));
        type(pin, "123456");
        type(pin, "123456");
        assertEquals("123456", prefs().getString("PasscodeValue", null));
    }
}
