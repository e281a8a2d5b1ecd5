/*
 * Runs a keypad screen that sets or changes the app's numeric passcode, with one photo from a
 * temporary folder behind each of the ten digit buttons. onCreate works out the passcode length
 * and the mode from the intent extras and the stored preferences, then wires the buttons. Each
 * digit press appends to enteredInput and calls updatePasscodeInput, which fills the dots. Once
 * the length is reached it schedules a PasscodeCheckTask, which checks the current passcode,
 * collects and confirms the new one, and saves it. The task, the listeners and the shake callbacks
 * all share enteredInput, currentPasscode and firstEntry, and run on the main thread.
 */
package jsn.lockscreenmaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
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

/**
 * All state lives in instance fields, because the digit listeners, the delayed check task and the
 * animation callbacks are inner classes that read and write the same input.
 */
public class SetPhotoStarPasscodeActivity extends BaseActivity {

    RelativeLayout button1Layout, button2Layout, button3Layout, button4Layout, button5Layout, button6Layout, button7Layout, button8Layout, button9Layout, button0Layout;
    Animation button1Animation, button2Animation, button3Animation, button4Animation, button5Animation, button6Animation, button7Animation, button8Animation, button9Animation, button0Animation;
    Typeface lightTypeface, mediumTypeface, thinTypeface;
    /**
     * Number of digits per passcode, and so the number of dots shown. It must not exceed 8, the
     * size of passDotViews, or the dot loops index past the list.
     */
    Integer passcodeLength;
    TextView digit1Text, digit2Text, digit3Text, digit4Text, digit5Text, digit6Text, digit7Text, digit8Text, digit9Text, digit0Text, enterPasscodeText;
    ImageView passDot1, passDot2, passDot3, passDot4, passDot5, passDot6, passDot7, passDot8;
    ImageView mainImage0, mainImage1, mainImage2, mainImage3, mainImage4, mainImage5, mainImage6, mainImage7, mainImage8, mainImage9;
    ImageView bigGear, smallGear;
    RelativeLayout processLayout;
    /**
     * An empty currentPasscode means no old passcode is left to verify, so the next full entry is
     * treated as a new one. firstEntry holds the first entry of a new passcode while it waits for
     * the matching confirmation, and stays empty until then.
     */
    String currentPasscode, firstEntry;
    /**
     * Used as flags: the empty string means off and "yes" means on, so every check compares
     * against "".
     */
    private String isConfirmMode = "";
    private String isNewPasscodeMode = "";
    /**
     * Dots in on-screen order. Index i turns filled when the (i+1)th digit is typed.
     */
    ArrayList<ImageView> passDotViews = new ArrayList<>();
    String[] imagePaths;
    String enteredInput;
    /**
     * Ten fixed photo paths in the hidden .lockscreentemp folder on external storage. Index i is
     * drawn into mainImage i, so the photo lines up with digit i.
     */
    String[] photoPaths = new String[]{Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG0.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG1.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG2.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG3.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG4.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG5.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG6.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG7.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG8.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG9.jpeg"};

    /**
     * Reads a string from the private "pref" file. A missing key returns "0", and callers depend
     * on this: "0" for PasscodeValue means none stored, and "0" for Wallpaper selects the first
     * built-in wallpaper.
     */
    private String readPreference(String key) {
        SharedPreferences pref = getSharedPreferences("pref", Context.MODE_PRIVATE);
        String value;
        value = pref.getString(key, "0");
        return value;
    }

    /**
     * The array order must match photoPaths, so that image i lands on the button for digit i.
     */
    private void loadPhotoImages() {
        ImageView[] imageViews = {mainImage0, mainImage1, mainImage2, mainImage3, mainImage4, mainImage5, mainImage6, mainImage7, mainImage8, mainImage9};
        for (int i = 0; i < imageViews.length; i++) {
            // Glide's disk and memory caches are both bypassed, so a photo replaced at the same
            // path is read fresh. The no_photo drawable shows until the file loads.
            Glide.with(getApplicationContext()).load(photoPaths[i]).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(imageViews[i]);
        }
    }

    /**
     * The listeners for digits 1 to 9 (and the anonymous one for 0 in onCreate) all follow the
     * same order: append the digit, redraw the dots and maybe schedule a check, then play the jump
     * animation on the pressed button.
     */
    class PasscodeDigit1Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // enteredInput must not be null here. onCreate sets it to "" before any listener is
            // attached.
            enteredInput = enteredInput + "1";
            updatePasscodeInput(enteredInput);
            button1Layout.startAnimation(button1Animation);
        }
    }

    class PasscodeDigit2Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            enteredInput = enteredInput + "2";
            updatePasscodeInput(enteredInput);
            button2Layout.startAnimation(button2Animation);
        }
    }

    class PasscodeDigit3Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            enteredInput = enteredInput + "3";
            updatePasscodeInput(enteredInput);
            button3Layout.startAnimation(button3Animation);
        }
    }

    class PasscodeDigit4Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            enteredInput = enteredInput + "4";
            updatePasscodeInput(enteredInput);
            button4Layout.startAnimation(button4Animation);
        }
    }

    class PasscodeDigit5Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            enteredInput = enteredInput + "5";
            updatePasscodeInput(enteredInput);
            button5Layout.startAnimation(button5Animation);
        }
    }

    class PasscodeDigit6Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            enteredInput = enteredInput + "6";
            updatePasscodeInput(enteredInput);
            button6Layout.startAnimation(button6Animation);
        }
    }

    class PasscodeDigit7Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            enteredInput = enteredInput + "7";
            updatePasscodeInput(enteredInput);
            button7Layout.startAnimation(button7Animation);
        }
    }

    class PasscodeDigit8Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            enteredInput = enteredInput + "8";
            updatePasscodeInput(enteredInput);
            button8Layout.startAnimation(button8Animation);
        }
    }

    class PasscodeDigit9Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            enteredInput = enteredInput + "9";
            updatePasscodeInput(enteredInput);
            button9Layout.startAnimation(button9Animation);
        }
    }

    /**
     * Redraws the dots for the given input and starts the check when the input reaches
     * passcodeLength. Example with passcodeLength 4: "12" fills dots 0 and 1, and "1234" fills all
     * four and posts the check.
     */
    public void updatePasscodeInput(String inputString) {
        for (int i = 0; i < inputString.length(); i++) {

            // This test does not depend on i, so each call either fills dots 0 to length-1 or
            // takes the else branch on every pass.
            if (inputString.length() <= passcodeLength) {
                passDotViews.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_fill));
            } else {
                // Reached only when more digits come in than passcodeLength. This happens when
                // presses land during the 300 ms delay before the check. For "12345" no dot
                // changes and no second check is posted. The extra digits are dropped once the
                // check resets enteredInput.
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

        // The check is posted on a Handler bound to the main looper, 300 ms later, so the last dot
        // can be seen filled before the screen changes. The posted task keeps a copy of the input
        // as it stood at this moment.
        if (inputString.length() == passcodeLength) {
            // do password check
            new Handler().postDelayed(new PasscodeCheckTask(inputString), 300);
        }

    }

    /**
     * Holds the entry being checked and moves the screen through its states. First the current
     * passcode is verified, unless currentPasscode is empty. Then a new passcode is entered, then
     * confirmed, then saved.
     */
    class PasscodeCheckTask implements Runnable {
        final String enteredPasscode;

        PasscodeCheckTask(String enteredPasscodeString) {
            this.enteredPasscode = enteredPasscodeString;
        }

        public void run() {
            // Empty currentPasscode means a new passcode is being set. This happens when none was
            // stored, when NewPasscode mode was requested, or after the old one was verified.
            if (currentPasscode.equalsIgnoreCase("")) {
                if (firstEntry.equalsIgnoreCase("")) {
                    firstEntry = enteredPasscode;
                    enterPasscodeText.setText("Confirm Passcode");
                    // Clearing the input and turning the dots back to borders puts the same keypad
                    // into the confirmation step.
                    enteredInput = "";

                    for (int i = 0; i < passcodeLength; i++) {
                        passDotViews.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                    }
                } else {

                    // On a mismatch firstEntry is kept. The user retries the confirmation against
                    // the same first entry, with no way back to choosing it again from this
                    // screen.
                    if (enteredPasscode.equalsIgnoreCase(firstEntry)) {
                        // PasscodeValue and PasscodeType are written together, so later reads see
                        // both the digits and the PhotoStar type. apply() saves asynchronously, so
                        // finishing right away does not wait for the write.
                        writePreference("PasscodeValue", firstEntry);
                        writePreference("PasscodeType", "PhotoStar");
                        finish();
                    } else {
                        // The failure path clears the input, shakes the keypad container, vibrates
                        // for 500 ms and lets the listener restore the dots.
                        enteredInput = "";
                        Animation shakeAnimation = AnimationUtils.loadAnimation(SetPhotoStarPasscodeActivity.this, R.anim.shake);
                        findViewById(R.id.LayoutPasscode).startAnimation(shakeAnimation);
                        Vibrator v = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(500);
                        // The listener is attached after startAnimation. It still gets
                        // onAnimationStart, because the animation only begins on the view's next
                        // draw, which happens after this method returns.
                        shakeAnimation.setAnimationListener(new ResetDotsAfterShakeAltListener());
                    }
                }
            } else {

                // With a passcode stored, the entry must match it before anything else happens.
                if (currentPasscode.equalsIgnoreCase(enteredPasscode)) {
                    // Without Confirm mode, a correct current passcode leads straight into
                    // choosing a new one on this screen. Setting currentPasscode to "" sends the
                    // next full entry into the new-passcode branch.
                    if (isConfirmMode.equalsIgnoreCase("")) {
                        enterPasscodeText.setText("Enter New Passcode");
                        enteredInput = "";
                        currentPasscode = "";

                        for (int i = 0; i < passcodeLength; i++) {
                            passDotViews.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                        }
                    } else {
                        // In Confirm mode, verifying is all this screen does. Control passes to
                        // NewPasscodeSettingActivity, and this activity closes so it is not left
                        // on the back stack.
                        startActivity(new Intent(SetPhotoStarPasscodeActivity.this, NewPasscodeSettingActivity.class));
                        finish();
                    }
                } else {
                    // A wrong current passcode keeps currentPasscode unchanged, so the user simply
                    // tries again.
                    enteredInput = "";
                    Animation shakeAnimation = AnimationUtils.loadAnimation(SetPhotoStarPasscodeActivity.this, R.anim.shake);
                    findViewById(R.id.LayoutPasscode).startAnimation(shakeAnimation);
                    Vibrator v = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(500);
                    shakeAnimation.setAnimationListener(new ResetDotsAfterShakeListener());
                }
            }
        }

        /**
         * Clears the input when the shake starts. When the shake ends, the dots past the digits
         * typed during it are reset to empty borders.
         */
        class ResetDotsAfterShakeListener implements Animation.AnimationListener {
            public void onAnimationStart(Animation animation) {
                enteredInput = "";
            }

            public void onAnimationEnd(Animation animation) {

                for (int i = enteredInput.length(); i < passcodeLength; i++) {
                    passDotViews.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }
        }

        /**
         * Same behavior as ResetDotsAfterShakeListener. It is attached after a failed confirmation
         * of a new passcode, the other one after a wrong current passcode.
         */
        class ResetDotsAfterShakeAltListener implements Animation.AnimationListener {
            public void onAnimationStart(Animation animation) {
                enteredInput = "";
            }

            /**
             * Starting at enteredInput.length() leaves filled any dots for digits typed after the
             * shake began.
             */
            public void onAnimationEnd(Animation animation) {

                for (int i = enteredInput.length(); i < passcodeLength; i++) {
                    passDotViews.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }
        }
    }

    /**
     * Writes to the same "pref" file that readPreference reads.
     */
    private void writePreference(String key, String value) {
        SharedPreferences pref = getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(key, value);
        edit.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before setContentView, because Android only accepts
        // requestWindowFeature before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_star_photo_passcode);

        // An explicit length from the intent wins, and 4 is used only if the extra is not an int.
        // Otherwise the length of the stored passcode is used. A missing passcode reads as "0",
        // whose length 1 maps to 4. For example, a stored "123456" gives 6.
        if (getIntent().hasExtra("ChangePasscodeLenth")) {
            passcodeLength = getIntent().getIntExtra("ChangePasscodeLenth", 4);
        } else {
            if (readPreference("PasscodeValue").length() == 1) {
                passcodeLength = 4;
            } else {
                passcodeLength = readPreference("PasscodeValue").length();
            }
        }

        // Only the presence of these extras matters, not their values.
        if (getIntent().hasExtra("Confirm")) {
            isConfirmMode = "yes";
        }
        if (getIntent().hasExtra("NewPasscode")) {
            isNewPasscodeMode = "yes";
        }

        imagePaths = getIntent().getStringArrayExtra("Path");

        // These must be "" before any digit is pressed. The listeners append to enteredInput, and
        // the check task compares firstEntry with "".
        firstEntry = "";
        enteredInput = "";
        ImageView imageViewBlur = (ImageView) findViewById(R.id.PasscodeImageBlur);

        //load animations
        button0Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // Each button gets its own Animation instance, so jumps on different buttons do not share
        // one animation's state.
        button1Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button2Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button3Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button4Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button5Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button6Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button7Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button8Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button9Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // A Wallpaper value of "false" means a gallery image whose path is stored under
        // WallpaperGalleryBlur. Any other value is parsed as an index into wallpaperResIds, so the
        // default "0" selects the first built-in wallpaper.
        if (readPreference("Wallpaper").equalsIgnoreCase("false")) {
            // Both branches blur the image at radius 25 and skip the caches, so a changed
            // wallpaper file or index shows on the next launch.
            Glide.with(getApplicationContext()).load(new File(readPreference("WallpaperGalleryBlur"))).transform(
                    new BlurTransformation(getApplicationContext(), 25)).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageViewBlur);
        } else {
            Glide.with(getApplicationContext()).load(WallpaperResources.wallpaperResIds[Integer.parseInt(readPreference("Wallpaper"))]).transform(
                    new BlurTransformation(getApplicationContext(), 25)).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageViewBlur);
        }

        //initializing the Layout
        thinTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
        mediumTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");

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

        // The list is filled in dot order, which updatePasscodeInput and the reset loops use as
        // the index order.
        passDotViews.add(passDot1);
        passDotViews.add(passDot2);
        passDotViews.add(passDot3);
        passDotViews.add(passDot4);
        passDotViews.add(passDot5);
        passDotViews.add(passDot6);
        passDotViews.add(passDot7);
        passDotViews.add(passDot8);

        //set gallery star images
        mainImage0 = (ImageView) findViewById(R.id.img_main0);
        mainImage1 = (ImageView) findViewById(R.id.img_main1);
        mainImage2 = (ImageView) findViewById(R.id.img_main2);
        mainImage3 = (ImageView) findViewById(R.id.img_main3);
        mainImage4 = (ImageView) findViewById(R.id.img_main4);
        mainImage5 = (ImageView) findViewById(R.id.img_main5);
        mainImage6 = (ImageView) findViewById(R.id.img_main6);
        mainImage7 = (ImageView) findViewById(R.id.img_main7);
        mainImage8 = (ImageView) findViewById(R.id.img_main8);
        mainImage9 = (ImageView) findViewById(R.id.img_main9);

        //set process layout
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

        // NewPasscode mode skips verification even when a passcode is stored. It leaves
        // currentPasscode empty, so the first full entry starts a new passcode.
        if (!isNewPasscodeMode.equalsIgnoreCase("")) {
            enterPasscodeText.setText("Enter Passcode");
            currentPasscode = "";
        } else if (readPreference("PasscodeValue").equalsIgnoreCase("0")) {
            enterPasscodeText.setText("Enter Passcode");
            currentPasscode = "";
        } else {
            enterPasscodeText.setText("Enter Current Passcode");
            currentPasscode = readPreference("PasscodeValue");
        }

        // Only the first passcodeLength dots are made visible. The dot loops elsewhere use the
        // same bound.
        for (int i = 0; i < passcodeLength; i++) {
            passDotViews.get(i).setVisibility(View.VISIBLE);
        }

        // Photos load only after all ten mainImage fields are found, since loadPhotoImages reads
        // them into its array.
        loadPhotoImages();

        button1Layout.setOnClickListener(new PasscodeDigit1Listener());
        button2Layout.setOnClickListener(new PasscodeDigit2Listener());
        button3Layout.setOnClickListener(new PasscodeDigit3Listener());
        button4Layout.setOnClickListener(new PasscodeDigit4Listener());
        button5Layout.setOnClickListener(new PasscodeDigit5Listener());
        button6Layout.setOnClickListener(new PasscodeDigit6Listener());
        button7Layout.setOnClickListener(new PasscodeDigit7Listener());
        button8Layout.setOnClickListener(new PasscodeDigit8Listener());
        button9Layout.setOnClickListener(new PasscodeDigit9Listener());
        // The handler for digit 0 is written inline but follows the same three steps as
        // PasscodeDigit1Listener to PasscodeDigit9Listener.
        button0Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                enteredInput = enteredInput + "0";
                updatePasscodeInput(enteredInput);
                button0Layout.startAnimation(button0Animation);
            }
        });
    }

}
