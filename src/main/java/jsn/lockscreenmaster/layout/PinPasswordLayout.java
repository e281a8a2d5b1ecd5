/*
 * Shows a numeric PIN pad on the lock screen and unlocks when the tapped digits match the passcode
 * stored in shared preferences. create stores the host context and container in static fields and
 * then inflates the layout. onFinishInflate reads the stored passcode and vibration setting, looks
 * up the views, shows one dot per passcode digit and wires the ten digit buttons. Each tap appends
 * its digit to enteredPasscode, may buzz for 20 ms and calls updatePasscode, which fills dots and,
 * once the entry reaches the passcode length, posts PasscodeCheckRunnable 300 ms later. A match
 * stops LockscreenService and marks the lock OPEN; a mismatch shakes the pad and clears the entry.
 */
package jsn.lockscreenmaster.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jsn.lockscreenmaster.LockscreenService;
import jsn.lockscreenmaster.R;

/**
 * Must be obtained through create rather than a bare constructor, because onFinishInflate reads
 * the static hostContext while inflation is still running.
 */
public class PinPasswordLayout extends RelativeLayout {

    /**
     * Static, so it is shared by every instance and replaced by each call to create; show adds the
     * view to whichever container was stored last.
     */
    @SuppressLint("StaticFieldLeak")
    private static ViewGroup parentContainer;

    /**
     * Length of the stored passcode; it sets how many dots are shown and when an entry is checked.
     */
    Integer passcodeLength;

    @SuppressLint("StaticFieldLeak")
    private static Context hostContext;
    /**
     * Sets both static fields before inflating, because inflation triggers onFinishInflate, which
     * already needs hostContext. The view is inflated with attachToRoot false, so it is not
     * visible until show adds it.
     */
    public static PinPasswordLayout create(Context hostContext, ViewGroup parentContainer) {
        PinPasswordLayout.hostContext = hostContext;
        PinPasswordLayout.parentContainer = parentContainer;
        return (PinPasswordLayout) LayoutInflater.from(hostContext).inflate(R.layout.new_fragment1, parentContainer, false);
    }

    Typeface thinTypeface, mediumTypeface, lightTypeface;
    RelativeLayout button1, button2, button3, button4, button5, button6, button7, button8, button9, button0;
    TextView text1, text2, text3, text4, text5, text6, text7, text8, text9, text0;
    TextView enterPasscodeText;
    /**
     * passcode is the stored value and enteredPasscode accumulates taps; the digit listeners and
     * the shake listener all modify the same enteredPasscode field.
     */
    String passcode, enteredPasscode;
    ImageView passDot1, passDot2, passDot3, passDot4, passDot5, passDot6, passDot7, passDot8;
    /**
     * Holds the eight dot views in screen order, so index i is the dot for the (i+1)th digit.
     */
    ArrayList<ImageView> passDots = new ArrayList<>();
    /**
     * Read once at inflate time; the failure path in PasscodeCheckRunnable reads the setting again
     * instead of using this field.
     */
    Boolean vibrationEnabled = false;
    /**
     * At most one player exists at a time; playSound releases the old one, and the completion
     * listener releases the current one.
     */
    private MediaPlayer player;

    public PinPasswordLayout(Context context) {
        super(context); }
    public PinPasswordLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public PinPasswordLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // A missing key yields the default "0", so the passcode becomes "0" and passcodeLength
        // becomes 1.
        passcodeLength = readPreference("PasscodeValue").length();
        passcode = readPreference("PasscodeValue");
        enteredPasscode = "";
        if(isVibrationEnabled(hostContext)) {
            vibrationEnabled = true;
        }

        // The font files are loaded from the app's assets folder by file name.
        thinTypeface = Typeface.createFromAsset(hostContext.getAssets(), "Roboto-Thin.ttf");
        mediumTypeface = Typeface.createFromAsset(hostContext.getAssets(), "Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(hostContext.getAssets(), "Roboto-Light.ttf");

        button1 = findViewById(R.id.BtnPasscode1);
        button2 = findViewById(R.id.BtnPasscode2);
        button3 = findViewById(R.id.BtnPasscode3);
        button4 = findViewById(R.id.BtnPasscode4);
        button5 = findViewById(R.id.BtnPasscode5);
        button6 = findViewById(R.id.BtnPasscode6);
        button7 = findViewById(R.id.BtnPasscode7);
        button8 = findViewById(R.id.BtnPasscode8);
        button9 = findViewById(R.id.BtnPasscode9);
        button0 = findViewById(R.id.BtnPasscode0);

        text1 = findViewById(R.id.TxtPasscode1);
        text2 = findViewById(R.id.TxtPasscode2);
        text3 = findViewById(R.id.TxtPasscode3);
        text4 = findViewById(R.id.TxtPasscode4);
        text5 = findViewById(R.id.TxtPasscode5);
        text6 = findViewById(R.id.TxtPasscode6);
        text7 = findViewById(R.id.TxtPasscode7);
        text8 = findViewById(R.id.TxtPasscode8);
        text9 = findViewById(R.id.TxtPasscode9);
        text0 = findViewById(R.id.TxtPasscode0);

        enterPasscodeText = findViewById(R.id.TxtEnterPasscode);

        passDot1 = findViewById(R.id.PassDot1);
        passDot2 = findViewById(R.id.PassDot2);
        passDot3 = findViewById(R.id.PassDot3);
        passDot4 = findViewById(R.id.PassDot4);
        passDot5 = findViewById(R.id.PassDot5);
        passDot6 = findViewById(R.id.PassDot6);
        passDot7 = findViewById(R.id.PassDot7);
        passDot8 = findViewById(R.id.PassDot8);

        // The dots are added in order so that passDots.get(i) matches the digit position used in
        // updatePasscode and the shake listener.
        passDots.add(passDot1);
        passDots.add(passDot2);
        passDots.add(passDot3);
        passDots.add(passDot4);
        passDots.add(passDot5);
        passDots.add(passDot6);
        passDots.add(passDot7);
        passDots.add(passDot8);

        text1.setTypeface(thinTypeface);
        text2.setTypeface(thinTypeface);
        text3.setTypeface(thinTypeface);
        text4.setTypeface(thinTypeface);
        text5.setTypeface(thinTypeface);
        text6.setTypeface(thinTypeface);
        text7.setTypeface(thinTypeface);
        text8.setTypeface(thinTypeface);
        text9.setTypeface(thinTypeface);
        text0.setTypeface(thinTypeface);
        enterPasscodeText.setTypeface(lightTypeface);

        // Runs last, because it needs passcodeLength, the dot list and all ten buttons to be set
        // up first.
        enterPortraitPassword();

    }
    /**
     * Adds this view to the stored container; the focus and layout requests follow the add so that
     * they apply to the attached view.
     */
    public void show() {
        System.out.println("RR");
        parentContainer.addView(this);
        try {
            this.requestFocus();
            this.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes to the "pref" file in mode 0 (private); apply saves asynchronously.
     */
    private void savePreference(String preferenceName, String preferenceValue) {
        SharedPreferences sharedPreferences = hostContext.getSharedPreferences("pref",
                0);
        SharedPreferences.Editor editor;
        editor = sharedPreferences.edit();
        editor.putString(preferenceName, preferenceValue);
        editor.apply();
    }
    /**
     * Reads from the same "pref" file that savePreference writes to, returning "0" when the key is
     * absent.
     */
    private String readPreference(String preferenceName) {
        SharedPreferences sharedPreferences = hostContext.getSharedPreferences("pref",
                0);
        return sharedPreferences.getString(preferenceName, "0");
    }
    /**
     * Uses a different preference file from the passcode; the setting defaults to off when it has
     * not been saved.
     */
    public boolean isVibrationEnabled(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("PrefLockscreenVibration", false);
    }
    /**
     * Checked on each successful unlock, so a change to the setting takes effect without inflating
     * the view again.
     */
    public boolean isSoundEnabled(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("PrefLockscreenSound", false);
    }

    /**
     * Calling this when nothing is playing does nothing, and the null reset makes a second call
     * harmless.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Releases any earlier player before creating a new one, so overlapping unlock sounds never
     * leak players.
     */
    public void playSound(final Context mContext, int rid) {
        releasePlayer();
        player = MediaPlayer.create(mContext, rid);
        player.setOnCompletionListener(new PlayerCompletionListener());
        player.start();

    }

    /**
     * Makes the needed dots visible and attaches a click handler to each digit button; buttons 9
     * and 0 use anonymous listeners with the same steps as the named ones.
     */
    private void enterPortraitPassword() {

        // Only the first passcodeLength of the eight dots are shown; for example, passcode "1234"
        // shows dots 1 to 4.
        for(int i=0;i<passcodeLength;i++) {
            passDots.get(i).setVisibility(VISIBLE);
        }

        button1.setOnClickListener(new Digit1Listener());

        button2.setOnClickListener(new Digit2Listener());

        button3.setOnClickListener(new Digit3Listener());

        button4.setOnClickListener(new Digit4Listener());

        button5.setOnClickListener(new Digit5Listener());

        button6.setOnClickListener(new Digit6Listener());

        button7.setOnClickListener(new Digit7Listener());

        button8.setOnClickListener(new Digit8Listener());
        // Appends "9", buzzes if vibration is on, then redraws the dots and possibly schedules the
        // check.
        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                enteredPasscode += "9";
                if(vibrationEnabled) {
                    Vibrator vibrator = (Vibrator) hostContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(20);
                }
                updatePasscode(enteredPasscode);

            }
        });

        // Appends "0", buzzes if vibration is on, then redraws the dots and possibly schedules the
        // check.
        button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                enteredPasscode += "0";
                if(vibrationEnabled) {
                    Vibrator vibrator = (Vibrator) hostContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(20);
                }
                updatePasscode(enteredPasscode);

            }
        });


    }

    /**
     * Receives the whole entry so far, not a single digit, and redraws every filled dot on each
     * call.
     */
    public void updatePasscode(String enteredPasscode) {

        for(int i=0;i<enteredPasscode.length();i++) {
            // While the entry is no longer than the passcode, the dots up to its length are
            // filled. Once it is longer, the loop takes the other branch and makes every button
            // clickable instead.
            if(enteredPasscode.length()<=passcodeLength)
            passDots.get(i).setImageDrawable(ContextCompat.getDrawable(hostContext, R.drawable.pass_fill));
            else {
                button0.setClickable(true);
                button1.setClickable(true);
                button2.setClickable(true);
                button3.setClickable(true);
                button4.setClickable(true);
                button5.setClickable(true);
                button6.setClickable(true);
                button7.setClickable(true);
                button8.setClickable(true);
                button9.setClickable(true);
            }
        }

        // Check the entry shortly after the last digit so its dot is shown first
        if(enteredPasscode.length()==passcodeLength) {
            // The Handler is bound to the calling thread's looper, which is the UI thread because
            // clicks arrive there.
            Handler handler = new Handler();
            // The check receives a copy of the entry at this moment. For passcode "1234", the
            // fourth tap posts a check of "1234" that runs 300 ms later.
            handler.postDelayed(new PasscodeCheckRunnable(enteredPasscode), 300);
        }

    }

    /**
     * Appends "1" to the shared entry; digits 2 to 8 use identical listener classes that differ
     * only in the appended digit.
     */
    class Digit1Listener implements OnClickListener {

        @Override
        public void onClick(View view) {

            enteredPasscode += "1";
            if(vibrationEnabled) {
                Vibrator vibrator = (Vibrator) hostContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(20);
            }
            updatePasscode(enteredPasscode);

        }
    }

    class Digit2Listener implements OnClickListener {

        @Override
        public void onClick(View view) {

            enteredPasscode += "2";
            if(vibrationEnabled) {
                Vibrator vibrator = (Vibrator) hostContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(20);
            }
            updatePasscode(enteredPasscode);

        }
    }

    class Digit3Listener implements OnClickListener {

        @Override
        public void onClick(View view) {

            enteredPasscode += "3";
            if(vibrationEnabled) {
                Vibrator vibrator = (Vibrator) hostContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(20);
            }
            updatePasscode(enteredPasscode);

        }
    }

    class Digit4Listener implements OnClickListener {

        @Override
        public void onClick(View view) {

            enteredPasscode += "4";
            if(vibrationEnabled) {
                Vibrator vibrator = (Vibrator) hostContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(20);
            }
            updatePasscode(enteredPasscode);

        }
    }

    class Digit5Listener implements OnClickListener {

        @Override
        public void onClick(View view) {

            enteredPasscode += "5";
            if(vibrationEnabled) {
                Vibrator vibrator = (Vibrator) hostContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(20);
            }
            updatePasscode(enteredPasscode);

        }
    }

    class Digit6Listener implements OnClickListener {

        @Override
        public void onClick(View view) {

            enteredPasscode += "6";
            if(vibrationEnabled) {
                Vibrator vibrator = (Vibrator) hostContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(20);
            }
            updatePasscode(enteredPasscode);

        }
    }

    class Digit7Listener implements OnClickListener {

        @Override
        public void onClick(View view) {

            enteredPasscode += "7";
            if(vibrationEnabled) {
                Vibrator vibrator = (Vibrator) hostContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(20);
            }
            updatePasscode(enteredPasscode);

        }
    }

    class Digit8Listener implements OnClickListener {

        @Override
        public void onClick(View view) {

            enteredPasscode += "8";
            if(vibrationEnabled) {
                Vibrator vibrator = (Vibrator) hostContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(20);
            }
            updatePasscode(enteredPasscode);

        }
    }

    /**
     * Frees the player as soon as the unlock sound ends, so it does not stay allocated until the
     * next playSound.
     */
    class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
        // Called when sound has finished playing.
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Release the MediaPlayer.
            releasePlayer();
        }
    }

    /**
     * Compares one snapshot of the entry with the stored passcode and runs the unlock or failure
     * path.
     */
    class PasscodeCheckRunnable implements Runnable {
        final String entered;

        PasscodeCheckRunnable(String passcode) {
            this.entered = passcode;

        }

        @Override
        public void run() {

            // For digit strings, the case-insensitive comparison gives the same result as an exact
            // one.
            if(entered.equalsIgnoreCase(passcode)) {
                if(isSoundEnabled(hostContext)) {
                    playSound(hostContext, R.raw.unlock);
                }
                // Stopping the service is how unlocking takes effect; LockState OPEN is stored in
                // the same "pref" file that readPreference uses.
                hostContext.stopService(new Intent(hostContext, LockscreenService.class));
                savePreference("LockState", "OPEN");
            }
            else {

                // Shakes the container with the shake animation resource to signal a wrong entry.
                Animation errorAnimation = AnimationUtils.loadAnimation(hostContext, R.anim.shake);
                View layoutPasscode = findViewById(R.id.LayoutPasscode);
                layoutPasscode.startAnimation(errorAnimation);

                // Reads the setting again and uses a 500 ms buzz, much longer than the 20 ms tap
                // feedback.
                if(isVibrationEnabled(hostContext)) {
                    Vibrator vibrator = (Vibrator) hostContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(500);
                }
                // The listener is attached right after startAnimation; the animation begins on a
                // later frame, so its start callback still fires.
                errorAnimation.setAnimationListener(new ShakeAnimationListener());

            }

        }

        /**
         * Resets the entry and the dots around the shake so the user can try again.
         */
        class ShakeAnimationListener implements Animation.AnimationListener {

            @Override
            public void onAnimationStart(Animation animation) {

                // Clears the entry when the shake begins, so taps made during the animation start
                // a new attempt.
                enteredPasscode = "";

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Starts from the current entry length, so dots filled by taps made during the
                // shake stay filled. With no new taps, all passcodeLength dots revert to the
                // border image.
                for(int i=enteredPasscode.length();i<passcodeLength;i++) {
                    passDots.get(i).setImageDrawable(ContextCompat.getDrawable(hostContext, R.drawable.pass_border));
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        }

    }

}
