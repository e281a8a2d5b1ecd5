/*
 * A numeric lock-screen keypad whose ten keys show photos loaded from external storage, and which
 * compares typed digits against a passcode saved in shared preferences. The static inflate stores
 * the context and parent before inflating, because onFinishInflate reads preferences, fonts and
 * photos through that stored context. Each key press appends a digit, fills one dot per digit in
 * updateInput, and once the entry reaches the saved length a PasscodeCheck runs 300 ms later. A
 * match plays the optional unlock sound, stops LockscreenService and saves LockState as OPEN. A
 * mismatch shakes the layout, optionally vibrates, clears the entry and resets the dots. attach
 * then adds the view to the stored parent.
 */
package jsn.lockscreenmaster.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Environment;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

import jsn.lockscreenmaster.LockscreenService;
import jsn.lockscreenmaster.R;


public class PhotoPasscodeLayout extends RelativeLayout {
    /**
     * Number of digits in the saved passcode, set in onFinishInflate; it decides how many dots are
     * shown and when a check is posted.
     */
    Integer passcodeLength;
    /**
     * enteredPasscode collects digits as keys are pressed and is cleared when a failed attempt's
     * shake starts; savedPasscode is read once at inflation from the "pref" file.
     */
    String enteredPasscode, savedPasscode;
    /**
     * Captured once in onFinishInflate, so key-press vibration follows the setting as it was at
     * inflation, while the failure vibration re-reads the setting on every check.
     */
    Boolean vibrationEnabled = false;

    RelativeLayout keyButton1, keyButton2, keyButton3, keyButton4, keyButton5;
    RelativeLayout keyButton6, keyButton7, keyButton8, keyButton9, keyButton0;
    TextView digitText0, digitText1, digitText2, digitText3, digitText4;
    TextView digitText5, digitText6, digitText7, digitText8, digitText9;
    ImageView passDot1, passDot2, passDot3, passDot4, passDot5, passDot6;
    ImageView passDot7, passDot8, photoView0, photoView1, photoView2;
    ImageView photoView3, photoView4, photoView5, photoView6, photoView7;
    ImageView photoView8, photoView9;
    Animation animButton0, animButton1, animButton2, animButton3, animButton4;
    Animation animButton5, animButton6, animButton7, animButton8, animButton9;

    TextView titleText;
    Typeface typefaceThin, typefaceMedium, typefaceLight;

    /**
     * The eight dot views in order passDot1 to passDot8; updateInput and the shake listener index
     * them by digit position, so a passcode longer than eight digits has no dot to index.
     */
    ArrayList<ImageView> dotViews = new ArrayList<>();
    /**
     * Ten image files in a hidden ".lockscreentemp" folder on external storage; entry i is loaded
     * into photo view img_main i in onFinishInflate.
     */
    String[] photoPaths = new String[]{Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG0.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG2.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG3.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG4.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG5.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG6.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG7.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG8.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG9.jpeg"};

    /**
     * Shared by every instance and overwritten by each inflate call, so all instances use the
     * context from the latest call.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    /**
     * Only one sound plays at a time: playSound releases any earlier player before creating a new
     * one.
     */
    private MediaPlayer player;

    /**
     * Reads from the "pref" file, not the "PrefLockscreenSetting" file used for sound and
     * vibration. A missing key yields "0", so with no saved passcode the length is 1 and the only
     * accepted entry is "0".
     */
    private String readPref(String preferenceKey) {
        SharedPreferences sharePreferences = appContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return sharePreferences.getString(preferenceKey, "0");
    }

    /**
     * None of the constructors set appContext, so a view built from XML depends on an earlier
     * inflate call having stored it before onFinishInflate runs.
     */
    public PhotoPasscodeLayout(Context context, AttributeSet attribute, int defStyle) {
        super(context, attribute, defStyle);
    }

    public PhotoPasscodeLayout(Context context, AttributeSet attribute) {
        super(context, attribute);
    }

    public PhotoPasscodeLayout(Context context) {
        super(context);
    }

    /**
     * The parent given to the last inflate call; attach adds the view to it.
     */
    @SuppressLint("StaticFieldLeak")
    private static ViewGroup container;

    /**
     * Inflates with attachToRoot false, so the view is built with the parent's layout params but
     * not added; attach does that later.
     */
    public static PhotoPasscodeLayout inflate(Context context, ViewGroup parent) {
        // Must be set before inflating, because inflation calls onFinishInflate, which uses
        // appContext throughout.
        PhotoPasscodeLayout.appContext = context;
        container = parent;

        return (PhotoPasscodeLayout) LayoutInflater.from(appContext).inflate(R.layout.layout_photo_passcode, parent, false);
    }

    /**
     * Writes one string to the "pref" file; apply commits in memory at once and writes to disk in
     * the background.
     */
    private void savePref(String preferenceKey, String value) {
        SharedPreferences sharePreferences = appContext.getSharedPreferences("pref", Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsEditor = sharePreferences.edit();
        prefsEditor.putString(preferenceKey, value);
        prefsEditor.apply();
    }


    /**
     * The null check makes repeated calls harmless, and clearing the field stops a later call from
     * releasing the same player twice.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Frees the player as soon as a sound finishes playing.
     */
    class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
    {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer){ releasePlayer(); }
    }

    /**
     * Any sound still playing is stopped and released first, then the resource is created, given
     * the completion listener and started.
     */
    public void playSound(Context context, int id){
        releasePlayer();
        player = MediaPlayer.create(context, id);
        player.setOnCompletionListener(new PlaybackCompletionListener());
        player.start();
    }

    /**
     * Example with a passcode length of 4: "123" fills dots 0 to 2 and posts nothing; "1234" fills
     * dots 0 to 3 and posts a check; a fifth press before the check runs gives "12345", which
     * fills no dot, marks every key clickable and posts no new check.
     */
    public void updateInput(String passcode) {
        for (int i = 0; i < passcode.length(); i++) {
            // Only entries no longer than the passcode fill dots, so indices stay inside the
            // visible dots.
            if (passcode.length() <= passcodeLength) {
                dotViews.get(i).setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.pass_fill));
            }
            else {
                // Reached once per character when the entry has grown past the passcode length, so
                // the ten calls repeat for each digit of the entry.
                keyButton0.setClickable(true);
                keyButton1.setClickable(true);
                keyButton2.setClickable(true);
                keyButton3.setClickable(true);
                keyButton4.setClickable(true);
                keyButton5.setClickable(true);
                keyButton6.setClickable(true);
                keyButton7.setClickable(true);
                keyButton8.setClickable(true);
                keyButton9.setClickable(true);
            }
        }

        // Check the entry once it reaches the passcode length
        if (passcode.length() == passcodeLength) {
            Handler handler = new Handler();
            // The check runs 300 ms later, so the last filled dot is drawn before the unlock or
            // the shake starts. Only the press that reaches full length posts a check, holding
            // the entry as it was at that press.
            handler.postDelayed(new PasscodeCheck(passcode), 300);
        }
    }

    /**
     * Holds its own copy of the entry, so digits typed after posting do not change what is
     * compared.
     */
    class PasscodeCheck implements Runnable {
        final String attempt;
        PasscodeCheck(String passcode) {
            attempt = passcode;
        }

        @Override
        public void run() {
            // Digits have no case, so for keypad input this compares exactly like equals.
            if (attempt.equalsIgnoreCase(savedPasscode)) {
                if (isSoundEnabled(appContext)) {
                    playSound(appContext, R.raw.unlock);
                }
                // Stopping the service comes before the state is saved, and the unlock sound
                // started just before keeps playing through the view's own player.
                appContext.stopService(new Intent(appContext, LockscreenService.class));
                // The LockState value goes to the "pref" file, the same file readPref reads the
                // passcode from.
                savePref("LockState", "OPEN");
            }
            else {
                // The shake runs on the LayoutPasscode child, found inside this view, not on the
                // whole keypad.
                Animation shake = AnimationUtils.loadAnimation(appContext, R.anim.shake);
                View passcodeLayout = findViewById(R.id.LayoutPasscode);
                passcodeLayout.startAnimation(shake);

                // Unlike key presses, this reads the setting again on each failed check, giving a
                // 500 ms buzz against the 20 ms key tap.
                if (isVibrationEnabled(appContext)) {
                    Vibrator v = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(500);
                }

                // The listener is attached right after startAnimation; its start and end callbacks
                // clear the entry and reset the dots.
                shake.setAnimationListener(new ShakeAnimationListener());
            }
        }

        /**
         * Example with a passcode length of 4 and a "7" pressed during the shake: the entry
         * becomes "7", dot 0 stays filled and dots 1 to 3 go back to borders at the end.
         */
        class ShakeAnimationListener implements Animation.AnimationListener {
            @Override
            public void onAnimationStart(Animation animation) {
                // The entry is cleared when the shake starts, so key presses during the shake
                // begin a new attempt. The other dots are reset to borders when the shake ends.
                enteredPasscode = "";
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This resets the dots past the new attempt's digits to the empty border, up to the
                // passcodeLength made visible in onFinishInflate.
                for (int i = enteredPasscode.length(); i < passcodeLength; i++) {
                    dotViews.get(i).setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.pass_border));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        }
    }

    /**
     * Reads the "PrefLockscreenSetting" file; a missing key means no sound.
     */
    public boolean isSoundEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE);
        return preferences.getBoolean("PrefLockscreenSound", false);
    }

    /**
     * container is the parent passed to the last inflate call, and this view is added to it
     * unattached to any other parent.
     */
    public void attach() {
        container.addView(this);
        // Failures from focus or layout requests are printed and swallowed, so attach returns
        // normally with the view already added.
        try {
            requestFocus();
            requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same settings file as isSoundEnabled; a missing key means vibration is off.
     */
    public boolean isVibrationEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE);
        return preferences.getBoolean("PrefLockscreenVibration", false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The length comes from the same preference as savedPasscode below, so the dot count and
        // the check length always match the stored value.
        passcodeLength = readPref("PasscodeValue").length();

        // Each key gets its own jump animation instance loaded from the same resource, and each
        // listener starts only its own key's instance.
        animButton0 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        animButton1 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        animButton2 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        animButton3 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        animButton4 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        animButton5 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        animButton6 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        animButton7 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        animButton8 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        animButton9 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);

        savedPasscode = readPref("PasscodeValue");
        enteredPasscode = "";

        // Left false when the setting is off, keeping the field's initial value.
        if (isVibrationEnabled(appContext))
            vibrationEnabled = true;

        // The three fonts are loaded from the app's assets; Thin is used for the digits and Light
        // for the title, while Medium is loaded but not applied here.
        typefaceThin = Typeface.createFromAsset(appContext.getAssets(), "Roboto-Thin.ttf");
        typefaceMedium = Typeface.createFromAsset(appContext.getAssets(), "Roboto-Medium.ttf");
        typefaceLight = Typeface.createFromAsset(appContext.getAssets(), "Roboto-Light.ttf");

        keyButton1 = (RelativeLayout) findViewById(R.id.BtnPasscode1);
        keyButton2 = (RelativeLayout) findViewById(R.id.BtnPasscode2);
        keyButton3 = (RelativeLayout) findViewById(R.id.BtnPasscode3);
        keyButton4 = (RelativeLayout) findViewById(R.id.BtnPasscode4);
        keyButton5 = (RelativeLayout) findViewById(R.id.BtnPasscode5);
        keyButton6 = (RelativeLayout) findViewById(R.id.BtnPasscode6);
        keyButton7 = (RelativeLayout) findViewById(R.id.BtnPasscode7);
        keyButton8 = (RelativeLayout) findViewById(R.id.BtnPasscode8);
        keyButton9 = (RelativeLayout) findViewById(R.id.BtnPasscode9);
        keyButton0 = (RelativeLayout) findViewById(R.id.BtnPasscode0);

        digitText1 = (TextView) findViewById(R.id.TxtPasscode1);
        digitText2 = (TextView) findViewById(R.id.TxtPasscode2);
        digitText3 = (TextView) findViewById(R.id.TxtPasscode3);
        digitText4 = (TextView) findViewById(R.id.TxtPasscode4);
        digitText5 = (TextView) findViewById(R.id.TxtPasscode5);
        digitText6 = (TextView) findViewById(R.id.TxtPasscode6);
        digitText7 = (TextView) findViewById(R.id.TxtPasscode7);
        digitText8 = (TextView) findViewById(R.id.TxtPasscode8);
        digitText9 = (TextView) findViewById(R.id.TxtPasscode9);
        digitText0 = (TextView) findViewById(R.id.TxtPasscode0);

        titleText = (TextView) findViewById(R.id.TxtEnterPasscode);

        passDot1 = (ImageView) findViewById(R.id.PassDot1);
        passDot2 = (ImageView) findViewById(R.id.PassDot2);
        passDot3 = (ImageView) findViewById(R.id.PassDot3);
        passDot4 = (ImageView) findViewById(R.id.PassDot4);
        passDot5 = (ImageView) findViewById(R.id.PassDot5);
        passDot6 = (ImageView) findViewById(R.id.PassDot6);
        passDot7 = (ImageView) findViewById(R.id.PassDot7);
        passDot8 = (ImageView) findViewById(R.id.PassDot8);

        // Adding the dots in order makes list index i match the i-th digit typed.
        dotViews.add(passDot1);
        dotViews.add(passDot2);
        dotViews.add(passDot3);
        dotViews.add(passDot4);
        dotViews.add(passDot5);
        dotViews.add(passDot6);
        dotViews.add(passDot7);
        dotViews.add(passDot8);

        digitText1.setTypeface(typefaceThin);
        digitText2.setTypeface(typefaceThin);
        digitText3.setTypeface(typefaceThin);
        digitText4.setTypeface(typefaceThin);
        digitText5.setTypeface(typefaceThin);
        digitText6.setTypeface(typefaceThin);
        digitText7.setTypeface(typefaceThin);
        digitText8.setTypeface(typefaceThin);
        digitText9.setTypeface(typefaceThin);
        digitText0.setTypeface(typefaceThin);
        titleText.setTypeface(typefaceLight);

        photoView0 = (ImageView) findViewById(R.id.img_main0);
        photoView1 = (ImageView) findViewById(R.id.img_main1);
        photoView2 = (ImageView) findViewById(R.id.img_main2);
        photoView3 = (ImageView) findViewById(R.id.img_main3);
        photoView4 = (ImageView) findViewById(R.id.img_main4);
        photoView5 = (ImageView) findViewById(R.id.img_main5);
        photoView6 = (ImageView) findViewById(R.id.img_main6);
        photoView7 = (ImageView) findViewById(R.id.img_main7);
        photoView8 = (ImageView) findViewById(R.id.img_main8);
        photoView9 = (ImageView) findViewById(R.id.img_main9);

        // Collected into an array so the loop below pairs photoView i with photoPaths i.
        ImageView photoViews[] = new ImageView[] {photoView0, photoView1, photoView2, photoView3, photoView4,
                photoView5, photoView6, photoView7, photoView8, photoView9};

        for (int i = 0; i < 10; i++) {
            // Skipping both caches makes every inflation read the file again, so a replaced image
            // shows on the next lock; the no_photo placeholder shows while the file loads.
            Glide.with(appContext).load(photoPaths[i]).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop()
                    .placeholder(R.drawable.no_photo).into(photoViews[i]);
        }

        // Only the first passcodeLength dots are made visible; this assumes at most eight digits,
        // the size of dotViews.
        for (int i = 0; i < passcodeLength; i++) {
            dotViews.get(i).setVisibility(View.VISIBLE);
        }

        // Keys 1 to 8 use named listener classes and keys 9 and 0 use inner anonymous listeners;
        // all ten follow the same steps: append the digit, optionally vibrate, update the dots,
        // then play the key's jump animation.
        keyButton1.setOnClickListener(new Digit1Listener());
        keyButton2.setOnClickListener(new Digit2Listener());
        keyButton3.setOnClickListener(new Digit3Listener());
        keyButton4.setOnClickListener(new Digit4Listener());
        keyButton5.setOnClickListener(new Digit5Listener());
        keyButton6.setOnClickListener(new Digit6Listener());
        keyButton7.setOnClickListener(new Digit7Listener());
        keyButton8.setOnClickListener(new Digit8Listener());

        // Same steps as Digit1Listener, with the digit 9.
        keyButton9.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                enteredPasscode = enteredPasscode + "9";

                if (vibrationEnabled) {
                    Vibrator v = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(20);
                }

                updateInput(enteredPasscode);
                keyButton9.startAnimation(animButton9);
            }
        });

        // Same steps as Digit1Listener, with the digit 0.
        keyButton0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                enteredPasscode = enteredPasscode + "0";

                if (vibrationEnabled) {
                    Vibrator v = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(20);
                }

                updateInput(enteredPasscode);
                keyButton0.startAnimation(animButton0);
            }
        });
    }

    /**
     * The digit is appended before updateInput, so the dots and the length check see the entry
     * including this press.
     */
    class Digit1Listener implements OnClickListener {
        @Override
        public void onClick(View view) {
            enteredPasscode = enteredPasscode + "1";

            if (vibrationEnabled) {
                Vibrator v = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(20);
            }

            // Called on each press, including presses made after the entry is full, which grow it
            // past the passcode length until a failed check clears it.
            updateInput(enteredPasscode);
            keyButton1.startAnimation(animButton1);
        }
    }

    /**
     * Same steps as Digit1Listener, with the digit 2.
     */
    class Digit2Listener implements OnClickListener {
        @Override
        public void onClick(View view) {
            enteredPasscode = enteredPasscode + "2";

            if (vibrationEnabled) {
                Vibrator v = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(20);
            }

            updateInput(enteredPasscode);
            keyButton2.startAnimation(animButton2);
        }
    }

    /**
     * Same steps as Digit1Listener, with the digit 3.
     */
    class Digit3Listener implements OnClickListener {
        @Override
        public void onClick(View view) {
            enteredPasscode = enteredPasscode + "3";

            if (vibrationEnabled) {
                Vibrator v = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(20);
            }

            updateInput(enteredPasscode);
            keyButton3.startAnimation(animButton3);
        }
    }

    /**
     * Same steps as Digit1Listener, with the digit 4.
     */
    class Digit4Listener implements OnClickListener {
        @Override
        public void onClick(View view) {
            enteredPasscode = enteredPasscode + "4";

            if (vibrationEnabled) {
                Vibrator v = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(20);
            }

            updateInput(enteredPasscode);
            keyButton4.startAnimation(animButton4);
        }
    }

    /**
     * Same steps as Digit1Listener, with the digit 5.
     */
    class Digit5Listener implements OnClickListener {
        @Override
        public void onClick(View view) {
            enteredPasscode = enteredPasscode + "5";

            if (vibrationEnabled) {
                Vibrator v = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(20);
            }

            updateInput(enteredPasscode);
            keyButton5.startAnimation(animButton5);
        }
    }

    /**
     * Same steps as Digit1Listener, with the digit 6.
     */
    class Digit6Listener implements OnClickListener {
        @Override
        public void onClick(View view) {
            enteredPasscode = enteredPasscode + "6";

            if (vibrationEnabled) {
                Vibrator v = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(20);
            }

            updateInput(enteredPasscode);
            keyButton6.startAnimation(animButton6);
        }
    }

    /**
     * Same steps as Digit1Listener, with the digit 7.
     */
    class Digit7Listener implements OnClickListener {
        @Override
        public void onClick(View view) {
            enteredPasscode = enteredPasscode + "7";

            if (vibrationEnabled) {
                Vibrator v = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(20);
            }

            updateInput(enteredPasscode);
            keyButton7.startAnimation(animButton7);
        }
    }

    /**
     * Same steps as Digit1Listener, with the digit 8.
     */
    class Digit8Listener implements OnClickListener {
        @Override
        public void onClick(View view) {
            enteredPasscode = enteredPasscode + "8";

            if (vibrationEnabled) {
                Vibrator v = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(20);
            }

            updateInput(enteredPasscode);
            keyButton8.startAnimation(animButton8);
        }
    }
}
