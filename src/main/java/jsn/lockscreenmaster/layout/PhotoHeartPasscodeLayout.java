/*
 * Shows a passcode keypad over ten photos and unlocks when the typed digits match the stored
 * passcode. inflate saves the caller's context and container in static fields before inflating, so
 * onFinishInflate, which runs during that inflation, can read preferences, load animations,
 * typefaces and photos, show one dot per stored digit and wire the ten keys. Each key appends its
 * digit to enteredPasscode and calls onPasscodeChanged, which fills dots and, once the entry
 * reaches the stored length, posts CheckPasscodeTask 300 ms later. A match stops LockscreenService
 * and records LockState OPEN; a mismatch shakes the keypad, and its listener clears the entry and
 * empties the dots. attachToContainer puts the view on screen and needs the container that inflate
 * saved.
 */
package jsn.lockscreenmaster.layout;

import android.annotation.SuppressLint;
import android.app.Activity;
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
 * Keypad view whose state lives in instance fields set up in onFinishInflate; the static context
 * and container are shared with every other instance.
 */
public class PhotoHeartPasscodeLayout extends RelativeLayout
{
    /**
     * Static, so the most recent inflate call replaces it for every instance of this layout.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    /**
     * Target for attachToContainer. It is set only by inflate.
     */
    @SuppressLint("StaticFieldLeak")
    private static ViewGroup container;
    /**
     * Holds at most one player at a time: playSound releases the previous one before creating
     * another, and it is set back to null when released.
     */
    private MediaPlayer mediaPlayer;
    ImageView photo1;
    ImageView photo2;
    ImageView photo3;
    ImageView photo4;
    ImageView photo5;
    ImageView photo6;
    ImageView photo7;
    ImageView photo8;
    ImageView photo9;
    ImageView photo10;
    Animation btn0Animation;
    Animation btn1Animation;
    Animation btn2Animation;
    Animation btn3Animation;
    Animation btn4Animation;
    Animation btn5Animation;
    Animation btn6Animation;
    Animation btn7Animation;
    Animation btn8Animation;
    Animation btn9Animation;
    /**
     * Read once in onFinishInflate and used for the short tap vibration; a failed check reads the
     * preference again instead of using this flag.
     */
    Boolean vibrationEnabled = false;
    /**
     * Filled in onFinishInflate in the order dot1 to dot8, so index i is the dot for the (i+1)th
     * digit; with eight entries, passcodeLength must not exceed eight.
     */
    ArrayList<ImageView> passDots = new ArrayList<>();
    /**
     * The stored passcode, read from the "pref" file in onFinishInflate; with nothing stored it is
     * the default "0".
     */
    String correctPasscode;
    /**
     * Starts empty and grows by one digit per key tap; only onAnimationStart of the shake resets
     * it.
     */
    String enteredPasscode;
    /**
     * Length of the stored passcode, used both as the number of visible dots and as the entry
     * length that triggers a check, e.g. stored "1234" gives 4.
     */
    Integer passcodeLength;
    Typeface thinTypeface;
    Typeface mediumTypeface;
    Typeface lightTypeface;

    RelativeLayout btn1;
    RelativeLayout btn2;
    RelativeLayout btn3;
    RelativeLayout btn4;
    RelativeLayout btn5;
    RelativeLayout btn6;
    RelativeLayout btn7;
    RelativeLayout btn8;
    RelativeLayout btn9;
    RelativeLayout btn0;

    TextView text1;
    TextView text2;
    TextView text3;
    TextView text4;
    TextView text5;
    TextView text6;
    TextView text7;
    TextView text8;
    TextView text9;
    TextView text0;
    TextView enterPasscodeText;

    ImageView dot1;
    ImageView dot2;
    ImageView dot3;
    ImageView dot4;
    ImageView dot5;
    ImageView dot6;
    ImageView dot7;
    ImageView dot8;

    /**
     * Ten image files IMG0 to IMG9 in a hidden folder on external storage; entry i is loaded into
     * the (i+1)th photo view, and the paths are built when the view is constructed.
     */
    final String[] photoPaths = {
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp"
                    + File.separator + "IMG0.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp"
                    + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp"
                    + File.separator + "IMG2.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp"
                    + File.separator + "IMG3.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp"
                    + File.separator + "IMG4.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp"
                    + File.separator + "IMG5.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp"
                    + File.separator + "IMG6.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp"
                    + File.separator + "IMG7.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp"
                    + File.separator + "IMG8.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp"
                    + File.separator + "IMG9.jpeg"
    };

    /**
     * The constructors only pass through to RelativeLayout; the static context used later comes
     * from inflate, not from these arguments.
     */
    public PhotoHeartPasscodeLayout(Context context)
    {
        super(context);
    }

    public PhotoHeartPasscodeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PhotoHeartPasscodeLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be used instead of inflating the layout directly, because onFinishInflate reads the
     * static context that only this method sets.
     */
    public static PhotoHeartPasscodeLayout inflate(Context cnt, ViewGroup container)
    {
        // Set before the inflate call below, since onFinishInflate runs inside that call and
        // already needs it.
        PhotoHeartPasscodeLayout.context = cnt;
        PhotoHeartPasscodeLayout.container = container;
        // attachToRoot is false, so the view is not added here and the container only supplies
        // layout parameters; attachToContainer adds it later.
        return (PhotoHeartPasscodeLayout) LayoutInflater.from(cnt)
                .inflate(R.layout.layout_photo_heart_passcode, container, false);
    }

    /**
     * Reads a string from the "pref" preferences file; a missing key yields "0", which makes an
     * unset passcode one digit long.
     */
    private String getPreference(String which)
    {
        SharedPreferences pref = context.getSharedPreferences("pref", Activity.MODE_PRIVATE);
        return pref.getString(which, "0");
    }

    /**
     * apply writes asynchronously, so the new value is visible in memory at once but may reach
     * disk later.
     */
    private void putPreference(String which, String what)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("pref", Activity
                .MODE_PRIVATE).edit();
        editor.putString(which, what);
        editor.apply();
    }

    /**
     * Nulling the field after release makes a second call a no-op, so both playSound and the
     * completion listener can call it.
     */
    public void releasePlayer()
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Frees the player as soon as a sound finishes, so no player is held between unlocks.
     */
    class SoundCompletionListener implements MediaPlayer.OnCompletionListener
    {
        @Override
        public void onCompletion(MediaPlayer mp)
        {
            releasePlayer();
        }
    }

    /**
     * Releases any earlier player first, so overlapping calls leave only the newest one alive.
     */
    public void playSound(Context context, int resId)
    {
        releasePlayer();
        mediaPlayer = MediaPlayer.create(context, resId);
        mediaPlayer.setOnCompletionListener(new SoundCompletionListener());
        mediaPlayer.start();
    }

    /**
     * Each key listener does the same three steps: append its digit, give a 20 ms vibration if the
     * cached flag is on, then update the dots and start that key's jump animation.
     */
    class Key1ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            // Appending happens before onPasscodeChanged, so the check sees the new digit, e.g.
            // "12" plus this tap becomes "121".
            enteredPasscode = enteredPasscode + "1";
            if (vibrationEnabled)
            {
                Vibrator vib = (Vibrator) context.getApplicationContext().getSystemService
                        (Context.VIBRATOR_SERVICE);
                vib.vibrate(20);
            }
            onPasscodeChanged(enteredPasscode);
            btn1.startAnimation(btn1Animation);
        }
    }

    class Key2ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            enteredPasscode = enteredPasscode + "2";
            if (vibrationEnabled)
            {
                Vibrator vib = (Vibrator) context.getApplicationContext().getSystemService
                        (Context.VIBRATOR_SERVICE);
                vib.vibrate(20);
            }
            onPasscodeChanged(enteredPasscode);
            btn2.startAnimation(btn2Animation);
        }
    }

    class Key3ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            enteredPasscode = enteredPasscode + "3";
            if (vibrationEnabled)
            {
                Vibrator vib = (Vibrator) context.getApplicationContext().getSystemService
                        (Context.VIBRATOR_SERVICE);
                vib.vibrate(20);
            }
            onPasscodeChanged(enteredPasscode);
            btn3.startAnimation(btn3Animation);
        }
    }

    class Key4ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            enteredPasscode = enteredPasscode + "4";
            if (vibrationEnabled)
            {
                Vibrator vib = (Vibrator) context.getApplicationContext().getSystemService
                        (Context.VIBRATOR_SERVICE);
                vib.vibrate(20);
            }
            onPasscodeChanged(enteredPasscode);
            btn4.startAnimation(btn4Animation);
        }
    }

    class Key5ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            enteredPasscode = enteredPasscode + "5";
            if (vibrationEnabled)
            {
                Vibrator vib = (Vibrator) context.getApplicationContext().getSystemService
                        (Context.VIBRATOR_SERVICE);
                vib.vibrate(20);
            }
            onPasscodeChanged(enteredPasscode);
            btn5.startAnimation(btn5Animation);
        }
    }

    class Key6ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            enteredPasscode = enteredPasscode + "6";
            if (vibrationEnabled)
            {
                Vibrator vib = (Vibrator) context.getApplicationContext().getSystemService
                        (Context.VIBRATOR_SERVICE);
                vib.vibrate(20);
            }
            onPasscodeChanged(enteredPasscode);
            btn6.startAnimation(btn6Animation);
        }
    }

    class Key7ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            enteredPasscode = enteredPasscode + "7";
            if (vibrationEnabled)
            {
                Vibrator vib = (Vibrator) context.getApplicationContext().getSystemService
                        (Context.VIBRATOR_SERVICE);
                vib.vibrate(20);
            }
            onPasscodeChanged(enteredPasscode);
            btn7.startAnimation(btn7Animation);
        }
    }

    class Key8ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            enteredPasscode = enteredPasscode + "8";
            if (vibrationEnabled)
            {
                Vibrator vib = (Vibrator) context.getApplicationContext().getSystemService
                        (Context.VIBRATOR_SERVICE);
                vib.vibrate(20);
            }
            onPasscodeChanged(enteredPasscode);
            btn8.startAnimation(btn8Animation);
        }
    }

    /**
     * Walks every typed position; with stored "1234" and entry "12", dots 0 and 1 get the filled
     * drawable, and at "1234" all four are filled and a check is posted.
     */
    public void onPasscodeChanged(String passcode)
    {
        for (int i = 0; i < passcode.length(); i++)
        {
            // The condition does not depend on i, so either every position fills its dot or every
            // position takes the else branch.
            if (passcode.length() <= passcodeLength)
                passDots.get(i).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pass_fill));
            else
            {
                // Reached only when the entry is longer than passcodeLength, for example a fifth
                // tap on a four-digit passcode; then every key is set clickable once per typed
                // digit and no dot changes.
                btn0.setClickable(true);
                btn1.setClickable(true);
                btn2.setClickable(true);
                btn3.setClickable(true);
                btn4.setClickable(true);
                btn5.setClickable(true);
                btn6.setClickable(true);
                btn7.setClickable(true);
                btn8.setClickable(true);
                btn9.setClickable(true);
            }
        }
        // Only the digit that reaches the stored length schedules a check; digits typed past it
        // schedule none.
        if (passcode.length() == passcodeLength)
        {
            // The Handler is bound to the thread running the click, so the check runs there after
            // 300 ms, leaving time for the last dot to show before the result.
            new Handler().postDelayed(new CheckPasscodeTask(passcode), 300);
        }
    }

    /**
     * Holds a copy of the entry taken when the check was posted, so digits typed during the 300 ms
     * delay do not change what is compared.
     */
    class CheckPasscodeTask implements Runnable
    {
        final String passcode;

        CheckPasscodeTask(String passcode)
        {
            this.passcode = passcode;
        }

        @Override
        public void run()
        {
            // Compared against the stored passcode; for digit-only strings this matches exact
            // equality.
            if (passcode.equalsIgnoreCase(correctPasscode))
            {
                if (isSoundEnabled(context))
                {
                    // The unlock sound plays only when the separate lock screen settings file
                    // enables it.
                    playSound(context, R.raw.unlock);
                }
                // Stopping LockscreenService and then recording LockState OPEN in the "pref" file
                // are the two effects of a correct entry.
                context.stopService(new Intent(context, LockscreenService.class));
                putPreference("LockState", "OPEN");
            }
            else
            {
                Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                // Calls the enclosing layout's findViewById, so the shake animates the passcode
                // area of this view.
                findViewById(R.id.LayoutPasscode).startAnimation(shake);
                if (isVibrationEnabled(context))
                {
                    Vibrator vib = (Vibrator) context.getApplicationContext().getSystemService
                            (Context.VIBRATOR_SERVICE);
                    // A 500 ms vibration marks a failed entry, much longer than the 20 ms tap
                    // feedback, and it follows the current preference rather than the cached flag.
                    vib.vibrate(500);
                }
                // The listener resets the entry and the dots; without it a failed entry would stay
                // and later taps would only grow past passcodeLength.
                shake.setAnimationListener(new ShakeEndListener());
            }
        }

        /**
         * Clears the entered digits when the shake starts and, when it ends, empties the dots past
         * the keys pressed during the shake, which add to the freshly cleared entry.
         */
        class ShakeEndListener implements Animation.AnimationListener
        {
            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Resets dots only below passcodeLength, because those are the only ones made
                // visible in onFinishInflate, and past the digits typed during the shake.
                for (int i = enteredPasscode.length(); i < passcodeLength; i++)
                {
                    passDots.get(i).setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                            .pass_border));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationStart(Animation animation)
            {
                enteredPasscode = "";
            }
        }
    }

    /**
     * Reads the vibration switch from the "PrefLockscreenSetting" file, defaulting to false when
     * it was never set.
     */
    public boolean isVibrationEnabled(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("PrefLockscreenSetting", Activity.MODE_PRIVATE);
        return prefs.getBoolean("PrefLockscreenVibration", false);
    }

    /**
     * Same file as the vibration switch; the sound is off unless it was set to true.
     */
    public boolean isSoundEnabled(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("PrefLockscreenSetting", Activity.MODE_PRIVATE);
        return prefs.getBoolean("PrefLockscreenSound", false);
    }

    /**
     * Adds this view to the container saved by inflate. Any exception from the focus and layout
     * requests is printed and ignored, so the view stays attached.
     */
    public void attachToContainer()
    {
        container.addView(this);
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

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Taken from the stored passcode string, e.g. "0000" gives 4 and an unset passcode gives 1
        // from the "0" default.
        passcodeLength = getPreference("PasscodeValue").length();
        // Each key gets its own Animation object from the same jump resource, so one key's
        // animation is separate from another's.
        btn0Animation = AnimationUtils.loadAnimation(context, R.anim.anim_jump);
        btn1Animation = AnimationUtils.loadAnimation(context, R.anim.anim_jump);
        btn2Animation = AnimationUtils.loadAnimation(context, R.anim.anim_jump);
        btn3Animation = AnimationUtils.loadAnimation(context, R.anim.anim_jump);
        btn4Animation = AnimationUtils.loadAnimation(context, R.anim.anim_jump);
        btn5Animation = AnimationUtils.loadAnimation(context, R.anim.anim_jump);
        btn6Animation = AnimationUtils.loadAnimation(context, R.anim.anim_jump);
        btn7Animation = AnimationUtils.loadAnimation(context, R.anim.anim_jump);
        btn8Animation = AnimationUtils.loadAnimation(context, R.anim.anim_jump);
        btn9Animation = AnimationUtils.loadAnimation(context, R.anim.anim_jump);
        correctPasscode = getPreference("PasscodeValue");
        enteredPasscode = "";
        if (isVibrationEnabled(context))
        {
            vibrationEnabled = true;
        }
        // Three typefaces from the app assets; the thin one goes to the digit labels and the light
        // one to the prompt, while the medium one is loaded but not applied here.
        thinTypeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Thin.ttf");
        mediumTypeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf");

        btn1 = (RelativeLayout) findViewById(R.id.BtnPasscode1);
        btn2 = (RelativeLayout) findViewById(R.id.BtnPasscode2);
        btn3 = (RelativeLayout) findViewById(R.id.BtnPasscode3);
        btn4 = (RelativeLayout) findViewById(R.id.BtnPasscode4);
        btn5 = (RelativeLayout) findViewById(R.id.BtnPasscode5);
        btn6 = (RelativeLayout) findViewById(R.id.BtnPasscode6);
        btn7 = (RelativeLayout) findViewById(R.id.BtnPasscode7);
        btn8 = (RelativeLayout) findViewById(R.id.BtnPasscode8);
        btn9 = (RelativeLayout) findViewById(R.id.BtnPasscode9);
        btn0 = (RelativeLayout) findViewById(R.id.BtnPasscode0);
        text1 = (TextView) findViewById(R.id.TxtPasscode1);
        text2 = (TextView) findViewById(R.id.TxtPasscode2);
        text3 = (TextView) findViewById(R.id.TxtPasscode3);
        text4 = (TextView) findViewById(R.id.TxtPasscode4);
        text5 = (TextView) findViewById(R.id.TxtPasscode5);
        text6 = (TextView) findViewById(R.id.TxtPasscode6);
        text7 = (TextView) findViewById(R.id.TxtPasscode7);
        text8 = (TextView) findViewById(R.id.TxtPasscode8);
        text9 = (TextView) findViewById(R.id.TxtPasscode9);
        text0 = (TextView) findViewById(R.id.TxtPasscode0);
        enterPasscodeText = (TextView) findViewById(R.id.TxtEnterPasscode);
        dot1 = (ImageView) findViewById(R.id.PassDot1);
        dot2 = (ImageView) findViewById(R.id.PassDot2);
        dot3 = (ImageView) findViewById(R.id.PassDot3);
        dot4 = (ImageView) findViewById(R.id.PassDot4);
        dot5 = (ImageView) findViewById(R.id.PassDot5);
        dot6 = (ImageView) findViewById(R.id.PassDot6);
        dot7 = (ImageView) findViewById(R.id.PassDot7);
        dot8 = (ImageView) findViewById(R.id.PassDot8);
        // The order of these adds fixes which dot each digit index fills in onPasscodeChanged and
        // ShakeEndListener.
        passDots.add(dot1);
        passDots.add(dot2);
        passDots.add(dot3);
        passDots.add(dot4);
        passDots.add(dot5);
        passDots.add(dot6);
        passDots.add(dot7);
        passDots.add(dot8);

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

        photo1 = (ImageView) findViewById(R.id.img_main0);
        photo2 = (ImageView) findViewById(R.id.img_main1);
        photo3 = (ImageView) findViewById(R.id.img_main2);
        photo4 = (ImageView) findViewById(R.id.img_main3);
        photo5 = (ImageView) findViewById(R.id.img_main4);
        photo6 = (ImageView) findViewById(R.id.img_main5);
        photo7 = (ImageView) findViewById(R.id.img_main6);
        photo8 = (ImageView) findViewById(R.id.img_main7);
        photo9 = (ImageView) findViewById(R.id.img_main8);
        photo10 = (ImageView) findViewById(R.id.img_main9);

        // Array order matches photoPaths, so photo1 shows IMG0 and photo10 shows IMG9.
        ImageView[] photos = {photo1, photo2, photo3, photo4, photo5, photo6, photo7, photo8, photo9, photo10};

        for (int i = 0; i < 10; i++)
        {
            // Disk and memory caching are both turned off, so each inflate reads the current file
            // at that path; the placeholder shows while loading.
            Glide.with(context)
                    .load(photoPaths[i])
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .placeholder(R.drawable.no_photo)
                    .into(photos[i]);
        }

        // Only the first passcodeLength dots are made visible here; later dots keep whatever
        // visibility the layout gave them.
        for (int i = 0; i < passcodeLength; i++)
        {
            passDots.get(i).setVisibility(View.VISIBLE);
        }

        btn1.setOnClickListener(new Key1ClickListener());
        btn2.setOnClickListener(new Key2ClickListener());
        btn3.setOnClickListener(new Key3ClickListener());
        btn4.setOnClickListener(new Key4ClickListener());
        btn5.setOnClickListener(new Key5ClickListener());
        btn6.setOnClickListener(new Key6ClickListener());
        btn7.setOnClickListener(new Key7ClickListener());
        btn8.setOnClickListener(new Key8ClickListener());
        // Keys 9 and 0 use anonymous listeners with the same steps as the named Key listeners:
        // append the digit, optional tap vibration, update dots, start the jump.
        btn9.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                enteredPasscode = enteredPasscode + "9";
                if (vibrationEnabled)
                {
                    Vibrator vib = (Vibrator) context.getApplicationContext().getSystemService
                            (Context.VIBRATOR_SERVICE);
                    vib.vibrate(20);
                }
                onPasscodeChanged(enteredPasscode);
                btn9.startAnimation(btn9Animation);
            }
        });
        // Appends "0", so a passcode containing zeros is entered the same way as other digits.
        btn0.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                enteredPasscode = enteredPasscode + "0";
                if (vibrationEnabled)
                {
                    Vibrator vib = (Vibrator) context.getApplicationContext().getSystemService
                            (Context.VIBRATOR_SERVICE);
                    vib.vibrate(20);
                }
                onPasscodeChanged(enteredPasscode);
                btn0.startAnimation(btn0Animation);
            }
        });
    }
}
