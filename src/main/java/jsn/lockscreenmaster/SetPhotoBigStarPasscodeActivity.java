/*
 * Runs a numeric keypad screen that sets a lock-screen passcode, or verifies the stored one and
 * then replaces it. Each digit tap appends to enteredPasscode and calls onDigitEntered, which
 * fills one progress dot per digit. When the typed length reaches passcodeLength, a
 * PasscodeCheckTask is posted. That task acts on the shared fields currentPasscode, firstEntry and
 * confirmMode: it verifies the current code, asks for a new code, or compares a confirmation and
 * saves it to the "pref" SharedPreferences file. onCreate must set passcodeLength, the mode flags
 * and currentPasscode before any tap, because every later step reads them.
 */
package jsn.lockscreenmaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.BlurTransformation;
import unnamed.WallpaperResources;

public class SetPhotoBigStarPasscodeActivity extends BaseActivity {

    ImageView passDot1, passDot2, passDot3, passDot4, passDot5, passDot6, passDot7, passDot8;
    /**
     * Holds the eight dot views in order, so index i shows the state of the (i+1)th digit. The
     * list size caps passcodeLength at 8, since every loop over passcodeLength indexes into it.
     */
    ArrayList<ImageView> passDots = new ArrayList<>();

    String[] photoPaths;

    TextView digit1Text, digit2Text, digit3Text, digit4Text,
            digit5Text, digit6Text, digit7Text, digit8Text,
            digit9Text, digit0Text, enterPasscodeText;
    /**
     * enteredPasscode is the digits typed in the current attempt. firstEntry is the first of the
     * two entries made while setting a code, and "" means none has been made yet. currentPasscode
     * is the stored code that must be matched first, and "" means there is nothing to verify.
     */
    String enteredPasscode, firstEntry, currentPasscode;
    Typeface thinTypeface, mediumTypeface, lightTypeface;
    /**
     * Only emptiness is ever tested. onCreate sets each one to "yes" when the matching intent
     * extra is present, whatever that extra holds.
     */
    private String confirmMode = "", newPasscodeMode = "";
    /**
     * Number of digits per entry. Reaching exactly this many triggers a check, and it also sets
     * how many dots are shown and reset.
     */
    Integer passcodeLength;
    ImageView photoView0, photoView1, photoView2, photoView3, photoView4,
            photoView5, photoView6, photoView7, photoView8, photoView9, bigGear, smallGear;

    RelativeLayout button1Layout, button2Layout, button3Layout,
            button4Layout, button5Layout, button6Layout, button7Layout,
            button8Layout, button9Layout, button0Layout, processLayout;
    /**
     * Each button gets its own instance of the same jump animation, so two buttons tapped in quick
     * succession animate independently rather than sharing one running Animation.
     */
    Animation button1Anim, button2Anim, button3Anim, button4Anim, button5Anim,
            button6Anim, button7Anim, button8Anim, button9Anim, zeroAnim;
    /**
     * Ten fixed image paths, where entry i is shown in photoViewi by loadThumbnails. For example,
     * photoView3 shows IMG3.jpeg from the .lockscreentemp folder on external storage.
     */
    String[] photoFilePaths = new String[]{
            Environment.getExternalStorageDirectory() + File.separator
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
     * Reads a string from the private "pref" file and returns "0" when the key is absent. onCreate
     * relies on that "0" to detect that no passcode is stored, and to pick wallpaper index 0 by
     * default.
     */
    private String readPref(String key) {
        SharedPreferences prefs = getSharedPreferences("pref", Context.MODE_PRIVATE);
        return prefs.getString(key, "0");
    }

    /**
     * Pairs each photo view with the path at the same index, so the arrays must stay the same
     * length and in the same order.
     */
    private void loadThumbnails() {

        ImageView[] imgvIds = {photoView0, photoView1, photoView2, photoView3, photoView4, photoView5, photoView6, photoView7, photoView8, photoView9};
        for (int i = 0; i < imgvIds.length; i++) {

                // Disk and memory caching are both off, so a file replaced under the same name is
                // reloaded rather than served stale. A missing file shows the no_photo
                // placeholder.
                Glide.with(getApplicationContext()).load(photoFilePaths[i])
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .placeholder(R.drawable.no_photo)
                        .into(imgvIds[i]);


        }
    }

    /**
     * apply() writes asynchronously. The value is in memory at once, so reads in this process see
     * it right away.
     */
    private void writePref(String key, String value) {
        SharedPreferences pref = getSharedPreferences("pref", Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Every digit listener, including the anonymous one for 0, follows the same order: append the
     * digit, update the dots and maybe schedule a check, then play the button's jump animation.
     */
    class Digit1Listener implements OnClickListener {
        @Override
        public void onClick(View view) {

            enteredPasscode = enteredPasscode + "1";
            onDigitEntered(enteredPasscode);
            button1Layout.startAnimation(button1Anim);
        }
    }

    class Digit2Listener implements OnClickListener {
        @Override
        public void onClick(View view) {

            enteredPasscode = enteredPasscode + "2";
            onDigitEntered(enteredPasscode);
            button2Layout.startAnimation(button2Anim);
        }
    }

    class Digit3Listener implements OnClickListener {
        @Override
        public void onClick(View view) {

            enteredPasscode = enteredPasscode + "3";
            onDigitEntered(enteredPasscode);
            button3Layout.startAnimation(button3Anim);
        }
    }

    class Digit4Listener implements OnClickListener {
        @Override
        public void onClick(View view) {

            enteredPasscode = enteredPasscode + "4";
            onDigitEntered(enteredPasscode);
            button4Layout.startAnimation(button4Anim);

        }
    }

    class Digit5Listener implements OnClickListener {
        @Override
        public void onClick(View view) {

            enteredPasscode = enteredPasscode + "5";
            onDigitEntered(enteredPasscode);
            button5Layout.startAnimation(button5Anim);
        }
    }

    class Digit6Listener implements OnClickListener {
        @Override
        public void onClick(View view) {

            enteredPasscode = enteredPasscode + "6";
            onDigitEntered(enteredPasscode);
            button6Layout.startAnimation(button6Anim);
        }
    }

    class Digit7Listener implements OnClickListener {
        @Override
        public void onClick(View view) {

            enteredPasscode = enteredPasscode + "7";
            onDigitEntered(enteredPasscode);
            button7Layout.startAnimation(button7Anim);

        }
    }

    class Digit8Listener implements OnClickListener {
        @Override
        public void onClick(View view) {

            enteredPasscode = enteredPasscode + "8";
            onDigitEntered(enteredPasscode);
            button8Layout.startAnimation(button8Anim);

        }
    }

    class Digit9Listener implements OnClickListener {
        @Override
        public void onClick(View view) {

            enteredPasscode = enteredPasscode + "9";
            onDigitEntered(enteredPasscode);
            button9Layout.startAnimation(button9Anim);
        }
    }

    /**
     * Receives the whole typed string, not just the new digit. It refills dots 0 through length-1
     * each time rather than only the newest one.
     */
    public void onDigitEntered(String passcode) {

        for (int i = 0; i < passcode.length(); i++) {
            // The test uses the total length, not i. For lengths up to passcodeLength, every typed
            // dot is filled. Once the string is longer, no dot is filled and only the else branch
            // runs, for every index.
            if (passcode.length() <= passcodeLength)
                passDots.get(i).setImageDrawable(
                        ContextCompat
                                .getDrawable(getApplicationContext(),
                                        R.drawable.pass_fill));
            else {

                // Reached only when digits arrive after the string is already full, for example
                // taps during the 300 ms wait before the check. It re-enables clicks on all ten
                // buttons.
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

        // A check fires only when the length is exactly passcodeLength, so extra digits never
        // schedule a second check. The 300 ms delay leaves the last dot visibly filled first. The
        // Handler is created on the UI thread inside a click, so run() also executes there.
        if (passcode.length() == passcodeLength)
            (new Handler()).postDelayed(new PasscodeCheckTask(passcode), 300);
    }

    /**
     * Captures the string at scheduling time. Digits tapped during the delay change
     * enteredPasscode but not the value being checked.
     */
    class PasscodeCheckTask implements Runnable {

        final String passcode;

        PasscodeCheckTask(String passcode) {

            this.passcode = passcode;
        }

        @Override
        public void run() {

            // With no current passcode to verify, this branch runs two-step setup: the first full
            // entry is stored, and the second must equal it.
            if (currentPasscode.equalsIgnoreCase("")) {
                if (firstEntry.equalsIgnoreCase("")) {
                    firstEntry = passcode;
                    enterPasscodeText.setText("Confirm Passcode");
                    enteredPasscode = "";

                    // Only the first passcodeLength dots are cleared, which matches how many
                    // onCreate made visible.
                    for (int i = 0; i < passcodeLength; i++)
                        passDots.get(i).setImageDrawable(
                                ContextCompat
                                        .getDrawable(
                                                getApplicationContext(),
                                                R.drawable.pass_border));

                } else {
                    // The codes are digit strings, so the case-insensitive compare acts as exact
                    // equality. On a match, both the code and its type "PhotoBigStar" are saved
                    // before the screen closes.
                    if (passcode.equalsIgnoreCase(firstEntry)) {
                        writePref("PasscodeValue", firstEntry);
                        writePref("PasscodeType", "PhotoBigStar");
                        finish();

                    } else {
                        // firstEntry is kept on a mismatch, so the next full entry is compared
                        // against the same first code rather than restarting setup.
                        enteredPasscode = "";
                        final Animation shakeAnim = AnimationUtils.loadAnimation(
                                jsn.lockscreenmaster.SetPhotoBigStarPasscodeActivity.this,
                                R.anim.shake);
                        findViewById(R.id.LayoutPasscode).startAnimation(
                                shakeAnim);

                        ((Vibrator) getApplicationContext().getSystemService(
                                Context.VIBRATOR_SERVICE)).vibrate(500);
                        // The listener is attached right after startAnimation. The animation only
                        // begins on the next drawing pass, so its start callback still fires.
                        shakeAnim.setAnimationListener(new ErrorAnimListener());
                    }
                }
            } else if (!currentPasscode.equalsIgnoreCase(passcode)) {

                // A wrong current passcode gets the same 500 ms vibration and shake.
                // currentPasscode stays set, so the next entry is verified again.
                enteredPasscode = "";
                final Animation shakeAnim = AnimationUtils.loadAnimation(
                        jsn.lockscreenmaster.SetPhotoBigStarPasscodeActivity.this, R.anim.shake);
                findViewById(R.id.LayoutPasscode).startAnimation(shakeAnim);

                ((Vibrator) getApplicationContext().getSystemService(
                        Context.VIBRATOR_SERVICE)).vibrate(500);
                shakeAnim.setAnimationListener(new WrongPasscodeListener());

            } else {
                // The current code matched. Without confirmMode, the new code is taken on this
                // same screen; with it, entry is handed to NewPasscodeSettingActivity.
                if (confirmMode.equalsIgnoreCase("")) {
                    enterPasscodeText.setText("Enter New Passcode");
                    enteredPasscode = "";
                    // Clearing currentPasscode moves the next check into the setup branch, where
                    // firstEntry is still "", so the next entry becomes the first of the two
                    // new-code entries.
                    currentPasscode = "";

                    for (int i = 0; i < passcodeLength; i++)
                        passDots.get(i).setImageDrawable(
                                ContextCompat
                                        .getDrawable(getApplicationContext(),
                                                R.drawable.pass_border));
                } else {
                    startActivity(new Intent(
                            jsn.lockscreenmaster.SetPhotoBigStarPasscodeActivity.this,
                            NewPasscodeSettingActivity.class));
                    finish();
                }
            }

        }

        /**
         * Shake listener for a failed confirmation. It resets the attempt when the shake begins
         * and clears the dots when it ends.
         */
        class ErrorAnimListener implements AnimationListener {
            @Override
            public void onAnimationStart(Animation animation) {
                // Clears enteredPasscode again at shake start, which drops any digits tapped
                // between the check and this callback.
                enteredPasscode = "";
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starts at the current length, so digits typed during the shake keep their filled
                // dots. For example, one digit typed with passcodeLength 4 leaves dot 0 filled and
                // clears dots 1 to 3.
                for (int i = enteredPasscode.length(); i < passcodeLength; i++)
                    passDots.get(i).setImageDrawable(
                            ContextCompat.getDrawable(getApplicationContext(),
                                    R.drawable.pass_border));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        }

        /**
         * Behaves the same as ErrorAnimListener, but is used after a wrong current passcode
         * instead of a failed confirmation.
         */
        class WrongPasscodeListener implements AnimationListener {

            @Override
            public void onAnimationStart(Animation animation) {

                enteredPasscode = "";
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                for (int i = enteredPasscode.length(); i < passcodeLength; i++) {

                    passDots.get(i).setImageDrawable(
                            ContextCompat
                                    .getDrawable(getApplicationContext(),
                                            R.drawable.pass_border));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is added, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_big_star_photo_passcode);

        // An explicit length from the intent wins, defaulting to 4 if the extra holds no int.
        // Otherwise the length follows the stored code, and any one-character stored value gives
        // 4.
        if (getIntent().hasExtra("ChangePasscodeLenth"))
            passcodeLength = getIntent().getIntExtra("ChangePasscodeLenth", 4);
        else {
            // the stored default "0" means no passcode has been set yet
            if (readPref("PasscodeValue").length() == 1) {

                passcodeLength = 4;
            } else
                passcodeLength = readPref("PasscodeValue").length();
        }

        if (getIntent().hasExtra("Confirm"))
            confirmMode = "yes";
        if (getIntent().hasExtra("NewPasscode"))
            newPasscodeMode = "yes";

        photoPaths = getIntent().getStringArrayExtra("Path");

        // Both fields must be "" before the first tap, because the listeners append to
        // enteredPasscode and the check task compares against firstEntry.
        firstEntry = "";
        enteredPasscode = "";

        zeroAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_jump);
        button1Anim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_jump);
        button2Anim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_jump);
        button3Anim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_jump);
        button4Anim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_jump);
        button5Anim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_jump);
        button6Anim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_jump);
        button7Anim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_jump);
        button8Anim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_jump);
        button9Anim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_jump);


        final ImageView blurImage = (ImageView) findViewById(R.id.PasscodeImageBlur);

        // "false" means a gallery wallpaper, whose blurred file path is stored under
        // WallpaperGalleryBlur. Any other value is parsed as an index into
        // WallpaperResources.blurResIds, so it must be numeric and in range, and a missing key
        // gives index 0.
        if (readPref("Wallpaper").equalsIgnoreCase("false")) {
            Glide
                    .with(getApplicationContext())
                    .load(new File(readPref("WallpaperGalleryBlur")))
                    .transform(
                            new BlurTransformation(getApplicationContext(), 25))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(blurImage);


        } else {
            Glide
                    .with(getApplicationContext())
                    .load(WallpaperResources.blurResIds[Integer.parseInt(readPref("Wallpaper"))])
                    .transform(
                            new BlurTransformation(getApplicationContext(), 25))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(blurImage);


        }


        thinTypeface = Typeface.createFromAsset(getAssets(),
                "Roboto-Thin.ttf");
        mediumTypeface = Typeface.createFromAsset(getAssets(),
                "Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(getAssets(),
                "Roboto-Light.ttf");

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

        passDots.add(passDot1);
        passDots.add(passDot2);
        passDots.add(passDot3);
        passDots.add(passDot4);
        passDots.add(passDot5);
        passDots.add(passDot6);
        passDots.add(passDot7);
        passDots.add(passDot8);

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

        processLayout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);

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

        // newPasscodeMode skips verification even when a code is stored. Otherwise, a stored value
        // other than the default "0" must be entered first.
        if (!newPasscodeMode.equalsIgnoreCase("")) {
            enterPasscodeText.setText("Enter Passcode");
            currentPasscode = "";
        } else {
            if (readPref("PasscodeValue").equalsIgnoreCase("0")) {
                enterPasscodeText.setText("Enter Passcode");
                currentPasscode = "";
            } else {
                enterPasscodeText.setText("Enter Current Passcode");
                currentPasscode = readPref("PasscodeValue");
            }
        }

        // Shows only as many dots as the passcode has digits. The rest keep their layout
        // visibility, and this loop needs passcodeLength to be at most 8.
        for (int i = 0; i < passcodeLength; i++)
            passDots.get(i).setVisibility(View.VISIBLE);

        loadThumbnails();

        button1Layout.setOnClickListener(new Digit1Listener());
        button2Layout.setOnClickListener(new Digit2Listener());
        button3Layout.setOnClickListener(new Digit3Listener());
        button4Layout.setOnClickListener(new Digit4Listener());
        button5Layout.setOnClickListener(new Digit5Listener());
        button6Layout.setOnClickListener(new Digit6Listener());
        button7Layout.setOnClickListener(new Digit7Listener());
        button8Layout.setOnClickListener(new Digit8Listener());
        button9Layout.setOnClickListener(new Digit9Listener());

        // The 0 key uses an inline listener with its own zeroAnim, but it follows the same append,
        // update, animate order as the named digit listeners.
        button0Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                enteredPasscode = enteredPasscode + "0";
                onDigitEntered(enteredPasscode);
                button0Layout.startAnimation(zeroAnim);
            }
        });


    }

}
