/*
 * Shows a ten-key passcode pad with ten photo views and unlocks when the typed digits match the
 * stored passcode. The static inflate call records the context and parent. The layout's
 * onFinishInflate then reads the stored passcode, wires the views, loads one photo per image view
 * and attaches the digit listeners. Each key press appends a digit to enteredPasscode and calls
 * updatePasscodeDisplay, which fills dots and, once the length matches, posts a PasscodeCheckTask.
 * That task either stops LockscreenService and records the open state, or shakes the pad and
 * clears the entry when the shake starts.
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


/**
 * Expects to be built through inflate, so that the static context is set before onFinishInflate
 * runs.
 */
public class PhotoSquarePasscodeLayout extends RelativeLayout {
    /**
     * Set by inflate and shared by every instance. onFinishInflate, the preference helpers and all
     * listeners read it, so a layout built through a constructor alone sees whatever an earlier
     * inflate stored, or null.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    /**
     * The parent that show adds this view to. The most recent inflate call decides it.
     */
    @SuppressLint("StaticFieldLeak")
    private static ViewGroup parentView;
    /**
     * One jump animation per key, all loaded from the same resource, so each key holds its own
     * Animation instance.
     */
    Animation animPasscode0;
    Animation animPasscode1;
    Animation animPasscode2;
    Animation animPasscode3;
    Animation animPasscode4;
    Animation animPasscode5;
    Animation animPasscode6;
    Animation animPasscode7;
    Animation animPasscode8;
    Animation animPasscode9;
    RelativeLayout btnPasscode0;
    RelativeLayout btnPasscode1;
    RelativeLayout btnPasscode2;
    RelativeLayout btnPasscode3;
    RelativeLayout btnPasscode4;
    RelativeLayout btnPasscode5;
    RelativeLayout btnPasscode6;
    RelativeLayout btnPasscode7;
    RelativeLayout btnPasscode8;
    RelativeLayout btnPasscode9;
    /**
     * Digits typed so far. It starts empty in onFinishInflate, grows by one per key press and is
     * cleared only when the wrong-passcode shake starts.
     */
    String enteredPasscode;
    ImageView imgMain0;
    ImageView imgMain1;
    ImageView imgMain2;
    ImageView imgMain3;
    ImageView imgMain4;
    ImageView imgMain5;
    ImageView imgMain6;
    ImageView imgMain7;
    ImageView imgMain8;
    ImageView imgMain9;
    Typeface lightTypeface;
    Typeface mediumTypeface;
    /**
     * Number of digits expected, taken from the stored passcode's length. With nothing stored,
     * getPreference's default makes it 1.
     */
    Integer passcodeLength;
    ImageView passDot1;
    ImageView passDot2;
    ImageView passDot3;
    ImageView passDot4;
    ImageView passDot5;
    ImageView passDot6;
    ImageView passDot7;
    ImageView passDot8;
    /**
     * Dots in on-screen order, filled by onFinishInflate. Index i shows whether digit i+1 has been
     * typed.
     */
    ArrayList<ImageView> passDots = new ArrayList<>();
    String savedPasscode;
    TextView txtEnterPasscode;
    TextView txtPasscode0;
    TextView txtPasscode1;
    TextView txtPasscode2;
    TextView txtPasscode3;
    TextView txtPasscode4;
    TextView txtPasscode5;
    TextView txtPasscode6;
    TextView txtPasscode7;
    TextView txtPasscode8;
    TextView txtPasscode9;
    private MediaPlayer mediaPlayer;
    /**
     * Ten image paths, IMG0 to IMG9, in a hidden folder on external storage. Index j is loaded
     * into imgMain j.
     */
    String[] photoPaths = new String[]{Environment.getExternalStorageDirectory() + File.separator
            + ".lockscreentemp" + File.separator + "IMG0.jpeg", Environment
            .getExternalStorageDirectory() + File.separator + ".lockscreentemp"
            + File.separator + "IMG1.jpeg", Environment.getExternalStorageDirectory()
            + File.separator + ".lockscreentemp" + File.separator + "IMG2.jpeg",
            Environment.getExternalStorageDirectory() + File.separator
                    + ".lockscreentemp" + File.separator + "IMG3.jpeg", Environment
            .getExternalStorageDirectory() + File.separator + ".lockscreentemp"
            + File.separator + "IMG4.jpeg", Environment.getExternalStorageDirectory()
            + File.separator + ".lockscreentemp" + File.separator + "IMG5.jpeg",
            Environment.getExternalStorageDirectory() + File.separator
                    + ".lockscreentemp" + File.separator + "IMG6.jpeg", Environment
            .getExternalStorageDirectory() + File.separator + ".lockscreentemp"
            + File.separator + "IMG7.jpeg", Environment.getExternalStorageDirectory()
            + File.separator + ".lockscreentemp" + File.separator + "IMG8.jpeg",
            Environment.getExternalStorageDirectory() + File.separator
                    + ".lockscreentemp" + File.separator + "IMG9.jpeg"
    };
    Typeface thinTypeface;
    /**
     * Read once from settings in onFinishInflate. The key listeners check it for the 20 ms tap
     * vibration.
     */
    Boolean vibrateOnTouch = Boolean.FALSE;

    public PhotoSquarePasscodeLayout(Context c) {
        super(c);
    }

    /**
     * LayoutInflater uses this two-argument constructor when inflate builds the view from XML.
     */
    public PhotoSquarePasscodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoSquarePasscodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads a string from the private "pref" file and returns "0" when the key is absent. It is
     * used for the stored passcode.
     */
    private String getPreference(String key) {
        SharedPreferences preferenceManager = appContext.getSharedPreferences(
                "pref", Context.MODE_PRIVATE);
        return preferenceManager.getString(key, "0");
    }

    /**
     * Stores the context and parent in the static fields before inflating. This order matters
     * because inflation calls onFinishInflate, which reads appContext. With attachToRoot false the
     * view is not attached here; show adds it later.
     */
    public static PhotoSquarePasscodeLayout inflate(Context context, ViewGroup parent) {
        appContext = context;
        parentView = parent;
        return (PhotoSquarePasscodeLayout) LayoutInflater.from(appContext).inflate(R.layout
                .layout_photo_square_passcode, parent, false);
    }

    /**
     * Writes asynchronously with apply. It records LockState after a correct passcode.
     */
    private void savePreference(String key, String value) {
        SharedPreferences preferenceManager = appContext.getSharedPreferences(
                "pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor preferenceEditor = preferenceManager.edit();
        preferenceEditor.putString(key, value);
        preferenceEditor.apply();
    }

    /**
     * Nulls the field after release, so a second call does nothing.
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Frees any earlier player first, so only one sound plays at a time. The completion listener
     * frees this one when playback ends.
     */
    public void playSound(Context parentContext, int resource) {

        releaseMediaPlayer();

        mediaPlayer = MediaPlayer.create(parentContext, resource);

        mediaPlayer.setOnCompletionListener(new CompletionListener());

        mediaPlayer.start();
    }

    /**
     * Fills one dot per typed digit while the entry is no longer than the passcode. For example,
     * with length 4 and entry "12", dots 0 and 1 are filled. If the entry has grown past the
     * length, no dots are filled and the ten keys are set clickable instead. The check runs 300 ms
     * after the length matches, which leaves the last filled dot on screen briefly before the
     * result.
     */
    public void updatePasscodeDisplay(String enteredPasscode) {

        int i;

        for (i = 0; i < enteredPasscode.length(); i++) {

            if (enteredPasscode.length() <= passcodeLength) {
                passDots.get(i).setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.pass_fill));
            } else {

                btnPasscode0.setClickable(true);
                btnPasscode1.setClickable(true);
                btnPasscode2.setClickable(true);
                btnPasscode3.setClickable(true);
                btnPasscode4.setClickable(true);
                btnPasscode5.setClickable(true);
                btnPasscode6.setClickable(true);
                btnPasscode7.setClickable(true);
                btnPasscode8.setClickable(true);
                btnPasscode9.setClickable(true);

            }
        }
        // Check the passcode shortly after enough digits have been entered
        if (enteredPasscode.length() == passcodeLength) {
            // The task captures the entry as it is now, so digits typed during the delay do not
            // change what is compared.
            new Handler().postDelayed(new PasscodeCheckTask(enteredPasscode), 300);
        }

    }

    /**
     * Reads the sound switch from the separate "PrefLockscreenSetting" file, defaulting to off.
     */
    public boolean isSoundEnabled(Context parentContext) {
        SharedPreferences preferenceManager = parentContext.getSharedPreferences("PrefLockscreenSetting",
                0);
        return preferenceManager.getBoolean("PrefLockscreenSound", false);
    }

    /**
     * Needs inflate to have run first, so that parentView is set.
     */
    public void show() {

        parentView.addView(this);
        try {

            requestFocus();
            requestLayout();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Defaults to off, like isSoundEnabled. It is read once for taps in onFinishInflate and read
     * again on each wrong passcode for the longer buzz.
     */
    public boolean isVibrationEnabled(Context parentContext) {
        SharedPreferences preferenceManager = parentContext.getSharedPreferences(
                "PrefLockscreenSetting", Context.MODE_PRIVATE);
        return preferenceManager.getBoolean("PrefLockscreenVibration", false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // passcodeLength and savedPasscode come from the same preference, so they agree. For
        // example, a stored "2580" gives a length of 4.
        passcodeLength = getPreference("PasscodeValue").length();

        animPasscode0 = AnimationUtils.loadAnimation(appContext,
                R.anim.anim_jump);
        animPasscode1 = AnimationUtils.loadAnimation(appContext,
                R.anim.anim_jump);
        animPasscode2 = AnimationUtils.loadAnimation(appContext,
                R.anim.anim_jump);
        animPasscode3 = AnimationUtils.loadAnimation(appContext,
                R.anim.anim_jump);
        animPasscode4 = AnimationUtils.loadAnimation(appContext,
                R.anim.anim_jump);
        animPasscode5 = AnimationUtils.loadAnimation(appContext,
                R.anim.anim_jump);
        animPasscode6 = AnimationUtils.loadAnimation(appContext,
                R.anim.anim_jump);
        animPasscode7 = AnimationUtils.loadAnimation(appContext,
                R.anim.anim_jump);
        animPasscode8 = AnimationUtils.loadAnimation(appContext,
                R.anim.anim_jump);
        animPasscode9 = AnimationUtils.loadAnimation(appContext,
                R.anim.anim_jump);

        savedPasscode = getPreference("PasscodeValue");
        enteredPasscode = "";

        if (isVibrationEnabled(appContext)) {
            vibrateOnTouch = Boolean.TRUE;
        }

        // ------ Initialize Typeface using custom fonts
        thinTypeface = Typeface.createFromAsset(appContext.getAssets(),
                "Roboto-Thin.ttf");
        mediumTypeface = Typeface.createFromAsset(appContext.getAssets(),
                "Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(appContext.getAssets(),
                "Roboto-Light.ttf");

        // ------ Initialize buttons

        btnPasscode1 = (RelativeLayout) findViewById(R.id.BtnPasscode1);
        btnPasscode2 = (RelativeLayout) findViewById(R.id.BtnPasscode2);
        btnPasscode3 = (RelativeLayout) findViewById(R.id.BtnPasscode3);
        btnPasscode4 = (RelativeLayout) findViewById(R.id.BtnPasscode4);
        btnPasscode5 = (RelativeLayout) findViewById(R.id.BtnPasscode5);
        btnPasscode6 = (RelativeLayout) findViewById(R.id.BtnPasscode6);
        btnPasscode7 = (RelativeLayout) findViewById(R.id.BtnPasscode7);
        btnPasscode8 = (RelativeLayout) findViewById(R.id.BtnPasscode8);
        btnPasscode9 = (RelativeLayout) findViewById(R.id.BtnPasscode9);
        btnPasscode0 = (RelativeLayout) findViewById(R.id.BtnPasscode0);

        txtPasscode1 = (TextView) findViewById(R.id.TxtPasscode1);
        txtPasscode2 = (TextView) findViewById(R.id.TxtPasscode2);
        txtPasscode3 = (TextView) findViewById(R.id.TxtPasscode3);
        txtPasscode4 = (TextView) findViewById(R.id.TxtPasscode4);
        txtPasscode5 = (TextView) findViewById(R.id.TxtPasscode5);
        txtPasscode6 = (TextView) findViewById(R.id.TxtPasscode6);
        txtPasscode7 = (TextView) findViewById(R.id.TxtPasscode7);
        txtPasscode8 = (TextView) findViewById(R.id.TxtPasscode8);
        txtPasscode9 = (TextView) findViewById(R.id.TxtPasscode9);
        txtPasscode0 = (TextView) findViewById(R.id.TxtPasscode0);
        txtEnterPasscode = (TextView) findViewById(R.id.TxtEnterPasscode);

        passDot1 = (ImageView) findViewById(R.id.PassDot1);
        passDot2 = (ImageView) findViewById(R.id.PassDot2);
        passDot3 = (ImageView) findViewById(R.id.PassDot3);
        passDot4 = (ImageView) findViewById(R.id.PassDot4);
        passDot5 = (ImageView) findViewById(R.id.PassDot5);
        passDot6 = (ImageView) findViewById(R.id.PassDot6);
        passDot7 = (ImageView) findViewById(R.id.PassDot7);
        passDot8 = (ImageView) findViewById(R.id.PassDot8);

        // The order here sets which dot each index fills: index 0 is PassDot1. The list holds
        // eight dots, so the dot loops index from 0 to 7.
        passDots.add(passDot1);
        passDots.add(passDot2);
        passDots.add(passDot3);
        passDots.add(passDot4);
        passDots.add(passDot5);
        passDots.add(passDot6);
        passDots.add(passDot7);
        passDots.add(passDot8);

        // ------ Apply fonts

        txtPasscode1.setTypeface(thinTypeface);
        txtPasscode2.setTypeface(thinTypeface);
        txtPasscode3.setTypeface(thinTypeface);
        txtPasscode4.setTypeface(thinTypeface);
        txtPasscode5.setTypeface(thinTypeface);
        txtPasscode6.setTypeface(thinTypeface);
        txtPasscode7.setTypeface(thinTypeface);
        txtPasscode8.setTypeface(thinTypeface);
        txtPasscode9.setTypeface(thinTypeface);
        txtPasscode0.setTypeface(thinTypeface);

        txtEnterPasscode.setTypeface(lightTypeface);

        imgMain0 = (ImageView) findViewById(R.id.img_main0);
        imgMain1 = (ImageView) findViewById(R.id.img_main1);
        imgMain2 = (ImageView) findViewById(R.id.img_main2);
        imgMain3 = (ImageView) findViewById(R.id.img_main3);
        imgMain4 = (ImageView) findViewById(R.id.img_main4);
        imgMain5 = (ImageView) findViewById(R.id.img_main5);
        imgMain6 = (ImageView) findViewById(R.id.img_main6);
        imgMain7 = (ImageView) findViewById(R.id.img_main7);
        imgMain8 = (ImageView) findViewById(R.id.img_main8);
        imgMain9 = (ImageView) findViewById(R.id.img_main9);

        ImageView[] imgForDecoding = {imgMain0, imgMain1, imgMain2, imgMain3, imgMain4, imgMain5, imgMain6,
                imgMain7, imgMain8, imgMain9};

        // Caching is turned off both on disk and in memory, so each inflation decodes the current
        // file at that path. The placeholder shows until the image loads.
        for (int j = 0; j < 10; j++) {
            Glide.with(appContext)
                    .load(photoPaths[j])
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .placeholder(R.drawable.no_photo)
                    .into(imgForDecoding[j]);
        }

        // Only the first passcodeLength dots are made visible. The rest keep their layout
        // visibility.
        for (int i = 0; i < passcodeLength; i++) {
            passDots.get(i).setVisibility(View.VISIBLE);
        }
        btnPasscode1.setOnClickListener(new Passcode1Listener());
        btnPasscode2.setOnClickListener(new Passcode2Listener());
        btnPasscode3.setOnClickListener(new Passcode3Listener());
        btnPasscode4.setOnClickListener(new Passcode4Listener());
        btnPasscode5.setOnClickListener(new Passcode5Listener());
        btnPasscode6.setOnClickListener(new Passcode6Listener());
        btnPasscode7.setOnClickListener(new Passcode7Listener());
        btnPasscode8.setOnClickListener(new Passcode8Listener());
        // Keys 9 and 0 use anonymous listeners with the same steps as the named Passcode
        // listeners: append the digit, vibrate for 20 ms if enabled, refresh the dots, then jump.
        btnPasscode9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                enteredPasscode += "9";
                if (vibrateOnTouch) {
                    Vibrator mVibrator = (Vibrator) appContext
                            .getApplicationContext().getSystemService(
                                    Context.VIBRATOR_SERVICE);
                    mVibrator.vibrate(20);
                }
                updatePasscodeDisplay(enteredPasscode);
                btnPasscode9.startAnimation(animPasscode9);
            }
        });
        btnPasscode0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                enteredPasscode += "0";
                if (vibrateOnTouch) {
                    Vibrator mVibrator = (Vibrator) appContext
                            .getApplicationContext().getSystemService(
                                    Context.VIBRATOR_SERVICE);
                    mVibrator.vibrate(20);
                }
                updatePasscodeDisplay(enteredPasscode);
                btnPasscode0.startAnimation(animPasscode0);
            }
        });

    }

    /**
     * Releases the player through releaseMediaPlayer once its sound finishes.
     */
    class CompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            releaseMediaPlayer();
        }

    }

    /**
     * Appends "1", buzzes for 20 ms if taps vibrate, refreshes the dots, then plays key 1's jump.
     * Passcode2Listener to Passcode8Listener differ only in digit, key and animation.
     */
    class Passcode1Listener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            enteredPasscode += "1";
            if (vibrateOnTouch) {
                Vibrator mVibrator = (Vibrator) appContext
                        .getApplicationContext().getSystemService(
                                Context.VIBRATOR_SERVICE);
                mVibrator.vibrate(20);
            }
            updatePasscodeDisplay(enteredPasscode);
            btnPasscode1.startAnimation(animPasscode1);
        }

    }

    class Passcode2Listener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            enteredPasscode += "2";
            if (vibrateOnTouch) {
                Vibrator mVibrator = (Vibrator) appContext
                        .getApplicationContext().getSystemService(
                                Context.VIBRATOR_SERVICE);
                mVibrator.vibrate(20);
            }
            updatePasscodeDisplay(enteredPasscode);
            btnPasscode2.startAnimation(animPasscode2);
        }

    }

    class Passcode3Listener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            enteredPasscode += "3";
            if (vibrateOnTouch) {
                Vibrator mVibrator = (Vibrator) appContext
                        .getApplicationContext().getSystemService(
                                Context.VIBRATOR_SERVICE);
                mVibrator.vibrate(20);
            }
            updatePasscodeDisplay(enteredPasscode);
            btnPasscode3.startAnimation(animPasscode3);
        }

    }

    class Passcode4Listener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            enteredPasscode += "4";
            if (vibrateOnTouch) {
                Vibrator mVibrator = (Vibrator) appContext
                        .getApplicationContext().getSystemService(
                                Context.VIBRATOR_SERVICE);
                mVibrator.vibrate(20);
            }
            updatePasscodeDisplay(enteredPasscode);
            btnPasscode4.startAnimation(animPasscode4);
        }

    }

    class Passcode5Listener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            enteredPasscode += "5";
            if (vibrateOnTouch) {
                Vibrator mVibrator = (Vibrator) appContext
                        .getApplicationContext().getSystemService(
                                Context.VIBRATOR_SERVICE);
                mVibrator.vibrate(20);
            }
            updatePasscodeDisplay(enteredPasscode);
            btnPasscode5.startAnimation(animPasscode5);
        }

    }

    class Passcode6Listener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            enteredPasscode += "6";
            if (vibrateOnTouch) {
                Vibrator mVibrator = (Vibrator) appContext
                        .getApplicationContext().getSystemService(
                                Context.VIBRATOR_SERVICE);
                mVibrator.vibrate(20);
            }
            updatePasscodeDisplay(enteredPasscode);
            btnPasscode6.startAnimation(animPasscode6);
        }

    }

    class Passcode7Listener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            enteredPasscode += "7";
            if (vibrateOnTouch) {
                Vibrator mVibrator = (Vibrator) appContext.getApplicationContext()
                        .getSystemService(
                                Context.VIBRATOR_SERVICE);
                mVibrator.vibrate(20);
            }
            updatePasscodeDisplay(enteredPasscode);
            btnPasscode7.startAnimation(animPasscode7);
        }

    }

    class Passcode8Listener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            enteredPasscode += "8";
            if (vibrateOnTouch) {
                Vibrator mVibrator = (Vibrator) appContext.getApplicationContext()
                        .getSystemService(
                                Context.VIBRATOR_SERVICE);
                mVibrator.vibrate(20);
            }
            updatePasscodeDisplay(enteredPasscode);
            btnPasscode8.startAnimation(animPasscode8);
        }

    }

    /**
     * Runs on the main thread through the Handler posted in updatePasscodeDisplay. It compares a
     * captured entry with savedPasscode.
     */
    class PasscodeCheckTask implements Runnable {

        final String passcode;

        PasscodeCheckTask(String passcode) {
            this.passcode = passcode;
        }

        @Override
        public void run() {
            // For digit strings, equalsIgnoreCase gives the same result as equals.
            if (passcode.equalsIgnoreCase(savedPasscode)) {
                // correct passcode
                if (isSoundEnabled(appContext)) {
                    playSound(appContext, R.raw.unlock);
                }

                // Stops the lock service, then records LockState as OPEN in the "pref" file.
                // enteredPasscode is not cleared on this path.
                appContext.stopService(new Intent(appContext, LockscreenService.class));
                savePreference("LockState", "OPEN");
            } else {
                // incorrect passcode
                Animation animShake = AnimationUtils.loadAnimation(appContext,
                        R.anim.shake);
                // Shakes the container with id LayoutPasscode. The 500 ms vibration uses a fresh
                // settings read rather than vibrateOnTouch.
                findViewById(R.id.LayoutPasscode).startAnimation(animShake);
                if (isVibrationEnabled(appContext)) {
                    Vibrator mVibrator = (Vibrator) appContext
                            .getApplicationContext().getSystemService(
                                    Context.VIBRATOR_SERVICE);
                    mVibrator.vibrate(500);
                }
                // Attached right after startAnimation. Its start callback clears the entry and its
                // end callback resets the dots.
                animShake.setAnimationListener(new AnimationEndListener());
            }
        }

        /**
         * Resets the entry in two steps tied to the shake: the start callback empties
         * enteredPasscode, and the end callback restores the dot images.
         */
        class AnimationEndListener implements Animation.AnimationListener {

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Starts from the current entry length, which is 0 once onAnimationStart has
                // cleared it, so every dot below passcodeLength goes back to the border image. For
                // example, length 4 resets dots 0 to 3. Digits typed during the shake raise the
                // start index, so their filled dots are left as they are.
                for (int i = enteredPasscode.length(); i < passcodeLength; i++) {
                    passDots.get(i).setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.pass_border));
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                // Clearing at the start of the shake means digits typed while it plays begin a new
                // entry.
                enteredPasscode = "";
            }

        }

    }

}
