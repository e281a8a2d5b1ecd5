/*
 * Runs a full-screen passcode screen with a blurred wallpaper, ten keypad keys with photo tiles,
 * and up to eight passcode dots, either checking the saved passcode or setting a new one. Each key
 * tap appends a digit to enteredPasscode and calls updateDots, which fills dots and, once the
 * entry reaches passcodeLength, posts a CheckPasscodeTask 300 ms later. That task moves through
 * verify current, enter new and confirm by clearing or setting expectedPasscode and firstEntry,
 * and on a matching confirmation saves the passcode to the "pref" preferences and closes. Intent
 * extras chosen in onCreate set the length and what follows a correct current passcode.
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

public class SetPhotoHeartPasscodeActivity extends BaseActivity
{
    RelativeLayout keypadButton1,keypadButton2,keypadButton3,keypadButton4,keypadButton5,keypadButton6,keypadButton7,keypadButton8,keypadButton9,keypadButton0;
    TextView digitLabel1,digitLabel2,digitLabel3,digitLabel4,digitLabel5,digitLabel6,digitLabel7,digitLabel8,digitLabel9,digitLabel0,titleText;
    /**
     * enteredPasscode holds the digits typed so far; expectedPasscode is the value to verify, and
     * "" means the screen is taking a new passcode; firstEntry stays "" until the first entry of a
     * new passcode has been taken.
     */
    String enteredPasscode,expectedPasscode,firstEntry;
    ImageView passDot1,passDot2,passDot3,passDot4,passDot5,passDot6,passDot7,passDot8;
    /**
     * Set to "yes" in onCreate when the matching intent extra is present; the code only checks
     * whether they are empty.
     */
    private String confirmFlag = "",newPasscodeFlag = "";
    /**
     * Dots in display order, so index i is the dot for the (i+1)th digit; the list holds eight
     * dots, so passcodeLength must not exceed 8 or the dot loops index past its end.
     */
    ArrayList<ImageView> passDots = new ArrayList<>();
    Integer passcodeLength;
    Typeface thinFont,mediumFont,lightFont;
    String[] path;
    /**
     * One animation object per key, so each key runs its jump on its own instance.
     */
    Animation pressAnim0,pressAnim1,pressAnim2,pressAnim3,pressAnim4,pressAnim5,pressAnim6,pressAnim7,pressAnim8,pressAnim9;
    /**
     * Index i is the file shown in photo view i by loadPhotos.
     */
    String [] photoPaths = { Environment.getExternalStorageDirectory()+ File.separator + ".lockscreentemp" + File.separator +"IMG0.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator + ".lockscreentemp" + File.separator +"IMG1.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator + ".lockscreentemp" + File.separator +"IMG2.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator + ".lockscreentemp" + File.separator +"IMG3.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator + ".lockscreentemp" + File.separator +"IMG4.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator + ".lockscreentemp" + File.separator +"IMG5.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator + ".lockscreentemp" + File.separator +"IMG6.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator + ".lockscreentemp" + File.separator +"IMG7.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator + ".lockscreentemp" + File.separator +"IMG8.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator + ".lockscreentemp" + File.separator +"IMG9.jpeg"};
    RelativeLayout processLayout;
    ImageView bigGear, smallGear;
    ImageView photo1, photo0, photo2, photo3, photo4, photo5, photo6, photo7, photo8, photo9;
    /**
     * Returns "0" for a missing key; onCreate reads that as "no passcode saved" and as wallpaper
     * index 0.
     */
    private String getPref(String key) {
        SharedPreferences sharedPreference = getSharedPreferences("pref", Context.MODE_PRIVATE);
        return sharedPreference.getString(key, "0");
    }
    /**
     * Disk and memory caching are turned off, so a file replaced at the same path is read again on
     * every load; the placeholder shows until each load finishes.
     */
    private void loadPhotos() {
        ImageView[] photos = {photo0, photo1, photo2, photo3, photo4, photo5, photo6, photo7, photo8, photo9};
        for (int i = 0; i < 10; i++) {
            Glide.with(getApplicationContext())
                    .load(photoPaths[i])
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .placeholder(R.drawable.no_photo)
                    .into(photos[i]);
        }
    }
    /**
     * apply() writes to disk in the background, but the in-memory value changes at once, so a
     * getPref right after sees the new value.
     */
    private void setPref(String key, String value) {
        SharedPreferences sharedPreference = getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString(key, value);
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState )
    {
        // The title feature has to be requested before setContentView adds the layout, so these
        // window calls stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_heart_photo_passcode );
        // An explicit length from the intent wins, with 4 used if the extra holds no int.
        if(getIntent().hasExtra("ChangePasscodeLenth"))
            passcodeLength = (getIntent().getIntExtra("ChangePasscodeLenth", 4));
        else {
            // With nothing saved, getPref gives "0" of length 1, which maps to 4 digits; a saved
            // "123456" gives 6 digits.
            if(getPref("PasscodeValue").length()==1)
                passcodeLength = 4;
            else
                passcodeLength = getPref("PasscodeValue").length();
        }
        if(getIntent().hasExtra("Confirm"))confirmFlag="yes";
        if(getIntent().hasExtra("NewPasscode"))newPasscodeFlag="yes";
        // Array passed in under the "Path" extra, or null when the intent has none.
        path = getIntent().getStringArrayExtra("Path");
        enteredPasscode = "";
        firstEntry = "";
        ImageView imageView = (ImageView) findViewById(R.id.PasscodeImageBlur);
        pressAnim0 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        pressAnim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        pressAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        pressAnim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        pressAnim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        pressAnim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        pressAnim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        pressAnim7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        pressAnim8 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        pressAnim9 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // The pref holds "false" for a gallery wallpaper, whose blurred copy is read from the file
        // path saved under "WallpaperGalleryBlur"; any other value must parse as an index into
        // blurResIds, and a missing key gives index 0.
        if(getPref("Wallpaper").equalsIgnoreCase("false"))
            Glide.with(getApplicationContext())
                    .load(new File(getPref("WallpaperGalleryBlur")))
                    .transform(new BlurTransformation(getApplicationContext(),25))
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(imageView);
        else
            Glide.with(getApplicationContext())
                    .load(WallpaperResources.blurResIds[Integer.parseInt(getPref("Wallpaper"))])
                    .transform(new BlurTransformation(getApplicationContext(),25))
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(imageView);
        thinFont = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
        mediumFont = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        lightFont = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
        keypadButton1   = (RelativeLayout) findViewById(R.id.BtnPasscode1);
        keypadButton2   = (RelativeLayout) findViewById(R.id.BtnPasscode2);
        keypadButton3   = (RelativeLayout) findViewById(R.id.BtnPasscode3);
        keypadButton4   = (RelativeLayout) findViewById(R.id.BtnPasscode4);
        keypadButton5   = (RelativeLayout) findViewById(R.id.BtnPasscode5);
        keypadButton6   = (RelativeLayout) findViewById(R.id.BtnPasscode6);
        keypadButton7   = (RelativeLayout) findViewById(R.id.BtnPasscode7);
        keypadButton8   = (RelativeLayout) findViewById(R.id.BtnPasscode8);
        keypadButton9   = (RelativeLayout) findViewById(R.id.BtnPasscode9);
        keypadButton0   = (RelativeLayout) findViewById(R.id.BtnPasscode0);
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
        titleText	= (TextView) findViewById(R.id.TxtEnterPasscode);
        passDot1	= (ImageView) findViewById(R.id.PassDot1);
        passDot2	= (ImageView) findViewById(R.id.PassDot2);
        passDot3	= (ImageView) findViewById(R.id.PassDot3);
        passDot4	= (ImageView) findViewById(R.id.PassDot4);
        passDot5	= (ImageView) findViewById(R.id.PassDot5);
        passDot6	= (ImageView) findViewById(R.id.PassDot6);
        passDot7	= (ImageView) findViewById(R.id.PassDot7);
        passDot8	= (ImageView) findViewById(R.id.PassDot8);
        passDots.add(passDot1);
        passDots.add(passDot2);
        passDots.add(passDot3);
        passDots.add(passDot4);
        passDots.add(passDot5);
        passDots.add(passDot6);
        passDots.add(passDot7);
        passDots.add(passDot8);

        photo0 = (ImageView) findViewById(R.id.img_main0);
        photo1 = (ImageView) findViewById(R.id.img_main1);
        photo2 = (ImageView) findViewById(R.id.img_main2);
        photo3 = (ImageView) findViewById(R.id.img_main3);
        photo4 = (ImageView) findViewById(R.id.img_main4);
        photo5 = (ImageView) findViewById(R.id.img_main5);
        photo6 = (ImageView) findViewById(R.id.img_main6);
        photo7 = (ImageView) findViewById(R.id.img_main7);
        photo8 = (ImageView) findViewById(R.id.img_main8);
        photo9 = (ImageView) findViewById(R.id.img_main9);
        processLayout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);
        digitLabel1.setTypeface(thinFont);
        digitLabel2.setTypeface(thinFont);
        digitLabel3.setTypeface(thinFont);
        digitLabel4.setTypeface(thinFont);
        digitLabel5.setTypeface(thinFont);
        digitLabel6.setTypeface(thinFont);
        digitLabel7.setTypeface(thinFont);
        digitLabel8.setTypeface(thinFont);
        digitLabel9.setTypeface(thinFont);
        digitLabel0.setTypeface(thinFont);
        titleText.setTypeface(lightFont);
        // Picks the start state: a new-passcode request or no saved passcode begins straight at
        // entering a new one (expectedPasscode ""), otherwise the saved passcode must be entered
        // first.
        if(!newPasscodeFlag.equalsIgnoreCase("")) {
            titleText.setText("Enter Passcode");
            expectedPasscode = "";
        } else if (getPref("PasscodeValue").equalsIgnoreCase("0")) {
            titleText.setText("Enter Passcode");
            expectedPasscode = "";
        } else {
            titleText.setText("Enter Current Passcode");
            expectedPasscode = getPref("PasscodeValue");
        }
        // Only the first passcodeLength dots are shown; the rest keep their layout visibility.
        for(int count = 0; count < passcodeLength; count++) {
            passDots.get(count).setVisibility(View.VISIBLE);
        }
        loadPhotos();
        keypadButton1.setOnClickListener(new Digit1Listener());
        keypadButton2.setOnClickListener(new Digit2Listener());
        keypadButton3.setOnClickListener(new Digit3Listener());
        keypadButton4.setOnClickListener(new Digit4Listener());
        keypadButton5.setOnClickListener(new Digit5Listener());
        keypadButton6.setOnClickListener(new Digit6Listener());
        keypadButton7.setOnClickListener(new Digit7Listener());
        keypadButton8.setOnClickListener(new Digit8Listener());
        keypadButton9.setOnClickListener(new Digit9Listener());
        // The 0 key does the same three steps as the nine listener classes below: append the
        // digit, refresh the dots, play the jump.
        keypadButton0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                enteredPasscode += "0"; 
                updateDots(enteredPasscode);
                keypadButton0.startAnimation(pressAnim0);
            }
        });
    }

    /**
     * Fills one dot per typed digit while the entry is within passcodeLength; for an entry longer
     * than that, each loop pass sets all ten keys clickable instead of filling a dot, so no dot
     * past passcodeLength is touched.
     */
    public void updateDots(String entered) {
        for(int count = 0; count < entered.length(); count++) {
            if(entered.length()<=passcodeLength) {
                passDots.get(count).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_fill));
            } else {
                keypadButton0.setClickable(true);
                keypadButton1.setClickable(true);
                keypadButton2.setClickable(true);
                keypadButton3.setClickable(true);
                keypadButton4.setClickable(true);
                keypadButton5.setClickable(true);
                keypadButton6.setClickable(true);
                keypadButton7.setClickable(true);
                keypadButton8.setClickable(true);
                keypadButton9.setClickable(true);
            }
        }
        // Only the press that reaches full length posts a check. A fast extra tap before the
        // 300 ms delay runs is dropped when the check clears the entry.
        if(entered.length() == passcodeLength)
        {
            // The Handler binds to the calling thread's looper, here the UI thread, so the check
            // later runs on the same thread as the key listeners and shares their fields without
            // locking.
            new Handler().postDelayed(new CheckPasscodeTask(entered), 300);
        }
    }

    // Checks a completed entry against the current passcode or the first entry, and saves it once confirmed
    class CheckPasscodeTask implements Runnable
    {
        /**
         * Copy of the entry at the moment it reached full length, so taps made during the 300 ms
         * delay do not change what gets checked.
         */
        final String entered;
        CheckPasscodeTask(String entered)
        {
            this.entered = entered;
        }

        public void run()
        {
            // Empty expectedPasscode means a new passcode is being set; otherwise the entry is
            // checked against the current passcode.
            if(expectedPasscode.equalsIgnoreCase(""))
            {
                // No first entry yet, so this entry becomes the candidate and the screen asks for
                // it again.
                if(firstEntry.equalsIgnoreCase("")) {
                    firstEntry = entered;
                    titleText.setText("Confirm Passcode");
                    enteredPasscode = "";
                    // Resets every shown dot to its empty border so the confirmation starts from a
                    // blank row.
                    for(int count = 0; count < passcodeLength; count++) {
                        passDots.get(count).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                    }
                } else {
                    // A failed confirmation keeps firstEntry, so the next attempt is again
                    // compared with the same first entry rather than starting over.
                    if(entered.equalsIgnoreCase(firstEntry)) {
                        // Saves the passcode and marks the lock type; with the passcode saved, a
                        // later launch without extras starts by asking for it again.
                        setPref("PasscodeValue",firstEntry);setPref("PasscodeType","PhotoHeart");
                        finish();
                    } else {
                        enteredPasscode = "";
                        // Clears the entry, shakes the passcode area and vibrates for 500 ms;
                        // ShakeRejectListener resets the dots when the shake ends.
                        Animation shakeAnim = AnimationUtils.loadAnimation(SetPhotoHeartPasscodeActivity.this, R.anim.shake);
                        findViewById(R.id.LayoutPasscode).startAnimation(shakeAnim);
                        ((Vibrator) (getApplicationContext().getSystemService(VIBRATOR_SERVICE))).vibrate(500);
                        shakeAnim.setAnimationListener(new ShakeRejectListener());
                    }
                }
            } else {
                if(expectedPasscode.equalsIgnoreCase(entered))
                {
                    // Without the Confirm extra a correct current passcode leads straight into
                    // setting a new one on this same screen.
                    if(confirmFlag.equalsIgnoreCase("")) {
                        titleText.setText("Enter New Passcode");
                        enteredPasscode = "";
                        // Clearing expectedPasscode switches to the new-passcode branch above;
                        // firstEntry is still "", so the next full entry is taken as the first
                        // entry.
                        expectedPasscode="";
                        for(int count = 0; count < passcodeLength; count++) {
                            passDots.get(count).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                        }
                    } else {
                        // With the Confirm extra a correct passcode hands over to
                        // NewPasscodeSettingActivity and closes this screen.
                        startActivity(new Intent(SetPhotoHeartPasscodeActivity.this, NewPasscodeSettingActivity.class));
                        finish();
                    }
                } else {
                    // Wrong current passcode: the entry is cleared, the area shakes and the device
                    // vibrates; expectedPasscode stays, so the next entry is checked against it
                    // again.
                    enteredPasscode = "";
                    Animation shakeAnim = AnimationUtils.loadAnimation(SetPhotoHeartPasscodeActivity.this, R.anim.shake);
                    findViewById(R.id.LayoutPasscode).startAnimation(shakeAnim);
                    ((Vibrator) (getApplicationContext().getSystemService(VIBRATOR_SERVICE))).vibrate(500);
                    shakeAnim.setAnimationListener(new ShakeMismatchListener());
                }
            }
        }

        /**
         * Handles the shake after a wrong current passcode; the start and end steps below are the
         * same as in ShakeRejectListener.
         */
        class ShakeMismatchListener implements Animation.AnimationListener
        {
            /**
             * Clearing the entry again at shake start covers digits typed between the check and
             * the start of the animation. The other dots are reset when the shake ends.
             */
            public void onAnimationStart(Animation arg0){
                enteredPasscode = "";
            }
            public void onAnimationRepeat(Animation arg0){}
            /**
             * Resets only dots from the current entry length upward: if two digits were typed
             * during the shake, dots 0 and 1 stay filled and the rest go back to borders.
             */
            public void onAnimationEnd(Animation arg0){
                for(int count = enteredPasscode.length(); count < passcodeLength; count++) {
                    passDots.get(count).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                }
            }
        }

        /**
         * Handles the shake after a failed confirmation of a new passcode; it clears the entry
         * when the shake starts and resets the unfilled dots when it ends.
         */
        class ShakeRejectListener implements Animation.AnimationListener
        {
            public void onAnimationStart(Animation arg0){
                enteredPasscode = "";
            }
            public void onAnimationRepeat(Animation arg0){}
            public void onAnimationEnd(Animation arg0){
                // Starts at the current entry length so dots for digits typed while the shake ran
                // stay filled.
                for(int count = enteredPasscode.length(); count < passcodeLength; count++) {
                    passDots.get(count).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                }
            }
        }
    }
    /**
     * Key listener for 1; it and the listeners for 2 to 9 append their digit, refresh the dots and
     * start that key's own jump animation.
     */
    class Digit1Listener implements View.OnClickListener
    {
        public void onClick(View arg0) {
            enteredPasscode += "1"; 
            // The shared entry string is passed in, and a full-length entry here schedules the
            // check.
            updateDots(enteredPasscode);
            keypadButton1.startAnimation(pressAnim1);
        }
    }

    class Digit2Listener implements View.OnClickListener
    {
        public void onClick(View arg0) {
            enteredPasscode += "2"; 
            // The dots update before the animation starts, so the fill shows at once even while
            // the key is still jumping.
            updateDots(enteredPasscode);
            keypadButton2.startAnimation(pressAnim2);
        }
    }

    class Digit3Listener implements View.OnClickListener
    {
        public void onClick(View arg0) {
            // Appending always happens, even past passcodeLength; the entry is only cleared by the
            // posted check or a shake.
            enteredPasscode += "3"; 
            updateDots(enteredPasscode);
            keypadButton3.startAnimation(pressAnim3);
        }
    }

    class Digit4Listener implements View.OnClickListener
    {
        public void onClick(View arg0) {
            // Same step for 4: grow the entry by one digit before updateDots reads its length.
            enteredPasscode += "4"; 
            updateDots(enteredPasscode);
            keypadButton4.startAnimation(pressAnim4);
        }
    }

    class Digit5Listener implements View.OnClickListener
    {
        public void onClick(View arg0) {
            // Same step for 5: grow the entry by one digit before updateDots reads its length.
            enteredPasscode += "5"; 
            updateDots(enteredPasscode);
            keypadButton5.startAnimation(pressAnim5);
        }
    }

    class Digit6Listener implements View.OnClickListener
    {
        public void onClick(View arg0) {
            // Same step for 6: grow the entry by one digit before updateDots reads its length.
            enteredPasscode += "6"; 
            updateDots(enteredPasscode);
            keypadButton6.startAnimation(pressAnim6);
        }
    }

    class Digit7Listener implements View.OnClickListener
    {
        public void onClick(View arg0) {
            // Same step for 7: grow the entry by one digit before updateDots reads its length.
            enteredPasscode += "7"; 
            updateDots(enteredPasscode);
            keypadButton7.startAnimation(pressAnim7);
        }
    }

    class Digit8Listener implements View.OnClickListener
    {
        public void onClick(View arg0) {
            // Same step for 8: grow the entry by one digit before updateDots reads its length.
            enteredPasscode += "8"; 
            updateDots(enteredPasscode);
            keypadButton8.startAnimation(pressAnim8);
        }
    }

    class Digit9Listener implements View.OnClickListener
    {
        public void onClick(View arg0) {
            // Same step for 9: grow the entry by one digit before updateDots reads its length.
            enteredPasscode += "9"; 
            updateDots(enteredPasscode);
            keypadButton9.startAnimation(pressAnim9);
        }
    }
}
