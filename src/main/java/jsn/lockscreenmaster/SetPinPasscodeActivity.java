/*
 * Digit taps build enteredPasscode up to passcodeLength digits, filling one dot each; the full
 * entry then goes to a PasscodeCheck posted 300 ms later. PasscodeCheck clears the entry and acts
 * on two fields: a non-empty savedPasscode means the current PIN is being checked, and firstEntry
 * holds the first of the two new entries. A matching pair is written to "pref" as PasscodeValue
 * with the type Pin.
 */
package jsn.lockscreenmaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseActivity;

/**
 * Sets a PIN: enter it, then enter it again to confirm. With a PIN already stored the current one
 * is asked first; with "Confirm" a right current PIN leads to the passcode settings instead.
 * "NewPasscode" skips the current PIN and "ChangePasscodeLenth" sets the number of digits, as on
 * the photo passcode screens.
 */
public class SetPinPasscodeActivity extends BaseActivity {
    /**
     * Indexed by digit, so the button at BUTTON_IDS[d] types d.
     */
    static final int[] BUTTON_IDS = {R.id.BtnPasscode0, R.id.BtnPasscode1, R.id.BtnPasscode2, R.id.BtnPasscode3,
            R.id.BtnPasscode4, R.id.BtnPasscode5, R.id.BtnPasscode6, R.id.BtnPasscode7, R.id.BtnPasscode8, R.id.BtnPasscode9};
    /**
     * Eight dots, so at most eight digits can be shown.
     */
    static final int[] DOT_IDS = {R.id.PassDot1, R.id.PassDot2, R.id.PassDot3, R.id.PassDot4, R.id.PassDot5,
            R.id.PassDot6, R.id.PassDot7, R.id.PassDot8};

    int passcodeLength;
    boolean confirm;
    String savedPasscode;
    String firstEntry = "";
    String enteredPasscode = "";
    TextView enterPasscodeLabel;
    final ImageView[] passDots = new ImageView[DOT_IDS.length];

    private String getPreference(String key) {
        return getSharedPreferences("pref", Context.MODE_PRIVATE).getString(key, "0");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pin_passcode);
        String stored = getPreference("PasscodeValue");
        if (getIntent().hasExtra("ChangePasscodeLenth")) {
            passcodeLength = getIntent().getIntExtra("ChangePasscodeLenth", 4);
        } else {
            // Without the extra the length follows the stored PIN: the default "0" has length 1
            // and gives 4, while a stored "123456" gives 6.
            passcodeLength = stored.length() == 1 ? 4 : stored.length();
        }
        confirm = getIntent().hasExtra("Confirm");
        enterPasscodeLabel = (TextView) findViewById(R.id.TxtEnterPasscode);
        // The default "0" means no PIN is stored, so there is none to check.
        if (getIntent().hasExtra("NewPasscode") || stored.equalsIgnoreCase("0")) {
            enterPasscodeLabel.setText("Enter Passcode");
            savedPasscode = "";
        } else {
            enterPasscodeLabel.setText("Enter Current Passcode");
            savedPasscode = stored;
        }
        for (int x = 0; x < DOT_IDS.length; x++) {
            passDots[x] = (ImageView) findViewById(DOT_IDS[x]);
            // Dots past the length are hidden: with length 6, dots 7 and 8 are gone.
            passDots[x].setVisibility(x < passcodeLength ? View.VISIBLE : View.GONE);
        }
        for (int digit = 0; digit < BUTTON_IDS.length; digit++) {
            findViewById(BUTTON_IDS[digit]).setOnClickListener(new DigitListener(digit));
        }
    }

    class DigitListener implements View.OnClickListener {
        final int digit;

        DigitListener(int digit) {
            this.digit = digit;
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored once the entry is full, also during the delay before the check.
            if (enteredPasscode.length() >= passcodeLength) {
                return;
            }
            // Appends the digit as text, so "0" then "7" gives "07" and leading zeros are kept.
            enteredPasscode = enteredPasscode + digit;
            v.startAnimation(AnimationUtils.loadAnimation(SetPinPasscodeActivity.this, R.anim.anim_jump));
            showDots(enteredPasscode.length());
            if (enteredPasscode.length() == passcodeLength) {
                // the full entry is checked after a short delay so the last dot is shown
                new Handler().postDelayed(new PasscodeCheck(enteredPasscode), 300);
            }
        }
    }

    /**
     * Fills the first filled dots and empties the rest up to the length: showDots(2) with length 4
     * gives two filled dots and two bordered ones.
     */
    void showDots(int filled) {
        for (int x = 0; x < passcodeLength; x++) {
            passDots[x].setImageDrawable(ContextCompat.getDrawable(this,
                    x < filled ? R.drawable.pass_fill : R.drawable.pass_border));
        }
    }

    class PasscodeCheck implements Runnable {
        /**
         * The entry is captured when posted, since run clears enteredPasscode.
         */
        final String attempt;

        PasscodeCheck(String attempt) {
            this.attempt = attempt;
        }

        @Override
        public void run() {
            // Cleared first so the next taps start a new entry whatever the outcome.
            enteredPasscode = "";
            if (savedPasscode.equals("")) {
                if (firstEntry.equals("")) {
                    firstEntry = attempt;
                    enterPasscodeLabel.setText("Confirm Passcode");
                    // firstEntry stays set, so the next full entry is compared with it.
                    showDots(0);
                } else if (attempt.equals(firstEntry)) {
                    SharedPreferences.Editor editor = getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                    editor.putString("PasscodeValue", firstEntry);
                    // The type Pin is what LockscreenService reads to show the PIN pad.
                    editor.putString("PasscodeType", "Pin");
                    editor.apply();
                    finish();
                } else {
                    // firstEntry is kept, so the next entry is checked against the same first one.
                    refuse();
                }
            } else if (savedPasscode.equals(attempt)) {
                if (confirm) {
                    startActivity(new Intent(SetPinPasscodeActivity.this, NewPasscodeSettingActivity.class));
                    finish();
                } else {
                    enterPasscodeLabel.setText("Enter New Passcode");
                    // Emptying savedPasscode moves the next entries into the new-PIN steps.
                    savedPasscode = "";
                    showDots(0);
                }
            } else {
                refuse();
            }
        }
    }

    /**
     * A wrong entry shakes the pad, vibrates and clears the dots.
     */
    void refuse() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        findViewById(R.id.LayoutPasscode).startAnimation(shake);
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
        showDots(0);
    }
}
