/*
 * Runs a keypad screen that sets or changes the photo-square passcode kept in the private "pref"
 * preferences. Each digit key appends to enteredInput and calls updatePasscodeInput, which fills
 * one dot per digit and, once the input reaches passcodeLength, posts a VerifyPasscodeRunnable 300
 * ms later. That runnable uses the state onCreate set up (currentPasscode, firstEntry and the two
 * mode flags). It checks the current passcode, records a first entry, or compares a confirmation
 * and saves it. Mismatches shake the keypad, vibrate, and clear the dots through animation
 * listeners, while the background shows a blurred wallpaper and ten photo thumbnails.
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

public class SetPhotoSquarePasscodeActivity extends BaseActivity {


    RelativeLayout oneButton;
    RelativeLayout twoButton;
    RelativeLayout  threeButton ;
    RelativeLayout fourButton ;
    RelativeLayout  fiveButton ;
    RelativeLayout sixButton;
    RelativeLayout sevenButton ;
    RelativeLayout eightButton;
    RelativeLayout  nineButton ;
    RelativeLayout zeroButton;

    TextView oneLabel;
    TextView twoLabel;
    TextView threeLabel;
    TextView fourLabel;
    TextView fiveLabel;
    TextView sixLabel;
    TextView sevenLabel;
    TextView eightLabel;
    TextView nineLabel;
    TextView zeroLabel;

    Typeface thinFont;
    Typeface mediumFont;
    Typeface lightFont;

    ImageView firstDot;
    ImageView secondDot;
    ImageView thirdDot;
    ImageView fourthDot;
    ImageView fifthDot;
    ImageView sixthDot;
    ImageView seventhDot;
    ImageView eighthDot;
    TextView enterPasscodeText;

    /**
     * Holds the eight dot indicators in order, so dot i stands for digit i; passcodeLength must be
     * at most 8 for the loops in onCreate and updatePasscodeInput to stay inside this list.
     */
    ArrayList<ImageView> dotViews = new ArrayList<>();

    RelativeLayout processLayout;
    ImageView bigGear;
    ImageView smallGear;

    /**
     * First complete entry made in new-passcode mode; empty until then, and the next complete
     * entry is compared with it before anything is saved.
     */
    String firstEntry;
    /**
     * Digits typed since the last reset, one character appended per key tap; cleared after each
     * verification step.
     */
    String enteredInput;

    /**
     * Number of digits that triggers verification; fixed once in onCreate.
     */
    Integer passcodeLength;
    String[] imagePaths;

    /**
     * Set to "yes" when the intent carries the matching extra; only emptiness is ever tested.
     */
    private String isConfirmMode = "";
    private String isNewPasscodeMode = "";

    /**
     * Passcode that must be typed before a new one can be set; empty means the next complete entry
     * is treated as a new passcode.
     */
    String currentPasscode;
    /**
     * Absent keys read as "0", so "0" serves both as "no passcode stored" and as wallpaper index
     * 0.
     */
    private String getPreference(String key) {
        SharedPreferences prefs = getSharedPreferences("pref", Context.MODE_PRIVATE);
        String value = prefs.getString(key, "0");
        return value;
    }
    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after this call already sees the new value.
     */
    private void savePreference(String key, String value) {
        SharedPreferences prefs = getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.apply();
    }
    ImageView photo0,photo1,photo2,photo3,photo4,photo5,photo6,photo7,photo8,photo9;

    /**
     * Ten fixed image files IMG0 to IMG9 in the hidden .lockscreentemp folder on external storage;
     * the array index matches the photo view number.
     */
    String[] photoPaths = {Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG0.jpeg",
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
     * Pairs photoPaths[i] with photo view i. Both Glide caches are bypassed so that a file
     * rewritten at the same path is decoded again rather than shown from an older cached copy.
     */
    private void loadPhotoThumbnails(){
        ImageView[] photoViews = {photo0,photo1,photo2,photo3,photo4,photo5,photo6,photo7,photo8,photo9};
        for(int i =0;i<10;i++) {
            Glide.with(getApplicationContext())
                    .load(photoPaths[i])
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .placeholder(R.drawable.no_photo)
                    .into(photoViews[i]);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_square_photo_passcode);

        // A length passed by the caller wins over the stored passcode's length; the extra name is
        // matched exactly as spelled here.
        if(getIntent().hasExtra("ChangePasscodeLenth")){
            passcodeLength = getIntent().getIntExtra("ChangePasscodeLenth",4);
        }
        else {
            // With no stored passcode the value reads "0", length 1, so the length falls back to
            // 4; a stored "123456" gives 6.
            if(getPreference("PasscodeValue").length()==1){
                passcodeLength = 4;
            }
            else
                passcodeLength = getPreference("PasscodeValue").length();
        }
        // Only the presence of these extras matters, not their values.
        if(getIntent().hasExtra("Confirm")){
            isConfirmMode="yes";
        }
        if(getIntent().hasExtra("NewPasscode")){
            isNewPasscodeMode="yes";
        }
        // Stays null when the intent has no "Path" extra.
        imagePaths = getIntent().getStringArrayExtra("Path");
        firstEntry = "";
        enteredInput = "";

        ImageView blur = (ImageView)findViewById(R.id.PasscodeImageBlur);

        // Each key gets its own Animation object, since an Animation carries its own timing state
        // and one shared instance would be restarted by every key tap.
        zeroAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        oneAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        twoAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        threeAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        fourAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        fiveAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        sixAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        sevenAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        eightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        nineAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // "false" selects a gallery image whose path is stored under WallpaperGalleryBlur; any
        // other value is parsed as an index into WallpaperResources.blurResIds, with the default
        // "0" picking the first entry.
        if(getPreference("Wallpaper").equalsIgnoreCase("false")){

            Glide.with(getApplicationContext())
                    .load(new File(getPreference("WallpaperGalleryBlur")))
                    .transform(new BlurTransformation(getApplicationContext(),25))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(blur);
        }
        else{

            Glide.with(getApplicationContext())
                    .load(WallpaperResources.blurResIds[Integer.parseInt(getPreference("Wallpaper"))])
                    .transform(new BlurTransformation(getApplicationContext(),25))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(blur);
        }
        // Fonts are read from the app's assets by file name; a missing file makes createFromAsset
        // throw here.
        thinFont = Typeface.createFromAsset(getAssets(),"Roboto-Thin.ttf");
        mediumFont = Typeface.createFromAsset(getAssets(),"Roboto-Medium.ttf");
        lightFont = Typeface.createFromAsset(getAssets(),"Roboto-Light.ttf");

        oneButton = (RelativeLayout)findViewById(R.id.BtnPasscode1);
        twoButton = (RelativeLayout)findViewById(R.id.BtnPasscode2);
        threeButton = (RelativeLayout)findViewById(R.id.BtnPasscode3);
        fourButton = (RelativeLayout)findViewById(R.id.BtnPasscode4);
        fiveButton = (RelativeLayout)findViewById(R.id.BtnPasscode5);
        sixButton = (RelativeLayout)findViewById(R.id.BtnPasscode6);
        sevenButton = (RelativeLayout)findViewById(R.id.BtnPasscode7);
        eightButton = (RelativeLayout)findViewById(R.id.BtnPasscode8);
        nineButton = (RelativeLayout)findViewById(R.id.BtnPasscode9);
        zeroButton = (RelativeLayout)findViewById(R.id.BtnPasscode0);


        oneLabel = (TextView)findViewById(R.id.TxtPasscode1);
        twoLabel = (TextView)findViewById(R.id.TxtPasscode2);
        threeLabel = (TextView)findViewById(R.id.TxtPasscode3);
        fourLabel = (TextView)findViewById(R.id.TxtPasscode4);
        fiveLabel = (TextView)findViewById(R.id.TxtPasscode5);
        sixLabel = (TextView)findViewById(R.id.TxtPasscode6);
        sevenLabel = (TextView)findViewById(R.id.TxtPasscode7);
        eightLabel = (TextView)findViewById(R.id.TxtPasscode8);
        nineLabel = (TextView)findViewById(R.id.TxtPasscode9);
        zeroLabel = (TextView)findViewById(R.id.TxtPasscode0);

        enterPasscodeText = (TextView)findViewById(R.id.TxtEnterPasscode);

        firstDot = (ImageView)findViewById(R.id.PassDot1);
        secondDot = (ImageView)findViewById(R.id.PassDot2);
        thirdDot = (ImageView)findViewById(R.id.PassDot3);
        fourthDot = (ImageView)findViewById(R.id.PassDot4);
        fifthDot = (ImageView)findViewById(R.id.PassDot5);
        sixthDot = (ImageView)findViewById(R.id.PassDot6);
        seventhDot = (ImageView)findViewById(R.id.PassDot7);
        eighthDot = (ImageView)findViewById(R.id.PassDot8);
        dotViews.add(firstDot);
        dotViews.add(secondDot);
        dotViews.add(thirdDot);
        dotViews.add(fourthDot);
        dotViews.add(fifthDot);
        dotViews.add(sixthDot);
        dotViews.add(seventhDot);
        dotViews.add(eighthDot);

        photo0 = (ImageView)findViewById(R.id.img_main0);
        photo1 = (ImageView)findViewById(R.id.img_main1);
        photo2= (ImageView)findViewById(R.id.img_main2);
        photo3 = (ImageView)findViewById(R.id.img_main3);
        photo4= (ImageView)findViewById(R.id.img_main4);
        photo5 = (ImageView)findViewById(R.id.img_main5);
        photo6= (ImageView)findViewById(R.id.img_main6);
        photo7 = (ImageView)findViewById(R.id.img_main7);
        photo8= (ImageView)findViewById(R.id.img_main8);
        photo9 = (ImageView)findViewById(R.id.img_main9);
        processLayout=(RelativeLayout)findViewById(R.id.processLout);
        bigGear = (ImageView)findViewById(R.id.bigGear);
        smallGear = (ImageView)findViewById(R.id.smallGear);

        oneLabel.setTypeface(thinFont);
        twoLabel.setTypeface(thinFont);
        threeLabel.setTypeface(thinFont);
        fourLabel.setTypeface(thinFont);
        fiveLabel.setTypeface(thinFont);
        sixLabel.setTypeface(thinFont);
        sevenLabel.setTypeface(thinFont);
        eightLabel.setTypeface(thinFont);
        nineLabel.setTypeface(thinFont);
        zeroLabel.setTypeface(thinFont);

        enterPasscodeText.setTypeface(lightFont);
        // Three cases: a NewPasscode extra forces straight entry of a new passcode; no stored
        // passcode ("0") does the same; otherwise the stored passcode must be typed first.
        if(!isNewPasscodeMode.equalsIgnoreCase("")){
            enterPasscodeText.setText("Enter Passcode");
            currentPasscode="";
        }
        else {
            if (getPreference("PasscodeValue").equalsIgnoreCase("0")) {
                enterPasscodeText.setText("Enter Passcode");
                currentPasscode = "";
            } else {
                enterPasscodeText.setText("Enter Current Passcode");
                currentPasscode = getPreference("PasscodeValue");
            }
        }
        // Reveals only the first passcodeLength dots; for a length of 6, dots one to six appear
        // and the last two stay as laid out.
        for(int i=0;i<passcodeLength;i++){
            dotViews.get(i).setVisibility(View.VISIBLE);
        }
        loadPhotoThumbnails();

        oneButton.setOnClickListener(new OneKeyListener());
        twoButton.setOnClickListener(new TwoKeyListener());
        threeButton.setOnClickListener(new ThreeKeyListener());
        fourButton.setOnClickListener(new FourKeyListener());
        fiveButton.setOnClickListener(new FiveKeyListener());
        sixButton.setOnClickListener(new SixKeyListener());
        sevenButton.setOnClickListener(new SevenKeyListener());
        eightButton.setOnClickListener(new EightKeyListener());
        nineButton.setOnClickListener(new NineKeyListener());
        // Behaves like the named key listener classes below: append the digit, refresh the dots,
        // play the key's jump animation.
        zeroButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enteredInput += "0";
                updatePasscodeInput(enteredInput);
                zeroButton.startAnimation(zeroAnim);

            }
        });
    }
    /**
     * Called after every key tap with the whole input so far; it repaints filled dots for each
     * typed digit and starts verification when the length is exactly right.
     */
    public void updatePasscodeInput(String passcode){
        for (int i = 0; i<passcode.length();i++){
            // Each index up to passcodeLength fills its dot; once the input is longer than that,
            // every key is set clickable on each remaining index and no dot is touched.
            if(passcode.length()<=passcodeLength) {
                dotViews.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),  R.drawable.pass_fill));
            }
            else {
                zeroButton.setClickable(true);
                oneButton.setClickable(true);
                twoButton.setClickable(true);
                threeButton.setClickable(true);
                fourButton.setClickable(true);
                fiveButton.setClickable(true);
                sixButton.setClickable(true);
                sevenButton.setClickable(true);
                eightButton.setClickable(true);
                nineButton.setClickable(true);


            }
        }
        // Equality rather than at-least means the delayed check is posted only on the tap that
        // completes the passcode. The 300 ms delay lets the last dot appear filled before the
        // runnable clears them. The Handler is made on the thread running the click, the UI
        // thread, so the runnable may update views.
        if(passcode.length()==passcodeLength){
            Handler handler=new Handler();
            // The runnable keeps the string as it stood at this tap, so digits typed during the
            // delay do not change what is verified.
            handler.postDelayed(new VerifyPasscodeRunnable(passcode),300);
        }
    }


    /**
     * Performs one verification step on a completed entry and moves the screen to its next state,
     * using the activity's fields as shared state between steps.
     */
    class VerifyPasscodeRunnable implements Runnable{
        final String enteredValue;
        VerifyPasscodeRunnable(String value){
            this.enteredValue = value;
        }
        @Override
        public void run() {

            // An empty currentPasscode means a new passcode is being chosen: the first complete
            // entry is stored, the second must match it.
            if(currentPasscode.equalsIgnoreCase("")){

                // First entry of a new passcode: keep it, ask for confirmation, and reset input
                // and dots so the same keypad collects the second entry.
                if(firstEntry.equalsIgnoreCase("")){
                    firstEntry=enteredValue;
                    enterPasscodeText.setText("Confirm Passcode");
                    enteredInput ="";

                    for(int i=0;i<passcodeLength;i++){
                        dotViews.get(i).setImageDrawable(ContextCompat.getDrawable(
                                getApplicationContext(),
                                R.drawable.pass_border));
                    }
                }
                else {
                    // Digit strings have no case, so this is a plain equality test. On a match the
                    // passcode and its type are saved together and the screen closes.
                    if(enteredValue.equalsIgnoreCase(firstEntry)){
                        savePreference("PasscodeValue", firstEntry);
                        savePreference("PasscodeType","PhotoSquare");
                        finish();
                    }
                    else {
                        // On a mismatch firstEntry is kept, so the next attempt is compared with
                        // the same first entry instead of restarting the choice.
                        enteredInput = "";
                        Animation shake = AnimationUtils.loadAnimation(SetPhotoSquarePasscodeActivity.this,
                                R.anim.shake);
                        findViewById(R.id.LayoutPasscode).startAnimation(shake);
                        Vibrator v = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                        //Vibrate for 500 milliseconds
                        v.vibrate(500);
                        // The listener is attached after the shake has been started; it is what
                        // repaints the dots as empty once the shake is over.
                        shake.setAnimationListener(new MismatchAnimListener());
                    }
                }
            }
            else {
                // A current passcode exists, so the entry must equal it before anything else
                // happens.
                if(!currentPasscode.equalsIgnoreCase(enteredValue)){
                    enteredInput = "";
                    Animation shake = AnimationUtils.loadAnimation(SetPhotoSquarePasscodeActivity.this,
                            R.anim.shake);
                    findViewById(R.id.LayoutPasscode).startAnimation(shake);
                    Vibrator v = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                    //Vibrate for 500 milliseconds
                    v.vibrate(500);
                    shake.setAnimationListener(new WrongPasscodeAnimListener());
                }
                else {
                    // Without a Confirm extra, a correct current passcode turns this screen into
                    // new-passcode entry: clearing currentPasscode routes the next completed entry
                    // into the first-entry branch, and firstEntry is still empty because that
                    // branch has not run yet.
                    if(isConfirmMode.equalsIgnoreCase("")){
                        enterPasscodeText.setText("Enter New Passcode");
                        enteredInput="";
                        currentPasscode="";
                        for(int i=0;i<passcodeLength;i++){
                            dotViews.get(i).setImageDrawable(ContextCompat.getDrawable(
                                    getApplicationContext(),
                                    R.drawable.pass_border));
                        }
                    }
                    else {
                        // With a Confirm extra, a correct passcode instead hands over to
                        // NewPasscodeSettingActivity and closes this screen.
                        Intent i=new Intent(SetPhotoSquarePasscodeActivity.this, NewPasscodeSettingActivity.class);
                        startActivity(i);
                        finish();
                    }
                }
            }

        }
        /**
         * Repaints the dots after a failed confirmation. It clears the input when the shake starts
         * and empties dots from the input's current length up to passcodeLength when it ends.
         */
        class MismatchAnimListener implements Animation.AnimationListener{

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Digits typed during the shake keep their filled dots: with a length of 4 and two
                // digits typed mid-shake, only dots 3 and 4 are reset here.
                for(int i=enteredInput.length();i<passcodeLength;i++){
                    dotViews.get(i).setImageDrawable(ContextCompat.getDrawable(
                            getApplicationContext(),
                            R.drawable.pass_border));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation arg0) {
                enteredInput="";

            }
        }

        /**
         * Same repaint as MismatchAnimListener, used when the typed current passcode is wrong; the
         * input is cleared at shake start and dots from its length onward are emptied at the end.
         */
        class WrongPasscodeAnimListener implements Animation.AnimationListener{

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Starts after any digits typed while the shake ran, so those dots stay filled.
                for(int i=enteredInput.length();i<passcodeLength;i++){
                    dotViews.get(i).setImageDrawable(ContextCompat.getDrawable(
                            getApplicationContext(),
                            R.drawable.pass_border));
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationStart(Animation arg0) {
                enteredInput="";

            }

        }

    }
    /**
     * One jump animation per key, each loaded in onCreate from the same resource.
     */
    Animation zeroAnim;
    Animation oneAnim;
    Animation twoAnim;
    Animation threeAnim;
    Animation fourAnim;
    Animation fiveAnim;
    Animation sixAnim;
    Animation sevenAnim;
    Animation eightAnim;
    Animation nineAnim;

    /**
     * Every numbered key class follows this pattern: append its digit to enteredInput, let
     * updatePasscodeInput repaint and possibly verify, then play the key's own jump animation.
     */
    class OneKeyListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Appending before the update call matters, as updatePasscodeInput counts the new
            // digit when deciding whether to verify.
            enteredInput += "1";
            updatePasscodeInput(enteredInput);
            oneButton.startAnimation(oneAnim);

        }
    }
    class TwoKeyListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            enteredInput+="2";
            updatePasscodeInput(enteredInput);
            twoButton.startAnimation(twoAnim);

        }
    }
    class ThreeKeyListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            enteredInput+="3";
            updatePasscodeInput(enteredInput);
            threeButton.startAnimation(threeAnim);
        }
    }
    class FourKeyListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            enteredInput+="4";
            updatePasscodeInput(enteredInput);
            fourButton.startAnimation(fourAnim);
        }
    }
    class FiveKeyListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            enteredInput+="5";
            updatePasscodeInput(enteredInput);
            fiveButton.startAnimation(fiveAnim);

        }
    }
    class SixKeyListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            enteredInput+="6";
            updatePasscodeInput(enteredInput);
            sixButton.startAnimation(sixAnim);

        }
    }
    class SevenKeyListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            enteredInput+="7";
            updatePasscodeInput(enteredInput);
            sevenButton.startAnimation(sevenAnim);

        }
    }
    class EightKeyListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            enteredInput+="8";
            updatePasscodeInput(enteredInput);
            eightButton.startAnimation(eightAnim);

        }
    }
    /**
     * The last of the keypad listeners; zero is handled by the inline listener in onCreate instead
     * of a named class.
     */
    class NineKeyListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Same order as the other keys: the digit is added first so the completing tap is the
            // one that schedules verification.
            enteredInput+="9";
            updatePasscodeInput(enteredInput);
            nineButton.startAnimation(nineAnim);

        }
    }
}
