/*
 * Shows a ten-key passcode pad with a photo on each key and a row of dots, and ends the lock when
 * the typed digits match the passcode saved in SharedPreferences. create() keeps the context and
 * parent in static fields and then inflates the layout. During that inflation, onFinishInflate()
 * reads the saved passcode, binds the views, loads the key photos with Glide and sets one click
 * listener per digit; attachToParent() later adds the view to the kept parent. Each tap appends a
 * digit to enteredPasscode and calls updatePasscodeDisplay(), which fills dots and, at full
 * length, posts a PasscodeCheckTask. A match stops LockscreenService and saves LockState "OPEN",
 * while a mismatch shakes the pad and its listener clears the entry and resets the dots.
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


public class PhotoStarPasscodeLayout extends RelativeLayout {

    /**
     * Key containers found in onFinishInflate(); each receives the click listener for its own
     * digit.
     */
    RelativeLayout button0Layout;
    RelativeLayout button1Layout;
    RelativeLayout button2Layout;
    RelativeLayout button3Layout;
    RelativeLayout button4Layout;
    RelativeLayout button5Layout;
    RelativeLayout button6Layout;
    RelativeLayout button7Layout;
    RelativeLayout button8Layout;
    RelativeLayout button9Layout;

    /**
     * Digit captions on the keys, all set to the thin typeface in onFinishInflate().
     */
    TextView digit0Label;
    TextView digit1Label;
    TextView digit2Label;
    TextView digit3Label;
    TextView digit4Label;
    TextView digit5Label;
    TextView digit6Label;
    TextView digit7Label;
    TextView digit8Label;
    TextView digit9Label;

    Typeface mediumTypeface;
    Typeface thinTypeface;
    Typeface lightTypeface;

    /**
     * Set by create() before inflation and shared by every instance; preferences, drawables,
     * animations, the vibrator and the service stop all go through it.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    /**
     * The eight dot views, gathered in order 1 to 8 into dotViews, so dot n sits at index n-1
     * whatever order the fields are declared in.
     */
    ImageView passDot1;
    ImageView passDot3;
    ImageView passDot2;
    ImageView passDot5;
    ImageView passDot4;
    ImageView passDot7;
    ImageView passDot6;
    ImageView passDot8;
    /**
     * Set by create(); attachToParent() adds this view to it.
     */
    @SuppressLint("StaticFieldLeak")
    private static ViewGroup parentView;
    /**
     * Read from the "PasscodeValue" key of the "pref" file; when the key is missing,
     * readPreference() returns "0".
     */
    String storedPasscode;
    TextView enterPasscodeLabel;
    /**
     * Digits typed so far: "" after inflation, one character longer per tap, and reset to "" when
     * the failure shake starts.
     */
    String enteredPasscode;
    /**
     * Each key loads its own instance of anim_jump, so one key's animation doesn't share state
     * with another's.
     */
    Animation button0Animation;
    Animation button1Animation;
    Animation button2Animation;
    Animation button3Animation;
    Animation button4Animation;
    Animation button5Animation;
    Animation button6Animation;
    Animation button7Animation;
    Animation button8Animation;
    Animation button9Animation;
    /**
     * Length of the saved passcode; it sets how many dots are shown and when a check is posted.
     * For example, "1234" gives 4, and a missing key gives "0" and so 1.
     */
    Integer passcodeLength;

    /**
     * Copied from PrefLockscreenVibration once in onFinishInflate(); it only governs the 20 ms tap
     * buzz, while the failure buzz reads the preference again.
     */
    Boolean vibrationEnabled = false;

    /**
     * At most one player at a time: it is released before a new one is made and again when
     * playback completes.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Index i is the dot for the i-th typed digit.
     */
    ArrayList<ImageView> dotViews = new ArrayList<>();

    /**
     * One photo per key; onFinishInflate() puts them in an array whose index equals the digit.
     */
    ImageView photoView0;
    ImageView photoView1;
    ImageView photoView2;
    ImageView photoView3;
    ImageView photoView4;
    ImageView photoView5;
    ImageView photoView6;
    ImageView photoView7;
    ImageView photoView8;
    ImageView photoView9;

    /**
     * Entry n is IMGn.jpeg in the .lockscreentemp folder on external storage, loaded into the
     * photo view for digit n.
     */
    String[] photoPaths={Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG0.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG2.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG3.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG4.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG5.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG6.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG7.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG8.jpeg",
            Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG9.jpeg"};

    /**
     * The constructors only pass through to RelativeLayout; all setup happens in
     * onFinishInflate(), which relies on create() having set appContext.
     */
    public PhotoStarPasscodeLayout(Context context) {
        super(context);
    }

    public PhotoStarPasscodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoStarPasscodeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reads a string from the "pref" file, which is a different file from the
     * "PrefLockscreenSetting" one read by isSoundEnabled() and isVibrationEnabled(); it returns
     * "0" when the key is absent.
     */
    private String readPreference(String PreferenceName) {

        SharedPreferences sharedPreferences = appContext.getSharedPreferences("pref",
                Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceName, "0");
    }

    /**
     * The statics must be set before inflate(), because onFinishInflate() runs inside that call
     * and reads appContext. Passing false keeps the view unattached until attachToParent(), and
     * the cast expects the layout's root element to be this class.
     */
    public static PhotoStarPasscodeLayout create(Context context, ViewGroup parent) {
        appContext = context;
        parentView = parent;
        return (PhotoStarPasscodeLayout) LayoutInflater.from(context).inflate(R.layout.layout_photo_star_passcode, parent, false);
    }

    /**
     * Writes with apply(), which updates the in-memory preferences at once and saves to disk in
     * the background.
     */
    private void savePreference(String PreferenceName, String Value) {

        SharedPreferences appPreferences = appContext.getSharedPreferences("pref",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor Editor = appPreferences
                .edit();
        Editor.putString(PreferenceName, Value);
        Editor.apply();
    }

    // Clean up the media player by releasing its resources.
    public void releaseMediaPlayer() {

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Releasing first keeps a single player alive, and the completion listener frees this one once
     * the sound ends.
     */
    public void playSound(Context context, int sound) {

        releaseMediaPlayer();
        mediaPlayer = MediaPlayer.create(context, sound);
        mediaPlayer.setOnCompletionListener(new MediaCompletionListener());
        mediaPlayer.start();
    }

    /**
     * Refills every dot up to the current length on each call instead of only the newest one. For
     * example, with length 4, the entry "12" fills dots 0 and 1.
     */
    public void updatePasscodeDisplay(String currentPasscode) {

        for (int i = 0; i < currentPasscode.length(); i++) {

            // While the entry is no longer than the passcode, the dot for this position is filled;
            // past that length, the dots are left as they are.
            if (currentPasscode.length() <= passcodeLength) {
                dotViews.get(i).setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.pass_fill));
            } else {

                // An entry longer than the passcode marks every key clickable, once per character
                // in the loop.
                button0Layout.setClickable(true);
                button1Layout.setClickable(true);
                button2Layout.setClickable(true);
                button3Layout.setClickable(true);
                button4Layout.setClickable(true);
                button5Layout.setClickable(true);
                button6Layout.setClickable(true);
                button7Layout.setClickable(true);
                button8Layout.setClickable(true);
                button9Layout.setClickable(true);
            }
        }

        // Only the tap that reaches the stored length schedules a check. For example, with
        // length 4, the 4th tap posts a task and a 5th does not.
        if (currentPasscode.length() == passcodeLength) {
            // The Handler is bound to the tapping thread's looper, so the check runs 300 ms later
            // on that same thread, after the last filled dot has been drawn.
            Handler handler = new Handler();
            handler.postDelayed(new PasscodeCheckTask(currentPasscode), 300);
        }
    }

    /**
     * Returns false when PrefLockscreenSound has never been set.
     */
    public boolean isSoundEnabled(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("PrefLockscreenSetting",
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("PrefLockscreenSound", false);
    }

    /**
     * Relies on create() having stored parentView; exceptions from focus or layout requests are
     * printed, not rethrown.
     */
    public void attachToParent() {

        parentView.addView(this);

        try {
            requestFocus();
            requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when PrefLockscreenVibration has never been set, both here and where
     * onFinishInflate() caches it.
     */
    public boolean isVibrationEnabled(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("PrefLockscreenSetting",
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("PrefLockscreenVibration", false);
    }

    /**
     * Frees the player once a sound finishes, so a finished player isn't kept around.
     */
    class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            releaseMediaPlayer();
        }
    }

    /**
     * Holds the entry as it was when it reached full length, so taps made during the 300 ms delay
     * don't change what is compared.
     */
    class PasscodeCheckTask implements Runnable {

        final String passcode;

        PasscodeCheckTask(String currentPasscode) {
            this.passcode = currentPasscode;
        }

        @Override
        public void run() {

            // The captured entry is compared with storedPasscode while ignoring case.
            if (this.passcode.equalsIgnoreCase(storedPasscode)) {

                if (isSoundEnabled(appContext)) {
                    playSound(appContext, R.raw.unlock);
                }

                // On a match, the lock service is stopped first and then LockState is recorded as
                // "OPEN".
                appContext.stopService(new Intent(appContext, LockscreenService.class));
                savePreference("LockState", "OPEN");

            } else {

                // On a mismatch, the whole LayoutPasscode container shakes.
                Animation animShake = AnimationUtils.loadAnimation(appContext, R.anim.shake);
                findViewById(R.id.LayoutPasscode).startAnimation(animShake);

                if (isVibrationEnabled(appContext)) {
                    // The failure buzz lasts 500 ms, compared with 20 ms for a tap, and reads the
                    // preference afresh each time.
                    Vibrator mVibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                    mVibrator.vibrate(500);
                }

                // The listener is attached after startAnimation(), but the start callback fires on
                // the first animated frame, which is drawn later, so onAnimationStart() still
                // runs.
                animShake.setAnimationListener(new ShakeAnimationListener());
            }

        }

        /**
         * Clears the typed digits when the shake starts, and empties the dots past new taps when it
         * ends.
         */
        class ShakeAnimationListener implements Animation.AnimationListener {

            ShakeAnimationListener() {
            }

            /**
             * Runs when the shake finishes and leaves only the dots for digits typed during the
             * shake filled.
             */
            @Override
            public void onAnimationEnd(Animation arg0) {

                // Resets the dots past the digits typed during the shake, up to the passcodeLength
                // made visible in onFinishInflate().
                for (int i = enteredPasscode.length(); i < passcodeLength; i++) {
                    dotViews.get(i).setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.pass_border));
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {}

            @Override
            public void onAnimationStart(Animation arg0) {
                // Taps that land during the shake start a new entry, and their dots stay filled
                // when the animation ends.
                enteredPasscode = "";
            }
        }
    }

    /**
     * Each digit listener follows the same steps: append its digit, buzz briefly if enabled,
     * update the dots (which may post a check), then play the key's jump animation.
     */
    class Button1ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            enteredPasscode = enteredPasscode + "1";

            // Uses the value cached at inflation, so changing the setting takes effect only on the
            // next inflation.
            if (vibrationEnabled) {
                Vibrator mVibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                mVibrator.vibrate(20);
            }

            // Gets the entry with the new digit, so the final digit is what triggers the check.
            updatePasscodeDisplay(enteredPasscode);
            button1Layout.startAnimation(button1Animation);
        }
    }

    /**
     * Same steps as the key 1 listener, appending "2".
     */
    class Button2ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            enteredPasscode = enteredPasscode + "2";

            if (vibrationEnabled) {
                Vibrator mVibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                mVibrator.vibrate(20);
            }

            updatePasscodeDisplay(enteredPasscode);
            button2Layout.startAnimation(button2Animation);
        }
    }

    /**
     * Same steps, appending "3".
     */
    class Button3ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            enteredPasscode = enteredPasscode + "3";

            if (vibrationEnabled) {
                Vibrator mVibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                mVibrator.vibrate(20);
            }

            updatePasscodeDisplay(enteredPasscode);
            button3Layout.startAnimation(button3Animation);
        }
    }

    /**
     * Same steps, appending "4".
     */
    class Button4ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            enteredPasscode = enteredPasscode + "4";

            if (vibrationEnabled) {
                Vibrator mVibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                mVibrator.vibrate(20);
            }

            updatePasscodeDisplay(enteredPasscode);
            button4Layout.startAnimation(button4Animation);
        }
    }

    /**
     * Same steps, appending "5".
     */
    class Button5ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            enteredPasscode = enteredPasscode + "5";

            if (vibrationEnabled) {
                Vibrator mVibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                mVibrator.vibrate(20);
            }

            updatePasscodeDisplay(enteredPasscode);
            button5Layout.startAnimation(button5Animation);
        }
    }

    /**
     * Same steps, appending "6".
     */
    class Button6ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            enteredPasscode = enteredPasscode + "6";

            if (vibrationEnabled) {
                Vibrator mVibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                mVibrator.vibrate(20);
            }

            updatePasscodeDisplay(enteredPasscode);
            button6Layout.startAnimation(button6Animation);
        }
    }

    /**
     * Same steps, appending "7".
     */
    class Button7ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            enteredPasscode = enteredPasscode + "7";

            if (vibrationEnabled) {
                Vibrator mVibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                mVibrator.vibrate(20);
            }

            updatePasscodeDisplay(enteredPasscode);
            button7Layout.startAnimation(button7Animation);
        }
    }

    /**
     * Same steps, appending "8".
     */
    class Button8ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            enteredPasscode = enteredPasscode + "8";

            if (vibrationEnabled) {
                Vibrator mVibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                mVibrator.vibrate(20);
            }

            updatePasscodeDisplay(enteredPasscode);
            button8Layout.startAnimation(button8Animation);
        }
    }

    /**
     * Called during inflate() from create(). Order matters here: passcodeLength and dotViews must
     * be ready before the dots are made visible, and the listeners come last so no tap arrives
     * before its fields are set.
     */
    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
        // The "PasscodeValue" key is read a second time below into storedPasscode, so the length
        // and the compared value come from the same saved string.
        passcodeLength = readPreference("PasscodeValue").length();

        button0Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        button1Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        button2Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        button3Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        button4Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        button5Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        button6Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        button7Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        button8Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        button9Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);

        storedPasscode = readPreference("PasscodeValue");
        // Starting from "" means the first tap yields a one-digit entry.
        enteredPasscode = "";

        if (isVibrationEnabled(appContext)) {
            vibrationEnabled = true;
        }

        // The thin face is used for the key captions and the light face for the prompt.
        thinTypeface = Typeface.createFromAsset(appContext.getAssets(), "Roboto-Thin.ttf");
        mediumTypeface = Typeface.createFromAsset(appContext.getAssets(), "Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(appContext.getAssets(), "Roboto-Light.ttf");

        button1Layout = (RelativeLayout) findViewById(R.id.BtnPasscode1);
        button2Layout = (RelativeLayout) findViewById(R.id.BtnPasscode2);
        button3Layout = (RelativeLayout) findViewById(R.id.BtnPasscode3);
        button4Layout = (RelativeLayout) findViewById(R.id.BtnPasscode4);
        button5Layout = (RelativeLayout) findViewById(R.id.BtnPasscode5);
        button6Layout = (RelativeLayout) findViewById(R.id.BtnPasscode6);
        button7Layout = (RelativeLayout) findViewById(R.id.BtnPasscode7);
        button8Layout = (RelativeLayout) findViewById(R.id.BtnPasscode8);
        button9Layout = (RelativeLayout) findViewById(R.id.BtnPasscode9);
        button0Layout = (RelativeLayout) findViewById(R.id.BtnPasscode0);

        digit1Label = (TextView) findViewById(R.id.TxtPasscode1);
        digit2Label = (TextView) findViewById(R.id.TxtPasscode2);
        digit3Label = (TextView) findViewById(R.id.TxtPasscode3);
        digit4Label = (TextView) findViewById(R.id.TxtPasscode4);
        digit5Label = (TextView) findViewById(R.id.TxtPasscode5);
        digit6Label = (TextView) findViewById(R.id.TxtPasscode6);
        digit7Label = (TextView) findViewById(R.id.TxtPasscode7);
        digit8Label = (TextView) findViewById(R.id.TxtPasscode8);
        digit9Label = (TextView) findViewById(R.id.TxtPasscode9);
        digit0Label = (TextView) findViewById(R.id.TxtPasscode0);

        enterPasscodeLabel = (TextView) findViewById(R.id.TxtEnterPasscode);

        passDot1 = (ImageView) findViewById(R.id.PassDot1);
        passDot2 = (ImageView) findViewById(R.id.PassDot2);
        passDot3 = (ImageView) findViewById(R.id.PassDot3);
        passDot4 = (ImageView) findViewById(R.id.PassDot4);
        passDot5 = (ImageView) findViewById(R.id.PassDot5);
        passDot6 = (ImageView) findViewById(R.id.PassDot6);
        passDot7 = (ImageView) findViewById(R.id.PassDot7);
        passDot8 = (ImageView) findViewById(R.id.PassDot8);

        // The order of these calls sets the index-to-dot mapping used by updatePasscodeDisplay()
        // and the shake listener.
        dotViews.add(passDot1);
        dotViews.add(passDot2);
        dotViews.add(passDot3);
        dotViews.add(passDot4);
        dotViews.add(passDot5);
        dotViews.add(passDot6);
        dotViews.add(passDot7);
        dotViews.add(passDot8);

        digit1Label.setTypeface(thinTypeface);
        digit2Label.setTypeface(thinTypeface);
        digit3Label.setTypeface(thinTypeface);
        digit4Label.setTypeface(thinTypeface);
        digit5Label.setTypeface(thinTypeface);
        digit6Label.setTypeface(thinTypeface);
        digit7Label.setTypeface(thinTypeface);
        digit8Label.setTypeface(thinTypeface);
        digit9Label.setTypeface(thinTypeface);
        digit0Label.setTypeface(thinTypeface);
        enterPasscodeLabel.setTypeface(lightTypeface);



        photoView0=(ImageView)findViewById(R.id.img_main0);
        photoView1=(ImageView)findViewById(R.id.img_main1);
        photoView2=(ImageView)findViewById(R.id.img_main2);
        photoView3=(ImageView)findViewById(R.id.img_main3);
        photoView4=(ImageView)findViewById(R.id.img_main4);
        photoView5=(ImageView)findViewById(R.id.img_main5);
        photoView6=(ImageView)findViewById(R.id.img_main6);
        photoView7=(ImageView)findViewById(R.id.img_main7);
        photoView8=(ImageView)findViewById(R.id.img_main8);
        photoView9=(ImageView)findViewById(R.id.img_main9);


        // Index equals digit, matching the order of photoPaths.
        ImageView[] imageViews={photoView0,photoView1,photoView2,photoView3,photoView4,photoView5,photoView6,photoView7,photoView8,photoView9};


        //for loading image from sdcard and load it into imageview using unnamed library

        for(int count=0;count<10;count++) {
            // Skipping both disk and memory caches makes a replaced image file show up at the next
            // load; no_photo is shown while loading, and dontAnimate() removes the fade-in.
            Glide.with(appContext).load(photoPaths[count]).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .placeholder(R.drawable.no_photo)
                    .into(imageViews[count]);
        }

        // Only the first passcodeLength dots are made visible; the rest keep whatever visibility
        // the layout gives them.
        for (int i = 0; i < passcodeLength; i++) {
            dotViews.get(i).setVisibility(VISIBLE);
        }

        // Keys 1 to 8 use named listener classes, while keys 9 and 0 below use anonymous ones with
        // the same steps.
        button1Layout.setOnClickListener(new Button1ClickListener());
        button2Layout.setOnClickListener(new Button2ClickListener());
        button3Layout.setOnClickListener(new Button3ClickListener());
        button4Layout.setOnClickListener(new Button4ClickListener());
        button5Layout.setOnClickListener(new Button5ClickListener());
        button6Layout.setOnClickListener(new Button6ClickListener());
        button7Layout.setOnClickListener(new Button7ClickListener());
        button8Layout.setOnClickListener(new Button8ClickListener());

        // Appends "9" with the same buzz, display update and jump animation as the named
        // listeners.
        button9Layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                enteredPasscode = enteredPasscode + "9";

                if (vibrationEnabled) {
                    Vibrator mVibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                    mVibrator.vibrate(20);
                }

                updatePasscodeDisplay(enteredPasscode);
                button9Layout.startAnimation(button9Animation);
            }
        });

        // Appends "0" with the same steps; the 0 key is the last one given a listener.
        button0Layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                enteredPasscode = enteredPasscode + "0";

                if (vibrationEnabled) {
                    Vibrator mVibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                    mVibrator.vibrate(20);
                }

                updatePasscodeDisplay(enteredPasscode);
                button0Layout.startAnimation(button0Animation);
            }
        });
    }

}
