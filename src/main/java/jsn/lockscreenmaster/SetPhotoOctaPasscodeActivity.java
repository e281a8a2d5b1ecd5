/*
 * Runs a keypad screen whose ten digit buttons sit over photos, and uses it to record a new
 * passcode or to check the stored one before a change. Each button click appends a digit to
 * enteredPasscode, fills one dot through onPasscodeChanged, and once the entry reaches
 * passcodeLength posts a PasscodeCheckTask 300 ms later. That task compares the entry against
 * expectedPasscode or firstEntry, which together with enteredPasscode hold the state that persists
 * between clicks. A mismatch shakes the keypad, vibrates and clears the entry. A confirmed new
 * code is written to the "pref" SharedPreferences under PasscodeValue with PasscodeType
 * "PhotoOcta".
 */
package jsn.lockscreenmaster;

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
 * Intent extras chosen by the caller set the passcode length ("ChangePasscodeLenth") and the modes
 * ("Confirm", "NewPasscode"); only whether the mode extras are present matters, not their values.
 */
public class SetPhotoOctaPasscodeActivity extends BaseActivity {
    /**
     * Holds "yes" when the intent carried "Confirm"; after the current passcode is verified, "yes"
     * opens NewPasscodeSettingActivity instead of asking for a new code here.
     */
    private String confirmMode = "";
    /**
     * Holds "yes" when the intent carried "NewPasscode", which skips asking for the current
     * passcode even if one is stored.
     */
    private String newPasscodeMode = "";

    /**
     * Empty while a new passcode is being chosen; otherwise the stored code the entry must match.
     * Clearing it in PasscodeCheckTask moves the screen into new-passcode entry.
     */
    String expectedPasscode;
    /**
     * First new-passcode entry, kept until a matching second entry is given; a failed confirmation
     * leaves it set, so retries are compared against the same first entry.
     */
    String firstEntry;
    /**
     * Digits typed since the last reset; each listener rebuilds it by concatenation, and each
     * branch of PasscodeCheckTask and each shake listener resets it to "".
     */
    String enteredPasscode;
    /**
     * Number of digits that triggers a check and number of dots shown; it must stay at 8 or below
     * because passDots holds only eight views.
     */
    Integer passcodeLength;

    Typeface thinTypeface;
    Typeface mediumTypeface;
    Typeface lightTypeface;

    RelativeLayout button1;
    RelativeLayout button2;
    RelativeLayout button3;
    RelativeLayout button4;
    RelativeLayout button5;
    RelativeLayout button6;
    RelativeLayout button7;
    RelativeLayout button8;
    RelativeLayout button9;
    RelativeLayout zeroButton;

    TextView digitText0;
    TextView digitText1;
    TextView digitText2;
    TextView digitText3;
    TextView digitText4;
    TextView digitText5;
    TextView digitText6;
    TextView digitText7;
    TextView digitText8;
    TextView digitText9;
    TextView enterPasscodeText;

    ImageView passDot1;
    ImageView passDot2;
    ImageView passDot3;
    ImageView passDot4;
    ImageView passDot5;
    ImageView passDot6;
    ImageView passDot7;
    ImageView passDot8;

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

    ImageView bigGear;
    ImageView smallGear;

    RelativeLayout processLayout;

    /**
     * Dots in on-screen order, so index i marks the (i+1)th typed digit; filled in onCreate right
     * after the lookups.
     */
    ArrayList<ImageView>passDots=new ArrayList<>();

    Animation zeroButtonAnim;
    Animation button1Anim;
    Animation button2Anim;
    Animation button3Anim;
    Animation button4Anim;
    Animation button5Anim;
    Animation button6Anim;
    Animation button7Anim;
    Animation button8Anim;
    Animation button9Anim;

    String[] photoPaths;
     /**
      * Ten fixed image paths in a hidden temp folder on external storage; index n is the picture
      * drawn behind the digit-n button.
      */
     String[] photoFilePaths = {
            Environment.getExternalStorageDirectory()+ File.separator + ".lockscreentemp"+File.separator+"IMG0.jpeg",Environment.getExternalStorageDirectory()+ File.separator + ".lockscreentemp"+File.separator+"IMG1.jpeg",Environment.getExternalStorageDirectory()+ File.separator + ".lockscreentemp"+File.separator+"IMG2.jpeg",Environment.getExternalStorageDirectory()+ File.separator + ".lockscreentemp"+File.separator+"IMG3.jpeg",Environment.getExternalStorageDirectory()+ File.separator + ".lockscreentemp"+File.separator+"IMG4.jpeg",
             Environment.getExternalStorageDirectory()+ File.separator + ".lockscreentemp"+File.separator+"IMG5.jpeg",Environment.getExternalStorageDirectory()+ File.separator + ".lockscreentemp"+File.separator+"IMG6.jpeg",Environment.getExternalStorageDirectory()+ File.separator + ".lockscreentemp"+File.separator+"IMG7.jpeg",Environment.getExternalStorageDirectory()+ File.separator + ".lockscreentemp"+File.separator+"IMG8.jpeg",Environment.getExternalStorageDirectory()+ File.separator + ".lockscreentemp"+File.separator+"IMG9.jpeg"};

    
    /**
     * Array order matches photoFilePaths, so IMG0.jpeg lands on the 0 button and IMG9.jpeg on the
     * 9 button.
     */
    private void loadPhotoViews() {
        ImageView viewArray[] = {photoView0, photoView1, photoView2, photoView3, photoView4, photoView5, photoView6, photoView7, photoView8,
                photoView9};


        for (int imgID = 0; imgID < 10; imgID++) {
            // Caching is turned off in both memory and disk so a replaced file at the same path
            // shows its new contents; no_photo is shown until a load completes.
            Glide.with(getApplicationContext()).load(photoFilePaths[imgID]).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(viewArray[imgID]);
        }
    }

    /**
     * Returns "0" for a missing key, and callers depend on that value: onCreate treats a "0"
     * PasscodeValue as no passcode set, and the "Wallpaper" branch parses it as index 0.
     */
    private String getPreference(String key) {
        String value;
        SharedPreferences preference = getSharedPreferences("pref", MODE_PRIVATE);
        value = preference.getString(key, "0");
        return value;
    }

    /**
     * apply() writes asynchronously, so the value is in memory at once even though finish() may
     * follow right away.
     */
    private void savePreference(String key, String val) {
        SharedPreferences preference = getSharedPreferences("pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(key, val);
        editor.apply();
    }

    /**
     * Called after each digit with the full entry; it paints dot i filled for every typed
     * position, so typing "12" into a 4-digit code fills dots 0 and 1.
     */
    public void onPasscodeChanged(String number) {

        for (int i = 0; i < number.length(); i++) {
            // Only lengths up to passcodeLength touch the dots; an entry that has grown past the
            // limit goes to the else branch on every pass instead, which never indexes passDots.
            if (number.length()<=passcodeLength) {
                passDots.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_fill));
            }else {
                zeroButton.setClickable(true);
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
        // The check fires only at an exact length match, e.g. on the fourth digit of a 4-digit
        // code; the 300 ms delay lets the last dot render before the result replaces it.
        if (number.length() == passcodeLength){
            Handler delay = new Handler();
            Runnable task = new PasscodeCheckTask(number);
            delay.postDelayed(task, 300);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, which runs below, since window features cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_octa_photo_passcode);

        // An explicit length from the caller wins; otherwise the length comes from the stored
        // passcode, so a stored "123456" gives 6.
        if (getIntent().hasExtra("ChangePasscodeLenth")) {
            passcodeLength = getIntent().getIntExtra("ChangePasscodeLenth", 4);
        } else {
            // A one-character value, which includes the default "0" for no passcode, falls back to
            // 4 digits.
            if (getPreference("PasscodeValue").length()==1) { passcodeLength = 4; }else{
                passcodeLength = getPreference("PasscodeValue").length();
            }
        }
        if (getIntent().hasExtra("Confirm"))
            confirmMode = "yes";
        if (getIntent().hasExtra("NewPasscode"))
            newPasscodeMode = "yes";

        photoPaths=getIntent().getStringArrayExtra("Path");
        firstEntry = "";
        enteredPasscode = "";

        final ImageView backImageView = (ImageView) findViewById(R.id.PasscodeImageBlur);

        zeroButtonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button1Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button2Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button3Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button4Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button5Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button6Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button7Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button8Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button9Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // "false" means a gallery picture was chosen and its blurred file path is stored; any
        // other value is parsed as an index into WallpaperResources.blurResIds, so a non-numeric
        // value would throw NumberFormatException.
        if (getPreference("Wallpaper").equalsIgnoreCase("false")) {
            Glide.with(getApplicationContext()).load(new File(getPreference("WallpaperGalleryBlur"))).transform(new BlurTransformation(getApplicationContext(), 25)).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(backImageView);
        } else {
            Glide.with(getApplicationContext()).load(WallpaperResources.blurResIds[Integer.parseInt(getPreference("Wallpaper"))]).transform(new BlurTransformation(getApplicationContext(), 25)).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(backImageView);
        }

        thinTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
        mediumTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");

        this.button1 = (RelativeLayout) findViewById(R.id.BtnPasscode1);
        this.button2 = (RelativeLayout) findViewById(R.id.BtnPasscode2);
        this.button3 = (RelativeLayout) findViewById(R.id.BtnPasscode3);
        this.button4 = (RelativeLayout) findViewById(R.id.BtnPasscode4);
        this.button5 = (RelativeLayout) findViewById(R.id.BtnPasscode5);
        this.button6 = (RelativeLayout) findViewById(R.id.BtnPasscode6);
        this.button7 = (RelativeLayout) findViewById(R.id.BtnPasscode7);
        this.button8 = (RelativeLayout) findViewById(R.id.BtnPasscode8);
        this.button9 = (RelativeLayout) findViewById(R.id.BtnPasscode9);
        this.zeroButton = (RelativeLayout) findViewById(R.id.BtnPasscode0);

        this.digitText1 = (TextView) findViewById(R.id.TxtPasscode1);
        this.digitText2 = (TextView) findViewById(R.id.TxtPasscode2);
        this.digitText3 = (TextView) findViewById(R.id.TxtPasscode3);
        this.digitText4 = (TextView) findViewById(R.id.TxtPasscode4);
        this.digitText5 = (TextView) findViewById(R.id.TxtPasscode5);
        this.digitText6 = (TextView) findViewById(R.id.TxtPasscode6);
        this.digitText7 = (TextView) findViewById(R.id.TxtPasscode7);
        this.digitText8 = (TextView) findViewById(R.id.TxtPasscode8);
        this.digitText9 = (TextView) findViewById(R.id.TxtPasscode9);
        this.digitText0 = (TextView) findViewById(R.id.TxtPasscode0);
        this.enterPasscodeText = (TextView) findViewById(R.id.TxtEnterPasscode);

        this.passDot1 = (ImageView) findViewById(R.id.PassDot1);
        this.passDot2 = (ImageView) findViewById(R.id.PassDot2);
        this.passDot3 = (ImageView) findViewById(R.id.PassDot3);
        this.passDot4 = (ImageView) findViewById(R.id.PassDot4);
        this.passDot5 = (ImageView) findViewById(R.id.PassDot5);
        this.passDot6 = (ImageView) findViewById(R.id.PassDot6);
        this.passDot7 = (ImageView) findViewById(R.id.PassDot7);
        this.passDot8 = (ImageView) findViewById(R.id.PassDot8);

        passDots.add(passDot1); passDots.add(passDot2); passDots.add(passDot3); passDots.add(passDot4);
        passDots.add(passDot5); passDots.add(passDot6); passDots.add(passDot7); passDots.add(passDot8);

        this.photoView0 = (ImageView) findViewById(R.id.img_main0);
        this.photoView1 = (ImageView) findViewById(R.id.img_main1);
        this.photoView2 = (ImageView) findViewById(R.id.img_main2);
        this.photoView3 = (ImageView) findViewById(R.id.img_main3);
        this.photoView4 = (ImageView) findViewById(R.id.img_main4);
        this.photoView5 = (ImageView) findViewById(R.id.img_main5);
        this.photoView6 = (ImageView) findViewById(R.id.img_main6);
        this.photoView7 = (ImageView) findViewById(R.id.img_main7);
        this.photoView8 = (ImageView) findViewById(R.id.img_main8);
        this.photoView9 = (ImageView) findViewById(R.id.img_main9);

        this.processLayout = (RelativeLayout) findViewById(R.id.processLout);

        this.bigGear = (ImageView) findViewById(R.id.bigGear);
        this.smallGear = (ImageView) findViewById(R.id.smallGear);
		
	
        digitText1.setTypeface(thinTypeface);
        digitText2.setTypeface(thinTypeface);
        digitText3.setTypeface(thinTypeface);
        digitText4.setTypeface(thinTypeface);
        digitText5.setTypeface(thinTypeface);
        digitText6.setTypeface(thinTypeface);
        digitText7.setTypeface(thinTypeface);
        digitText8.setTypeface(thinTypeface);
        digitText9.setTypeface(thinTypeface);
        digitText0.setTypeface(thinTypeface);
        enterPasscodeText.setTypeface(lightTypeface);

        // Three starting states: new-passcode mode or no stored code both begin by choosing a code
        // with expectedPasscode empty, while a stored code in normal mode must first be entered as
        // the current passcode.
        if (newPasscodeMode.equalsIgnoreCase("")) {
            if (getPreference("PasscodeValue").equalsIgnoreCase("0")) {
                enterPasscodeText.setText("Enter Passcode");
                expectedPasscode = "";
            } else {
                enterPasscodeText.setText("Enter Current Passcode");
                expectedPasscode = getPreference("PasscodeValue");
            }
        } else {
            enterPasscodeText.setText("Enter Passcode");
            expectedPasscode = "";
        }

        // Only the first passcodeLength dots are made visible; the rest keep the layout's
        // visibility.
        for (int i=0;i<passcodeLength;i++) {
            passDots.get(i).setVisibility(View.VISIBLE);
        }

        loadPhotoViews();

        button1.setOnClickListener(new Digit1Listener());
        button2.setOnClickListener(new Digit2Listener());
        button3.setOnClickListener(new Digit3Listener());
        button4.setOnClickListener(new Digit4Listener());
        button5.setOnClickListener(new Digit5Listener());
        button6.setOnClickListener(new Digit6Listener());
        button7.setOnClickListener(new Digit7Listener());
        button8.setOnClickListener(new Digit8Listener());
        button9.setOnClickListener(new Digit9Listener());
        zeroButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener writes through the outer instance because enteredPasscode is a
                // field of the activity, shared with onPasscodeChanged and PasscodeCheckTask.
                SetPhotoOctaPasscodeActivity.this.enteredPasscode = enteredPasscode+"0";
                onPasscodeChanged(enteredPasscode);
                zeroButton.startAnimation(zeroButtonAnim);
            }
        });
    }


    /**
     * Each DigitNListener does the same three steps for its digit: append, refresh the dots, then
     * play that button's own jump animation, so presses on different buttons animate
     * independently.
     */
    class Digit9Listener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SetPhotoOctaPasscodeActivity.this.enteredPasscode = enteredPasscode+"9";
            onPasscodeChanged(enteredPasscode);
            button9.startAnimation(button9Anim);
        }
    }

    class Digit8Listener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SetPhotoOctaPasscodeActivity.this.enteredPasscode = enteredPasscode+"8";
            onPasscodeChanged(enteredPasscode);
            button8.startAnimation(button8Anim);
        }
    }

    class Digit7Listener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SetPhotoOctaPasscodeActivity.this.enteredPasscode = enteredPasscode+"7";
            onPasscodeChanged(enteredPasscode);
            button7.startAnimation(button7Anim);
        }
    }

    class Digit6Listener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SetPhotoOctaPasscodeActivity.this.enteredPasscode = enteredPasscode+"6";
            onPasscodeChanged(enteredPasscode);
            button6.startAnimation(button6Anim);
        }
    }

    class Digit5Listener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SetPhotoOctaPasscodeActivity.this.enteredPasscode = enteredPasscode+"5";
            onPasscodeChanged(enteredPasscode);
            button5.startAnimation(button5Anim);
        }
    }

    class Digit4Listener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SetPhotoOctaPasscodeActivity.this.enteredPasscode = enteredPasscode+"4";
            onPasscodeChanged(enteredPasscode);
            button4.startAnimation(button4Anim);
        }
    }

    class Digit3Listener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SetPhotoOctaPasscodeActivity.this.enteredPasscode = enteredPasscode+"3";
            onPasscodeChanged(enteredPasscode);
            button3.startAnimation(button3Anim);
        }
    }

    class Digit2Listener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SetPhotoOctaPasscodeActivity.this.enteredPasscode = enteredPasscode+"2";
            onPasscodeChanged(enteredPasscode);
            button2.startAnimation(button2Anim);
        }
    }

    class Digit1Listener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SetPhotoOctaPasscodeActivity.this.enteredPasscode = enteredPasscode+"1";
            onPasscodeChanged(enteredPasscode);
            button1.startAnimation(button1Anim);
        }
    }

    /**
     * Captures the entry as it stood when the check was posted, so the comparison uses those
     * digits even if enteredPasscode changes during the 300 ms delay.
     */
    class PasscodeCheckTask implements Runnable {
        final String enteredValue;

        PasscodeCheckTask(String value) {
            enteredValue = value;
        }

        @Override
        public void run() {
            // An empty expectedPasscode means a new code is being chosen, which needs two equal
            // entries: the first is kept in firstEntry and the second is compared against it.
            if (SetPhotoOctaPasscodeActivity.this.expectedPasscode.equalsIgnoreCase("")) {
                if (SetPhotoOctaPasscodeActivity.this.firstEntry.equalsIgnoreCase("")) {
                    // First entry: remember it, switch the prompt to confirmation and clear the
                    // entry and dots for the second round.
                    SetPhotoOctaPasscodeActivity.this.firstEntry = enteredValue;
                    enterPasscodeText.setText("Confirm Passcode");
                    SetPhotoOctaPasscodeActivity.this.enteredPasscode = "";
                    for (int i=0;i<passcodeLength;i++){
                        passDots.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                    }
                } else if (enteredValue.equalsIgnoreCase(firstEntry)) {
                    // Both entries matched, so the code and its type are saved together before the
                    // screen closes.
                    savePreference("PasscodeValue", firstEntry);
                    savePreference("PasscodeType", "PhotoOcta");
					
                    finish();
                } else {
                    // Confirmation mismatch: the entry is cleared but firstEntry is kept, so the
                    // next full entry is checked again against the first one.
                    SetPhotoOctaPasscodeActivity.this.enteredPasscode = "";
                    Animation shake = AnimationUtils.loadAnimation(SetPhotoOctaPasscodeActivity.this, R.anim.shake);
                    findViewById(R.id.LayoutPasscode).startAnimation(shake);
                    ((Vibrator)getApplicationContext().getSystemService(VIBRATOR_SERVICE)).vibrate(500);
                    // ShakeEndResetListener clears the entry when the shake starts and resets the
                    // dots when it ends.
                    shake.setAnimationListener(new ShakeEndResetListener());
                }
            } else if (!expectedPasscode.equalsIgnoreCase(enteredValue)) {
                // Wrong current passcode: same shake, vibration and clearing as a failed
                // confirmation; expectedPasscode stays set so the user retries the same check.
                SetPhotoOctaPasscodeActivity.this.enteredPasscode = "";
                Animation shake_anim = AnimationUtils.loadAnimation(SetPhotoOctaPasscodeActivity.this, R.anim.shake);
                findViewById(R.id.LayoutPasscode).startAnimation(shake_anim);
                ((Vibrator)getApplicationContext().getSystemService(VIBRATOR_SERVICE)).vibrate(500);
                shake_anim.setAnimationListener(new ShakeEndClearListener());
            } else if (confirmMode.equalsIgnoreCase("")) {
                // The current passcode is verified in normal mode: clearing expectedPasscode makes
                // the next full entry take the choose-and-confirm path above.
                enterPasscodeText.setText("Enter New Passcode");
                SetPhotoOctaPasscodeActivity.this.enteredPasscode = "";
                SetPhotoOctaPasscodeActivity.this.expectedPasscode = "";
                for (int i=0;i<passcodeLength;i++){
                passDots.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
            }
            } else {
                // Confirm mode: once the current code is verified, the flow continues in
                // NewPasscodeSettingActivity and this screen closes.
                startActivity(new Intent(SetPhotoOctaPasscodeActivity.this, NewPasscodeSettingActivity.class));
				
                finish();
            }
        }

        /**
         * Runs after a wrong current passcode; it does the same work as ShakeEndResetListener,
         * which is used after a failed confirmation.
         */
        class ShakeEndClearListener implements Animation.AnimationListener {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The loop starts at the current entry length, so digits typed while the shake
                // played keep their filled dots and only the later dots return to the empty
                // border.
                for (int i=SetPhotoOctaPasscodeActivity.this.enteredPasscode.length();i<passcodeLength;i++){
                    passDots.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {
                // Clearing here as well as in run() drops any digits typed between the failed
                // check and the start of the shake.
                SetPhotoOctaPasscodeActivity.this.enteredPasscode = "";
            }
        }

        /**
         * Runs after a failed new-passcode confirmation; onAnimationStart empties the entry and
         * onAnimationEnd redraws every dot past the entry's length as an empty border.
         */
        class ShakeEndResetListener implements Animation.AnimationListener {
            @Override
            public void onAnimationEnd(Animation animation) {
                for (int i=SetPhotoOctaPasscodeActivity.this.enteredPasscode.length();i<passcodeLength;i++){
                    passDots.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {
                SetPhotoOctaPasscodeActivity.this.enteredPasscode = "";
            }
        }
    }
}
