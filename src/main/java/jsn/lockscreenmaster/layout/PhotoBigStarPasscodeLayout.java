/*
 * Shows a numeric passcode keypad over ten background photos and unlocks when the digits typed
 * match the passcode saved in shared preferences. The static inflate method records the context
 * and parent that onFinishInflate, the preference helpers and addToParent later rely on, so it
 * must run before the view is built or added. onFinishInflate binds the keys, fonts, dots and
 * photos. Each key listener appends its digit to enteredPasscode, optionally buzzes, and calls
 * updateDots. When the entry reaches the stored length, a delayed PasscodeCheckTask either stops
 * LockscreenService and records an open state, or shakes the keypad and clears the entry through
 * its animation listener.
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
 * enteredPasscode grows by one digit per tap and is cleared only by the shake listener after a
 * failed check. storedPasscode and passcodeLength are fixed when the view is inflated.
 */
public class PhotoBigStarPasscodeLayout extends RelativeLayout
{
    /**
     * Held statically and reset on every inflate call, so the latest inflation's context wins for
     * all instances.
     */
    @SuppressLint ("StaticFieldLeak")
    private static  Context         appContext;
    /**
     * Parent passed to inflate and used only by addToParent, which attaches this view to it. Being
     * static, it is overwritten by each inflate call.
     */
    @SuppressLint ("StaticFieldLeak")
    private static  ViewGroup       parentView;
    /**
     * At most one player is held at a time. playSound releases the old one first, and both
     * stopSound and playback completion release it and clear the field.
     */
    private         MediaPlayer     mediaPlayer;
    /**
     * Copied from the vibration preference once in onFinishInflate. Key taps read this copy, while
     * the failed-check buzz rereads the preference.
     */
    Boolean         vibrationEnabled = false;
    /**
     * One jump animation per key, all loaded from the same resource, each started on its own key
     * after a tap.
     */
    Animation       button0Animation;
    Animation       button1Animation;
    Animation       button2Animation;
    Animation       button3Animation;
    Animation       button4Animation;
    Animation       button5Animation;
    Animation       button6Animation;
    Animation       button7Animation;
    Animation       button8Animation;
    Animation       button9Animation;
    TextView        enterPasscodeText;
    /**
     * Character count of the stored passcode, read at inflate. It sets how many dots show and when
     * a check fires. With no saved passcode, the preference default "0" gives a length of 1.
     */
    Integer         passcodeLength;
    /**
     * The eight dot views in on-screen order. The dot at index i is filled when the (i+1)-th digit
     * is typed.
     */
    ArrayList<ImageView> passDots = new ArrayList<>();
    ImageView       passDot1;
    ImageView       passDot2;
    ImageView       passDot3;
    ImageView       passDot4;
    ImageView       passDot5;
    ImageView       passDot6;
    ImageView       passDot7;
    ImageView       passDot8;
    RelativeLayout  button1;
    RelativeLayout  button2;
    RelativeLayout  button3;
    RelativeLayout  button4;
    RelativeLayout  button5;
    RelativeLayout  button6;
    RelativeLayout  button7;
    RelativeLayout  button8;
    RelativeLayout  button9;
    RelativeLayout  button0;
    /**
     * storedPasscode is the saved value read at inflate. enteredPasscode starts empty and collects
     * tapped digits as a string.
     */
    String          storedPasscode;
    String          enteredPasscode;
    TextView        digit1Text;
    TextView        digit2Text;
    TextView        digit3Text;
    TextView        digit4Text;
    TextView        digit5Text;
    TextView        digit6Text;
    TextView        digit7Text;
    TextView        digit8Text;
    TextView        digit9Text;
    TextView        digit0Text;
    Typeface        thinTypeface;
    Typeface        mediumTypeface;
    Typeface        lightTypeface;
    /**
     * Background photo views, paired by index with photoPaths in onFinishInflate.
     */
    ImageView mainPhoto0;
    ImageView mainPhoto1;
    ImageView mainPhoto2;
    ImageView mainPhoto3;
    ImageView mainPhoto4;
    ImageView mainPhoto5;
    ImageView mainPhoto6;
    ImageView mainPhoto7;
    ImageView mainPhoto8;
    ImageView mainPhoto9;
    /**
     * Ten image paths in a hidden folder under external storage; the entry at index i feeds
     * mainPhotoi.
     */
    String[]        photoPaths = {Environment.getExternalStorageDirectory() + File.separator
                                          + ".lockscreentemp" + File.separator + "IMG0.jpeg",
                                  Environment.getExternalStorageDirectory() + File.separator
                                          + ".lockscreentemp" + File.separator + "IMG1.jpeg",
                                  Environment.getExternalStorageDirectory() + File.separator
                                          + ".lockscreentemp" + File.separator + "IMG2.jpeg",
                                  Environment.getExternalStorageDirectory() + File.separator
                                          + ".lockscreentemp" + File.separator + "IMG3.jpeg",
                                  Environment.getExternalStorageDirectory() + File.separator
                                          + ".lockscreentemp" + File.separator + "IMG4.jpeg",
                                  Environment.getExternalStorageDirectory() + File.separator
                                          + ".lockscreentemp" + File.separator + "IMG5.jpeg",
                                  Environment.getExternalStorageDirectory() + File.separator
                                          + ".lockscreentemp" + File.separator + "IMG6.jpeg",
                                  Environment.getExternalStorageDirectory() + File.separator
                                          + ".lockscreentemp" + File.separator + "IMG7.jpeg",
                                  Environment.getExternalStorageDirectory() + File.separator
                                          + ".lockscreentemp" + File.separator + "IMG8.jpeg",
                                  Environment.getExternalStorageDirectory() + File.separator
                                          + ".lockscreentemp" + File.separator + "IMG9.jpeg"};

    /**
     * Standard view constructors. All setup happens in onFinishInflate, which needs appContext
     * already set by inflate.
     */
    public PhotoBigStarPasscodeLayout(Context context)
    {
        super(context);
    }

    public PhotoBigStarPasscodeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PhotoBigStarPasscodeLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads a string from the "pref" preferences file and returns "0" when the key is absent. It
     * uses the static appContext, so it works only after inflate has run.
     */
    private String getPref(String key)
    {
        SharedPreferences settings = appContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return settings.getString(key, "0");
    }

    /**
     * Records context and parent in the static fields before inflating, because onFinishInflate
     * runs during the inflate call and reads appContext. The layout's root must be this class for
     * the cast to succeed. Passing false for attachToRoot leaves adding the view to addToParent.
     */
    public static PhotoBigStarPasscodeLayout inflate(Context context, ViewGroup parent)
    {
        appContext = context;
        parentView = parent;
        return (PhotoBigStarPasscodeLayout) LayoutInflater.from(context).inflate(R.layout.layout_photo_big_star_passcode, parent,
                                                                                 false);
    }

    /**
     * Writes to the same "pref" file that getPref reads. apply updates the in-memory values at
     * once and writes to disk in the background.
     */
    private void savePref(String key, String value)
    {
        SharedPreferences settings = appContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Releasing frees the player's resources. Nulling the field lets later calls see that nothing
     * is playing.
     */
    public void stopSound()
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Stops any earlier sound first, so a replay cuts off the previous clip rather than
     * overlapping it. The completion listener releases the player once the clip ends.
     */
    public void playSound(Context context, int resID)
    {
        stopSound();
        mediaPlayer = MediaPlayer.create(context, resID);
        mediaPlayer.setOnCompletionListener(new PlaybackCompleteListener());
        mediaPlayer.start();
    }

    /**
     * Fills one dot per entered character. For example, with a four-digit passcode and an entry of
     * "12", the dots at index 0 and 1 get the filled drawable. Dots are never emptied here; the
     * shake listener does that after a wrong entry.
     */
    public void updateDots(String enteredPass)
    {
        for (int i = 0; i < enteredPass.length(); i++)
        {
            if (enteredPass.length() <= passcodeLength)
            {
                passDots.get(i).setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.pass_fill));
            }
            else
            {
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
        // Once the entered string reaches the stored length, a check is scheduled 300 ms later on
        // this thread's Handler so the last filled dot is drawn first. A further tap before the
        // check runs posts no second check.
        if (enteredPass.length() == passcodeLength)
        {
            // Check the entered passcode after a short delay so the last dot is shown
            Handler pinCheckHandler = new Handler();
            Runnable pinCheckTask = new PasscodeCheckTask(enteredPass);
            pinCheckHandler.postDelayed(pinCheckTask, 300);
        }
    }

    /**
     * Reads the sound toggle from the "PrefLockscreenSetting" file, which is separate from the
     * "pref" file that holds the passcode. Returns false when the toggle is unset.
     */
    public boolean isSoundEnabled(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE);
        return settings.getBoolean("PrefLockscreenSound", false);
    }

    /**
     * Attaches this view to the parent recorded by inflate, so inflate must have been called
     * first. The focus and layout requests follow so the new keypad is laid out and can take
     * input.
     */
    public void addToParent()
    {
        parentView.addView(this);
        try
        {
            this.requestFocus();
            this.requestLayout();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads from the same file as isSoundEnabled and defaults to false. It is read once at inflate
     * and again on each failed check.
     */
    public boolean isVibrationEnabled(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE);
        return settings.getBoolean("PrefLockscreenVibration", false);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // With a stored passcode of "1234" this is 4, so four dots show and the check fires on the
        // fourth tap.
        passcodeLength = getPref("PasscodeValue").length();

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

        storedPasscode = getPref("PasscodeValue");
        enteredPasscode = "";
        // Sampled once here, so changing the setting while this keypad is shown does not affect
        // the tap buzzes.
        if (isVibrationEnabled(appContext))
            vibrationEnabled = true;
        // Fonts are loaded from the app's assets folder. The digit labels get the thin face and
        // the prompt gets the light face.
        thinTypeface = Typeface.createFromAsset(appContext.getAssets(), "Roboto-Thin.ttf");
        mediumTypeface = Typeface.createFromAsset(appContext.getAssets(), "Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(appContext.getAssets(), "Roboto-Light.ttf");
        this.button1 = (RelativeLayout) findViewById(R.id.BtnPasscode1);
        this.button2 = (RelativeLayout) findViewById(R.id.BtnPasscode2);
        this.button3 = (RelativeLayout) findViewById(R.id.BtnPasscode3);
        this.button4 = (RelativeLayout) findViewById(R.id.BtnPasscode4);
        this.button5 = (RelativeLayout) findViewById(R.id.BtnPasscode5);
        this.button6 = (RelativeLayout) findViewById(R.id.BtnPasscode6);
        this.button7 = (RelativeLayout) findViewById(R.id.BtnPasscode7);
        this.button8 = (RelativeLayout) findViewById(R.id.BtnPasscode8);
        this.button9 = (RelativeLayout) findViewById(R.id.BtnPasscode9);
        this.button0 = (RelativeLayout) findViewById(R.id.BtnPasscode0);

        digit1Text = (TextView) findViewById(R.id.TxtPasscode1);
        digit2Text = (TextView) findViewById(R.id.TxtPasscode2);
        digit3Text = (TextView) findViewById(R.id.TxtPasscode3);
        digit4Text = (TextView) findViewById(R.id.TxtPasscode4);
        digit5Text = (TextView) findViewById(R.id.TxtPasscode5);
        digit6Text = (TextView) findViewById(R.id.TxtPasscode6);
        digit7Text = (TextView) findViewById(R.id.TxtPasscode7);
        digit8Text = (TextView) findViewById(R.id.TxtPasscode8);
        digit9Text = (TextView) findViewById(R.id.TxtPasscode9);
        digit0Text = (TextView) findViewById(R.id.TxtPasscode0);
        enterPasscodeText = (TextView) findViewById(R.id.TxtEnterPasscode);
        passDot1 = (ImageView) findViewById(R.id.PassDot1);
        passDot2 = (ImageView) findViewById(R.id.PassDot2);
        passDot3 = (ImageView) findViewById(R.id.PassDot3);
        passDot4 = (ImageView) findViewById(R.id.PassDot4);
        passDot5 = (ImageView) findViewById(R.id.PassDot5);
        passDot6 = (ImageView) findViewById(R.id.PassDot6);
        passDot7 = (ImageView) findViewById(R.id.PassDot7);
        passDot8 = (ImageView) findViewById(R.id.PassDot8);
        // The list order decides which dot each typed position fills, so PassDot1 must be added
        // first.
        passDots.add(this.passDot1);
        passDots.add(this.passDot2);
        passDots.add(this.passDot3);
        passDots.add(this.passDot4);
        passDots.add(this.passDot5);
        passDots.add(this.passDot6);
        passDots.add(this.passDot7);
        passDots.add(this.passDot8);
        digit1Text.setTypeface(thinTypeface);
        digit2Text.setTypeface(thinTypeface);
        digit3Text.setTypeface(thinTypeface);
        digit4Text.setTypeface(thinTypeface);
        digit5Text.setTypeface(thinTypeface);
        digit6Text.setTypeface(thinTypeface);
        digit7Text.setTypeface(thinTypeface);
        digit8Text.setTypeface(thinTypeface);
        digit9Text.setTypeface(thinTypeface);
        digit0Text.setTypeface(thinTypeface);
        enterPasscodeText.setTypeface(lightTypeface);

        mainPhoto0 = (ImageView) findViewById(R.id.img_main0);
        mainPhoto1 = (ImageView) findViewById(R.id.img_main1);
        mainPhoto2 = (ImageView) findViewById(R.id.img_main2);
        mainPhoto3 = (ImageView) findViewById(R.id.img_main3);
        mainPhoto4 = (ImageView) findViewById(R.id.img_main4);
        mainPhoto5 = (ImageView) findViewById(R.id.img_main5);
        mainPhoto6 = (ImageView) findViewById(R.id.img_main6);
        mainPhoto7 = (ImageView) findViewById(R.id.img_main7);
        mainPhoto8 = (ImageView) findViewById(R.id.img_main8);
        mainPhoto9 = (ImageView) findViewById(R.id.img_main9);
        // bg holds the photo views in the same index order as photoPaths.
        ImageView[] bg = {mainPhoto0, mainPhoto1, mainPhoto2, mainPhoto3, mainPhoto4, mainPhoto5, mainPhoto6, mainPhoto7, mainPhoto8,
                mainPhoto9};
        for (int i = 0; i < 10; i++)
        {
            // Both the disk and memory caches are skipped, so each inflate decodes the current
            // file at each path. The no_photo drawable shows while an image loads.
            Glide.with(appContext)
                       .load(photoPaths[i])
                       .diskCacheStrategy(DiskCacheStrategy.NONE)
                       .skipMemoryCache(true)
                       .dontAnimate()
                       .placeholder(R.drawable.no_photo)
                       .into(bg[i]);
        }
        // Reveals only as many dots as the passcode has characters; the rest keep their layout
        // visibility. passcodeLength must be at most eight, the size of passDots.
        for (int j = 0; j < passcodeLength; j++)
        {
            passDots.get(j).setVisibility(View.VISIBLE);
        }
        // Keys 1 to 8 use named listener classes and keys 9 and 0 use anonymous ones. All of them
        // run the same steps with their own digit.
        button1.setOnClickListener(new Key1Listener());
        button2.setOnClickListener(new Key2Listener());
        button3.setOnClickListener(new Key3Listener());
        button4.setOnClickListener(new Key4Listener());
        button5.setOnClickListener(new Key5Listener());
        button6.setOnClickListener(new Key6Listener());
        button7.setOnClickListener(new Key7Listener());
        button8.setOnClickListener(new Key8Listener());
        button9.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The order is: append the digit, give an optional 20 ms buzz, call updateDots
                // (which may schedule the check), then start the jump animation.
                enteredPasscode = enteredPasscode + "9";
                if (vibrationEnabled)
                {
                    Vibrator vibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(20);
                }
                updateDots(enteredPasscode);
                button9.startAnimation(button9Animation);
            }
        });
        button0.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same steps as key 9, appending 0.
                enteredPasscode = enteredPasscode + "0";
                if (vibrationEnabled)
                {
                    Vibrator vibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(20);
                }
                updateDots(enteredPasscode);
                button0.startAnimation(button0Animation);
            }
        });
    }

    /**
     * Releases the player when a clip finishes, so the unlock sound does not hold resources
     * afterwards.
     */
    class PlaybackCompleteListener implements MediaPlayer.OnCompletionListener
    {
        @Override
        public void onCompletion(MediaPlayer mp)
        {
            stopSound();
        }
    }

    /**
     * Holds the entry as it stood when the check was posted, so digits typed during the 300 ms
     * delay do not change what is compared.
     */
    class PasscodeCheckTask implements Runnable
    {
        final String attemptedPasscode;

        PasscodeCheckTask(final String attemptedPasscode)
        {
            this.attemptedPasscode = attemptedPasscode;
        }

        @Override
        public void run()
        {
            // Compared with the passcode read at inflate, not with the current preference value.
            if (attemptedPasscode.equalsIgnoreCase(storedPasscode))
            {
                if (isSoundEnabled(appContext))
                    playSound(appContext, R.raw.unlock);
                // On success, stops LockscreenService and marks LockState as OPEN in the "pref"
                // file. This view itself is not removed here.
                appContext.stopService(new Intent(appContext, LockscreenService.class));
                savePref("LockState", "OPEN");
            }
            else
            {
                // On failure, shakes the keypad container and, if the setting is on at this
                // moment, buzzes for 500 ms, much longer than the 20 ms key buzz.
                Animation shakeAnimation = AnimationUtils.loadAnimation(appContext, R.anim.shake);
                findViewById(R.id.LayoutPasscode).startAnimation(shakeAnimation);
                if (isVibrationEnabled(appContext))
                {
                    Vibrator vibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(500);
                }
                // The listener is attached after startAnimation, and its start callback clears the
                // entered digits; the dots past any digits typed since return to empty when the
                // shake ends.
                shakeAnimation.setAnimationListener(new ShakeAnimationListener());
            }
        }

        /**
         * Resets the keypad after a wrong entry in two steps: it clears the string when the shake
         * starts and repaints the dots when the shake ends.
         */
        class ShakeAnimationListener implements Animation.AnimationListener
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                // Clearing at the start rather than at the end lets digits typed during the shake
                // count toward the next attempt.
                enteredPasscode = "";
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Of the first passcodeLength dots, the ones made visible at inflate, only those past
                // the digits typed during the shake are reset.
                for (int j = enteredPasscode.length(); j < passcodeLength; j++)
                {
                    // With passcodeLength 4 and one digit typed during the shake, dots 1 to 3 get
                    // the border drawable and dot 0 stays filled.
                    passDots.get(j).setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.pass_border));
                }
            }

            /**
             * Repeats need no handling.
             */
            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }
        }
    }

    /**
     * Appends 1, then follows the steps shared by every key: an optional buzz, a dot update and a
     * jump on its own button.
     */
    class Key1Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            enteredPasscode = enteredPasscode + "1";
            if (vibrationEnabled)
            {
                Vibrator vibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(20);
            }
            updateDots(enteredPasscode);
            button1.startAnimation(button1Animation);
        }
    }

    /**
     * Same steps as Key1Listener, appending 2.
     */
    class Key2Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            enteredPasscode = enteredPasscode + "2";
            if (vibrationEnabled)
            {
                Vibrator vibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(20);
            }
            updateDots(enteredPasscode);
            button2.startAnimation(button2Animation);
        }
    }

    /**
     * Same steps as Key1Listener, appending 3.
     */
    class Key3Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            enteredPasscode = enteredPasscode + "3";
            if (vibrationEnabled)
            {
                Vibrator vibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(20);
            }
            updateDots(enteredPasscode);
            button3.startAnimation(button3Animation);
        }
    }

    /**
     * Same steps as Key1Listener, appending 4.
     */
    class Key4Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            enteredPasscode = enteredPasscode + "4";
            if (vibrationEnabled)
            {
                Vibrator vibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(20);
            }
            updateDots(enteredPasscode);
            button4.startAnimation(button4Animation);
        }
    }

    /**
     * Same steps as Key1Listener, appending 5.
     */
    class Key5Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            enteredPasscode = enteredPasscode + "5";
            if (vibrationEnabled)
            {
                Vibrator vibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(20);
            }
            updateDots(enteredPasscode);
            button5.startAnimation(button5Animation);
        }
    }

    /**
     * Same steps as Key1Listener, appending 6.
     */
    class Key6Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            enteredPasscode = enteredPasscode + "6";
            if (vibrationEnabled)
            {
                Vibrator vibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(20);
            }
            updateDots(enteredPasscode);
            button6.startAnimation(button6Animation);
        }
    }

    /**
     * Same steps as Key1Listener, appending 7.
     */
    class Key7Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            enteredPasscode = enteredPasscode + "7";
            if (vibrationEnabled)
            {
                Vibrator vibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(20);
            }
            updateDots(enteredPasscode);
            button7.startAnimation(button7Animation);
        }
    }

    /**
     * Same steps as Key1Listener, appending 8. A tap that completes the passcode length schedules
     * the check through updateDots.
     */
    class Key8Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            enteredPasscode = enteredPasscode + "8";
            if (vibrationEnabled)
            {
                Vibrator vibrator = (Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(20);
            }
            updateDots(enteredPasscode);
            button8.startAnimation(button8Animation);
        }
    }
}
