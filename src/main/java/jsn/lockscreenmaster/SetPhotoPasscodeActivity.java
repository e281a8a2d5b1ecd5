/*
 * Lets the user set or change a passcode on a keypad whose ten buttons show photos from fixed
 * files, placed over a blurred copy of the chosen wallpaper. Each digit button appends its digit
 * to enteredPasscode and calls updateDots. updateDots fills one dot per digit and, once the entry
 * reaches passcodeLength, posts a PasscodeCheckTask. That task steps through a small state machine
 * kept in savedPasscode and firstEntry: it checks the current passcode if one is stored, then
 * takes a new passcode twice and stores it only when both entries match. In confirm mode it opens
 * NewPasscodeSettingActivity instead of asking for a new passcode.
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

public class SetPhotoPasscodeActivity extends BaseActivity {
    /**
     * Empty unless the intent carries "Confirm". When empty, a correct current passcode leads on
     * to choosing a new one. When set, a correct passcode opens NewPasscodeSettingActivity and
     * closes this screen.
     */
    private String confirmFlag = "";
    /**
     * Set to "yes" when the intent carries "NewPasscode". Any non-empty value skips checking the
     * current passcode and goes straight to new-passcode entry.
     */
    private String newPasscodeFlag = "";
    /**
     * An empty savedPasscode means the task is collecting a new passcode. firstEntry holds the
     * first of the two matching entries, and enteredPasscode holds the digits typed since the last
     * reset.
     */
    String savedPasscode, firstEntry, enteredPasscode;
    /**
     * Each button has its own Animation instance, so pressing one button does not restart another
     * button's jump.
     */
    Animation zeroButtonAnim, oneButtonAnim, twoButtonAnim, threeButtonAnim, fourButtonAnim;
    Animation fiveButtonAnim, sixButtonAnim, sevenButtonAnim, eightButtonAnim, nineButtonAnim;
    RelativeLayout button1Layout, button2Layout, button3Layout, button4Layout, button5Layout;
    RelativeLayout button6Layout, button7Layout, button8Layout, button9Layout, button0Layout;
    TextView digitLabel1, digitLabel2, digitLabel3, digitLabel4, digitLabel5, digitLabel6, digitLabel7, digitLabel8, digitLabel9, digitLabel0;
    Typeface thinTypeface, mediumTypeface, lightTypeface;
    TextView enterPasscodeLabel;
    ImageView passDot1, passDot2, passDot3, passDot4, passDot5, passDot6, passDot7, passDot8;
    /**
     * Number of digits that triggers a check. It also sets how many dots are shown, so it is
     * expected to be at most eight, the size of passDots.
     */
    Integer passcodeLength;
    /**
     * Filled in index order, so dot x stands for the (x+1)th typed digit.
     */
    ArrayList<ImageView> passDots = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so these calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_photo_passcode);
        // An explicit length from the caller wins. Otherwise the length of the stored passcode is
        // used. A stored value of length one is taken to be the "0" default from getPreference,
        // meaning nothing is stored, and falls back to four digits.
        if (getIntent().hasExtra("ChangePasscodeLenth")) {
            passcodeLength = getIntent().getIntExtra("ChangePasscodeLenth", 4);
        } else {
            if (getPreference("PasscodeValue").length() == 1) {
                passcodeLength = 4;
            } else {
                passcodeLength = getPreference("PasscodeValue").length();
            }
        }
        if (getIntent().hasExtra("Confirm"))
            confirmFlag = "yes";
        if (getIntent().hasExtra("NewPasscode"))
            newPasscodeFlag = "yes";
        filePaths = getIntent().getStringArrayExtra("Path");
        firstEntry = "";
        enteredPasscode = "";

        zeroButtonAnim = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim_jump);
        oneButtonAnim = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim_jump);
        twoButtonAnim = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim_jump);
        threeButtonAnim = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim_jump);
        fourButtonAnim = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim_jump);
        fiveButtonAnim = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim_jump);
        sixButtonAnim = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim_jump);
        sevenButtonAnim = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim_jump);
        eightButtonAnim = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim_jump);
        nineButtonAnim = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim_jump);
        ImageView tempImageView = (ImageView) findViewById(R.id.PasscodeImageBlur);
        // "false" means a gallery image was chosen and its blurred file path is in
        // "WallpaperGalleryBlur". Any other value is parsed as an index into
        // WallpaperResources.blurResIds, so the missing-key default "0" selects the first built-in
        // wallpaper.
        if (getPreference("Wallpaper").equalsIgnoreCase("false")) {
            // Disk and memory caching are both turned off, so each load reads the file as it is
            // now rather than a cached copy.
            Glide.with(this.getApplicationContext()).load(new File(getPreference("WallpaperGalleryBlur")))
                    .transform(new BlurTransformation(this.getApplicationContext(), 25))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(tempImageView);
        } else {
            Glide.with(this.getApplicationContext()).load(WallpaperResources.blurResIds[Integer.parseInt(getPreference("Wallpaper"))])
                    .transform(new BlurTransformation(this.getApplicationContext(), 25))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(tempImageView);
        }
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
        digitLabel1 = (TextView) findViewById(R.id.TxtPasscode1);
        digitLabel2 = (TextView) findViewById(R.id.TxtPasscode2);
        digitLabel3 = (TextView) findViewById(R.id.TxtPasscode3);
        digitLabel4 = (TextView) findViewById(R.id.TxtPasscode4);
        digitLabel5 = (TextView) findViewById(R.id.TxtPasscode5);
        digitLabel6 = (TextView) findViewById(R.id.TxtPasscode6);
        digitLabel7 = (TextView) findViewById(R.id.TxtPasscode7);
        digitLabel8 = (TextView) findViewById(R.id.TxtPasscode8);
        digitLabel9 = (TextView) findViewById(R.id.TxtPasscode9);
        digitLabel0 = (TextView) findViewById(R.id.TxtPasscode0);
        enterPasscodeLabel = (TextView) findViewById(R.id.TxtEnterPasscode);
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

        processLayout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);

        digitLabel1.setTypeface(thinTypeface);
        digitLabel2.setTypeface(thinTypeface);
        digitLabel3.setTypeface(thinTypeface);
        digitLabel4.setTypeface(thinTypeface);
        digitLabel5.setTypeface(thinTypeface);
        digitLabel6.setTypeface(thinTypeface);
        digitLabel7.setTypeface(thinTypeface);
        digitLabel8.setTypeface(thinTypeface);
        digitLabel9.setTypeface(thinTypeface);
        digitLabel0.setTypeface(thinTypeface);
        enterPasscodeLabel.setTypeface(lightTypeface);
        // Three cases decide the mode. A caller asking for a new passcode, or no stored passcode
        // (the "0" default), starts new-passcode entry with an empty savedPasscode. Otherwise the
        // stored value must be entered first.
        if (!newPasscodeFlag.equalsIgnoreCase("")) {
            enterPasscodeLabel.setText("Enter Passcode");
            savedPasscode = "";
        } else if (getPreference("PasscodeValue").equalsIgnoreCase("0")) {
            enterPasscodeLabel.setText("Enter Passcode");
            savedPasscode = "";
        } else {
            enterPasscodeLabel.setText("Enter Current Passcode");
            savedPasscode = getPreference("PasscodeValue");
        }
        // Only the first passcodeLength dots are shown. For example, a length of 6 shows PassDot1
        // to PassDot6.
        for (int x = 0; x < passcodeLength; x++) {
            passDots.get(x).setVisibility(View.VISIBLE);
        }
        // Must run after the mainImage fields are assigned above, because loadPhotoImages copies
        // them into an array when it is called.
        loadPhotoImages();
        button1Layout.setOnClickListener(new Digit1Listener());
        button2Layout.setOnClickListener(new Digit2Listener());
        button3Layout.setOnClickListener(new Digit3Listener());
        button4Layout.setOnClickListener(new Digit4Listener());
        button5Layout.setOnClickListener(new Digit5Listener());
        button6Layout.setOnClickListener(new Digit6Listener());
        button7Layout.setOnClickListener(new Digit7Listener());
        button8Layout.setOnClickListener(new Digit8Listener());
        button9Layout.setOnClickListener(new Digit9Listener());
        // Button 0 uses an anonymous listener with the same append, update, animate steps as the
        // DigitNListener classes.
        button0Layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                enteredPasscode = enteredPasscode + "0";
                updateDots(enteredPasscode);
                button0Layout.startAnimation(zeroButtonAnim);
            }
        });
    }

    /**
     * Appends "1" to the entry, updates the dots, and plays the jump on the button that was
     * pressed. Digit2Listener to Digit9Listener do the same for their own digits.
     */
    class Digit1Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "1";
            updateDots(enteredPasscode);
            button1Layout.startAnimation(oneButtonAnim);
        }
    }

    class Digit2Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "2";
            updateDots(enteredPasscode);
            button2Layout.startAnimation(twoButtonAnim);
        }
    }

    class Digit3Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "3";
            updateDots(enteredPasscode);
            button3Layout.startAnimation(threeButtonAnim);
        }
    }

    class Digit4Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "4";
            updateDots(enteredPasscode);
            button4Layout.startAnimation(fourButtonAnim);
        }
    }

    class Digit5Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "5";
            updateDots(enteredPasscode);
            button5Layout.startAnimation(fiveButtonAnim);
        }
    }

    class Digit6Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "6";
            updateDots(enteredPasscode);
            button6Layout.startAnimation(sixButtonAnim);
        }
    }

    class Digit7Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "7";
            updateDots(enteredPasscode);
            button7Layout.startAnimation(sevenButtonAnim);
        }
    }

    class Digit8Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "8";
            updateDots(enteredPasscode);
            button8Layout.startAnimation(eightButtonAnim);
        }
    }

    class Digit9Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "9";
            updateDots(enteredPasscode);
            button9Layout.startAnimation(nineButtonAnim);
        }
    }

    /**
     * Runs on the main thread through the Handler posted in updateDots. It uses the entry captured
     * when the length was reached, not the live enteredPasscode, which may have grown during the
     * delay.
     */
    class PasscodeCheckTask implements Runnable {
        final String attempt;

        PasscodeCheckTask(String att) {
            attempt = att;
        }

        @Override
        public void run() {
            // An empty savedPasscode means a new passcode is being chosen. The first full entry is
            // kept, and the second must equal it.
            if (savedPasscode.equalsIgnoreCase("")) {
                // Records the first entry and clears the input for the confirmation pass. The dot
                // images are reset here because updateDots only ever sets them to filled.
                if (firstEntry.equalsIgnoreCase("")) {
                    firstEntry = attempt;
                    enterPasscodeLabel.setText("Confirm Passcode");
                    enteredPasscode = "";
                    for (int x = 0; x < passcodeLength; x++) {
                        passDots.get(x).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                                R.drawable.pass_border));
                    }
                } else {
                    if (attempt.equalsIgnoreCase(firstEntry)) {
                        // The passcode and its type are written together before finish(). apply()
                        // updates the in-memory preferences at once and writes to disk in the
                        // background.
                        setPreference("PasscodeValue", firstEntry);
                        setPreference("PasscodeType", "Photo");
                        finish();
                    } else {
                        // firstEntry is kept on a mismatch, so the next full entry is compared
                        // again with the same first entry. It does not start a fresh first entry.
                        enteredPasscode = "";
                        Animation shake = AnimationUtils.loadAnimation(SetPhotoPasscodeActivity.this, R.anim.shake);
                        findViewById(R.id.LayoutPasscode).startAnimation(shake);
                        Vibrator v = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(500);
                        shake.setAnimationListener(new ClearDotsAfterShake());
                    }
                }
            } else {
                // A stored passcode is being verified.
                if (savedPasscode.equalsIgnoreCase(attempt)) {
                    if (confirmFlag.equalsIgnoreCase("")) {
                        // Clearing savedPasscode switches the next full entry into the
                        // new-passcode branch above. There firstEntry is still empty, so the entry
                        // becomes the first of the two new-passcode entries.
                        enterPasscodeLabel.setText("Enter New Passcode");
                        enteredPasscode = "";
                        savedPasscode = "";
                        for (int x = 0; x < passcodeLength; x++) {
                            passDots.get(x).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                                    R.drawable.pass_border));
                        }
                    } else {
                        startActivity(new Intent(SetPhotoPasscodeActivity.this, NewPasscodeSettingActivity.class));
                        finish();
                    }
                } else {
                    // A wrong current passcode shakes the keypad and vibrates for 500 ms. The
                    // listener clears the dots once the shake ends.
                    enteredPasscode = "";
                    Animation shake = AnimationUtils.loadAnimation(SetPhotoPasscodeActivity.this, R.anim.shake);
                    findViewById(R.id.LayoutPasscode).startAnimation(shake);
                    Vibrator v = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(500);
                    shake.setAnimationListener(new ClearDotsOnShakeEnd());
                }
            }
        }

        /**
         * Used after a failed confirmation. onAnimationStart clears the entry again, and
         * onAnimationEnd resets only the dots past what was typed during the shake. For example,
         * with length 4 and two digits typed mid-shake, dots 0 and 1 stay filled and dots 2 and 3
         * return to the border image.
         */
        class ClearDotsAfterShake implements Animation.AnimationListener {
            @Override
            public void onAnimationEnd(Animation arg0) {
                for (int x = enteredPasscode.length(); x < passcodeLength; x++) {
                    passDots.get(x).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                            R.drawable.pass_border));
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
                enteredPasscode = "";
            }
        }

        /**
         * Same clearing as ClearDotsAfterShake, used after a wrong current passcode.
         */
        class ClearDotsOnShakeEnd implements Animation.AnimationListener {
            @Override
            public void onAnimationEnd(Animation arg0) {
                for (int x = enteredPasscode.length(); x < passcodeLength; x++) {
                    passDots.get(x).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                            R.drawable.pass_border));
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
                enteredPasscode = "";
            }
        }
    }

    /**
     * Fills one dot for each character while the entry is no longer than passcodeLength. Once the
     * entry is longer, which can happen when digits are tapped during the 300 ms delay, no dots
     * change and no new check is posted. A check is scheduled only when the length is exactly
     * passcodeLength.
     */
    public void updateDots(String updatedPasscode) {
        for (int x = 0; x < updatedPasscode.length(); x++) {
            if (updatedPasscode.length() <= passcodeLength) {
                passDots.get(x).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                        R.drawable.pass_fill));
            } else {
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
        // new Handler() binds to the calling thread's looper, which here is the main thread, so
        // the check can touch views.
        if (updatedPasscode.length() == passcodeLength) {
            // check the full entry after a short delay so the last dot is shown
            new Handler().postDelayed(new PasscodeCheckTask(updatedPasscode), 300);
        }
    }

    /**
     * All keys live in the private "pref" file, which getPreference reads.
     */
    private void setPreference(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * A missing key returns "0". onCreate relies on this: "0" means no stored passcode, and it is
     * also taken to mean the first built-in wallpaper.
     */
    private String getPreference(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
        String result = sharedPreferences.getString(key, "0");
        return result;
    }

    //Photo Passcode
    String[] filePaths;
    /**
     * One photo path per digit, IMG0.jpeg to IMG9.jpeg in a hidden folder on external storage,
     * indexed so that imagePaths[d] belongs to button d. The paths are built when the activity
     * object is created.
     */
    String[] imagePaths = {Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG" + "0" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG" + "1" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG" + "2" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG" + "3" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG" + "4" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG" + "5" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG" + "6" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG" + "7" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG" + "8" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG" + "9" + ".jpeg"};
    ImageView mainImage0, mainImage1, mainImage2, mainImage3, mainImage4, mainImage5, mainImage6, mainImage7, mainImage8, mainImage9;

    /**
     * Loads each digit's photo into the view at the same index, with caching turned off so
     * replaced photos appear. The no_photo placeholder is shown while each image loads.
     */
    private void loadPhotoImages() {
        ImageView[] imageViews = {mainImage0, mainImage1, mainImage2, mainImage3, mainImage4, mainImage5, mainImage6, mainImage7, mainImage8, mainImage9};
        for (int x = 0; x < 10; x++) {
            Glide.with(this.getApplicationContext())
                    .load(imagePaths[x])
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .placeholder(R.drawable.no_photo)
                    .into(imageViews[x]);
        }
    }

    RelativeLayout processLayout;
    ImageView smallGear, bigGear;
}
