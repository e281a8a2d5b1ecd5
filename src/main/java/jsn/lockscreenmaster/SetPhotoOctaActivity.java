/*
 * Lets the user assign a photo to each of the ten digit buttons of a photo passcode screen, then
 * saves the lock type. On creation it blurs a background chosen from preferences and loads any
 * photos already stored in ten fixed slot files on external storage. It also gives each button a
 * picker launch with its own request code. The shared picker callback maps the returned request
 * code back to a slot, shows the first picked photo in that slot's view and copies the file over
 * the slot's stored copy. The done button reads the stored passcode type and either opens a screen
 * to set a new passcode or marks the type as this photo lock. All preference reads and writes go
 * through two helpers over one private preferences file.
 */
package jsn.lockscreenmaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.BlurTransformation;
import unnamed.DiyItem;
import unnamed.FileUtils;
import unnamed.FrameSource;
import unnamed.GalleryImageLoader;
import unnamed.ImageActionPolicy;
import unnamed.PipRenderTask;
import unnamed.PipOptions;
import unnamed.PipOptions.PipOptionsBuilder;
import unnamed.PipTaskRunner;
import unnamed.PipTaskRunner.PipTaskListener;
import unnamed.StyleConfig;
import unnamed.WallpaperResources;

/**
 * Screen state lives in one field per button rather than in arrays. Digit d is tied to its layout,
 * label, animation, image view, request code and photoPaths[d] only by the matching number in each
 * name, so adding or moving a button means updating all of them together.
 */
public class SetPhotoOctaActivity extends BaseActivity {

    /**
     * Typefaces loaded from assets in onCreate; thinFont is applied to the ten digit labels.
     */
    Typeface thinFont, mediumFont, lightFont;
    /**
     * Tappable containers for digits 0 to 9 plus the done button; processLayout is looked up
     * alongside them in onCreate.
     */
    RelativeLayout button1Layout, button2Layout, button3Layout, button4Layout, button5Layout,
            button6Layout, button7Layout, button8Layout, button9Layout, button0Layout, doneLayout, processLayout;
    /**
     * Digit captions, each styled with thinFont in onCreate.
     */
    TextView label1, label2, label3, label4, label5, label6, label7, label8, label9, label0;
    /**
     * One jump animation per button, each loaded separately from the same resource and started on
     * that button after its picker is opened.
     */
    Animation button0Animation, button1Animation, button2Animation, button3Animation, button4Animation, button5Animation,
            button6Animation, button7Animation, button8Animation, button9Animation;

    /**
     * photoView0 to photoView9 show the photo for each digit slot, and index n displays
     * photoPaths[n]. The two gear images are looked up in onCreate with them.
     */
    ImageView photoView0, photoView1, photoView2, photoView3, photoView4, photoView5, photoView6, photoView7, photoView8,
            photoView9, bigGearImage, smallGearImage;

    /**
     * Built once in onCreate with the same false, true arguments that each button listener passes
     * to its own new ImageActionPolicy.
     */
    ImageActionPolicy pickerOptions;
    /**
     * Crop, drag and zoom settings built once in onCreate and passed to every picker task.
     */
    PipOptions displayOptions;
    StyleConfig themeConfig;
    /**
     * Replaced on every button tap with a newly built task, so it holds the task for the picker
     * opened most recently.
     */
    PipRenderTask pickerTask;
    /**
     * A GalleryImageLoader created in onCreate and handed to every task builder.
     */
    FrameSource imageLoader;

    /**
     * Set in onCreate to (digit + 1) × 1000, so button 0 is 1000 and button 9 is 10000. onSuccess
     * finds the slot by comparing the returned int against these, so all ten must stay distinct;
     * the boxed Integers are unboxed for that comparison.
     */
    Integer button0RequestCode, button1RequestCode,
            button2RequestCode, button3RequestCode, button4RequestCode, button5RequestCode, button6RequestCode,
            button7RequestCode, button8RequestCode, button9RequestCode;

    /**
     * Reused buffer for the latest picker result; it is cleared and refilled on each successful
     * callback, and only its first element is read.
     */
    private List<DiyItem> selectedPhotos;
    /**
     * Ten fixed slot files, IMG0 to IMG9, in the .lockscreentemp folder at the root of external
     * storage; the array index equals the digit. onCreate reads them to fill the image views and
     * onSuccess overwrites one of them, so these files are the lasting record of the chosen
     * photos.
     */
    String photoPaths[] = { Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG0.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG2.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG3.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG4.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG5.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG6.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG7.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG8.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG9.jpeg",};


    //Setting a key value in the app's Preference
    private void setPreference(String key, String value) {
        // Both helpers open the same "pref" file in private mode, so whatever setPreference stores
        // is what getPreference reads back.
        SharedPreferences prefs = getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getPreference call right after sees the new value without blocking the UI thread.
        editor.apply();

    }

    //Retriving a key value from the app's Preference
    private String getPreference(String key) {

        SharedPreferences encryptedPrefs = getSharedPreferences("pref", Context.MODE_PRIVATE);

        // A missing key yields the string "0", never null, so callers can call equalsIgnoreCase
        // directly. onCreate treats "0" as wallpaper index 0, and DoneClickListener treats it like
        // an unset passcode type.
        return encryptedPrefs.getString(key, "0");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView below, because a window
        // rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Every findViewById below depends on this layout, so it must be set first.
        setContentView(R.layout.activity_set_octa_photo);

        // Each code is (digit + 1) × 1000: digit 3 gets 4000 and digit 8 gets 9000.
        button0RequestCode = 1000; button1RequestCode = 2000; button2RequestCode = 3000;
        button3RequestCode = 4000; button4RequestCode = 5000; button5RequestCode = 6000;
        button6RequestCode = 7000; button7RequestCode = 8000; button8RequestCode = 9000;
        button9RequestCode = 10000;

        //Theme for Photo Picker
        themeConfig = new StyleConfig.StyleConfigBuilder()
                .setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.background_app))
                .setPreviewBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.background_app))
                .setButtonPressedColor(R.color.transpent)
                .setDividerColor(R.color.transpent)
                .setIconColor(R.color.transpent)
                .setTitleTextColor(R.color.white)
                .setHighlightColor(R.color.transpent)
                .setShadowColor(Color.BLACK)
                .build();


        // Setting a Custom Image Loader for Photo Picker
        imageLoader = new GalleryImageLoader();

        // Photo Picker Options
        pickerOptions = new ImageActionPolicy(false, true);

        //Display options for Photo Picker
        displayOptions = new PipOptionsBuilder()
                .setShowBorder(false)
                .setEnableDrag(true)
                .setEnableZoom(true)
                .setShowHandles(true)
                .setSquareCrop(true)
                .setShowGrid(false)
                .setRotateEnabled(false)
                .setFlip(false)
                .build();

        // Created before any listener is attached, since the picker callback clears and fills it.
        selectedPhotos = new ArrayList<>();

        //Setting blur background according to the settings selected
        ImageView imgBackground = (ImageView) findViewById(R.id.PasscodeImageBlur);
        // Loaded once per button rather than shared, so each button holds its own animation
        // object.
        button0Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button1Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button2Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button3Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button4Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button5Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button6Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button7Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button8Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button9Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // The Wallpaper preference picks the background source. "false" means a gallery image
        // whose file path is stored under WallpaperGalleryBlur. Any other value is parsed as an
        // index into WallpaperResources.blurResIds, so "2" loads blurResIds[2] and the unset
        // default "0" loads blurResIds[0]; the stored value must therefore be "false" or a valid
        // index. Both branches apply the same blur, centre crop and disabled caching.
        if (getPreference("Wallpaper").equalsIgnoreCase("false")) {
            // Caching is off so that a gallery image replaced at the same path is decoded again
            // instead of being served from a cache.
            Glide.with(getApplicationContext())
                    .load(new File(getPreference("WallpaperGalleryBlur")))
                    .transform(new BlurTransformation(getApplicationContext(), 25))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imgBackground);
        } else {

            // Loading blurred wallpaper from the Resources
            Glide.with(getApplicationContext())
                    .load(WallpaperResources.blurResIds[Integer.parseInt(getPreference("Wallpaper"))])
                    .transform(new BlurTransformation(getApplicationContext(), 25))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imgBackground);

        }

        // These asset names must match font files packaged in the app's assets folder.
        thinFont = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
        mediumFont = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        lightFont = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");

        // Initializing UI elements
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

        label1 = (TextView) findViewById(R.id.TxtPasscode1);
        label2 = (TextView) findViewById(R.id.TxtPasscode2);
        label3 = (TextView) findViewById(R.id.TxtPasscode3);
        label4 = (TextView) findViewById(R.id.TxtPasscode4);
        label5 = (TextView) findViewById(R.id.TxtPasscode5);
        label6 = (TextView) findViewById(R.id.TxtPasscode6);
        label7 = (TextView) findViewById(R.id.TxtPasscode7);
        label8 = (TextView) findViewById(R.id.TxtPasscode8);
        label9 = (TextView) findViewById(R.id.TxtPasscode9);
        label0 = (TextView) findViewById(R.id.TxtPasscode0);

        label1.setTypeface(thinFont);
        label2.setTypeface(thinFont);
        label3.setTypeface(thinFont);
        label4.setTypeface(thinFont);
        label5.setTypeface(thinFont);
        label6.setTypeface(thinFont);
        label7.setTypeface(thinFont);
        label8.setTypeface(thinFont);
        label9.setTypeface(thinFont);
        label0.setTypeface(thinFont);

        // Ids img_main0 to img_main9 map to photoView0 to photoView9 in the same digit order as
        // photoPaths.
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

        doneLayout = (RelativeLayout) findViewById(R.id.img_done);
        processLayout = (RelativeLayout) findViewById(R.id.processLout);

        bigGearImage = (ImageView) findViewById(R.id.bigGear);
        smallGearImage = (ImageView) findViewById(R.id.smallGear);

        // Putting all views in array for easier array loading
        ImageView imgList[] = {photoView0, photoView1, photoView2, photoView3, photoView4, photoView5, photoView6, photoView7, photoView8, photoView9};

        // Loading the saved photos into image UI
        for (int i = 0; i < 10; i++) {
            // Index i ties imgList[i] to photoPaths[i], so the view order in the array must match
            // the file order. Caching is disabled because a slot file keeps its path when a new
            // photo is copied over it. The no_photo placeholder shows while loading, and also when
            // the file does not exist yet, since no error image is set.
            Glide.with(getApplicationContext())
                    .load(photoPaths[i])
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .placeholder(R.drawable.no_photo)
                    .into(imgList[i]);
        }

        //Setting Listener for done button
        doneLayout.setOnClickListener(new DoneClickListener());

        // Setting Clicklistener for each UI element
        button1Layout.setOnClickListener(new PasscodeButton1Listener());

        // Buttons 1 to 8 use the named listener classes below; buttons 9 and 0 use anonymous
        // listeners with the same body.
        button2Layout.setOnClickListener(new PasscodeButton2Listener());

        button3Layout.setOnClickListener(new PasscodeButton3Listener());

        button4Layout.setOnClickListener(new PasscodeButton4Listener());

        button5Layout.setOnClickListener(new PasscodeButton5Listener());

        button6Layout.setOnClickListener(new PasscodeButton6Listener());

        button7Layout.setOnClickListener(new PasscodeButton7Listener());

        button8Layout.setOnClickListener(new PasscodeButton8Listener());

        // Same flow as the named listeners, with request code 10000, so the callback fills
        // photoView9 and photoPaths[9].
        button9Layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                pickerTask = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, themeConfig)
                        .setOptions(displayOptions)
                        .setActionPolicy(new ImageActionPolicy(false, true))
                        .build();

                // Running the Photo Picker
                PipTaskRunner.init(pickerTask);

                // This code comes back as requestCode in photoPickerCallback, where 10000 selects
                // the button 9 branch.
                PipTaskRunner.open(button9RequestCode, photoPickerCallback);

                button9Layout.startAnimation(button9Animation);
            }

        });

        // Digit 0 carries the lowest request code, 1000, and writes IMG0.
        button0Layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                pickerTask = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, themeConfig)
                        .setOptions(displayOptions)
                        .setActionPolicy(new ImageActionPolicy(false, true))
                        .build();

                // Running the Photo Picker
                PipTaskRunner.init(pickerTask);

                PipTaskRunner.open(button0RequestCode, photoPickerCallback);

                button0Layout.startAnimation(button0Animation);
            }

        });

    }

    /**
     * Finishes the photo setup by reading the passcode type from preferences. "None", "Pattern" or
     * "0" (the default for an unset key), matched case-insensitively, lead to a request for a new
     * passcode. Any other type keeps the stored code and only switches the type to PhotoOcta.
     */
    class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Verifying if a passcode other than a pattern is already set
            if (getPreference("PasscodeType").equalsIgnoreCase("None") || getPreference("PasscodeType").equalsIgnoreCase("Pattern") || getPreference("PasscodeType").equalsIgnoreCase("0")) {
                // Asking for a new passcode for the photo lock
                Intent photoIntent = new Intent(getApplicationContext(), SetPhotoOctaPasscodeActivity.class);
                // The extra NewPasscode set to "Yes" travels with the intent to
                // SetPhotoOctaPasscodeActivity.
                photoIntent.putExtra("NewPasscode", "Yes");
                startActivity(photoIntent);
                // Calling finish after startActivity removes this screen from the back stack, so
                // leaving the passcode screen does not return here.
                finish();
            } else {
                // Setting the new values of the preference
                setPreference("PasscodeValue", getPreference("PasscodeValue"));
                // PasscodeValue was just written back with its current value, so only the type
                // changes, which activates this photo lock with the existing code.
                setPreference("PasscodeType", "PhotoOcta");
                finish();
            }
        }
    }

    /**
     * Opens the picker for digit 1 with request code 2000; a successful pick lands in photoView1
     * and photoPaths[1]. Each tap builds a new task from the shared options, theme and loader and
     * stores it in pickerTask.
     */
    class PasscodeButton1Listener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            pickerTask = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, themeConfig)
                    .setOptions(displayOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();

            // Running the Photo Picker
            PipTaskRunner.init(pickerTask);

            // The runner receives the freshly built task first, then open is called with this
            // button's code and the shared callback.
            PipTaskRunner.open(button1RequestCode, photoPickerCallback);

            // The jump animation starts right after the picker is launched, on this button's own
            // animation object.
            button1Layout.startAnimation(button1Animation);
        }

    }

    /**
     * Digit 2: request code 3000, with the result shown in photoView2 and copied to IMG2.
     */
    class PasscodeButton2Listener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            pickerTask = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, themeConfig)
                    .setOptions(displayOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();

            // Running the Photo Picker
            PipTaskRunner.init(pickerTask);

            PipTaskRunner.open(button2RequestCode, photoPickerCallback);

            button2Layout.startAnimation(button2Animation);
        }

    }

    /**
     * Digit 3: request code 4000, with the result going to photoView3 and IMG3.
     */
    class PasscodeButton3Listener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            pickerTask = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, themeConfig)
                    .setOptions(displayOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();

            // Running the Photo Picker
            PipTaskRunner.init(pickerTask);

            PipTaskRunner.open(button3RequestCode, photoPickerCallback);

            button3Layout.startAnimation(button3Animation);
        }

    }

    /**
     * Digit 4: request code 5000, paired with photoView4 and photoPaths[4].
     */
    class PasscodeButton4Listener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            pickerTask = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, themeConfig)
                    .setOptions(displayOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();

            // Running the Photo Picker
            PipTaskRunner.init(pickerTask);

            PipTaskRunner.open(button4RequestCode, photoPickerCallback);

            button4Layout.startAnimation(button4Animation);
        }

    }

    /**
     * Digit 5: code 6000, which the callback maps back to photoView5 and IMG5.
     */
    class PasscodeButton5Listener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            pickerTask = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, themeConfig)
                    .setOptions(displayOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();

            // Running the Photo Picker
            PipTaskRunner.init(pickerTask);

            PipTaskRunner.open(button5RequestCode, photoPickerCallback);

            button5Layout.startAnimation(button5Animation);
        }

    }

    /**
     * Digit 6: code 7000, for slot photoView6 and photoPaths[6].
     */
    class PasscodeButton6Listener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            pickerTask = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, themeConfig)
                    .setOptions(displayOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();

            // Running the Photo Picker
            PipTaskRunner.init(pickerTask);

            PipTaskRunner.open(button6RequestCode, photoPickerCallback);

            button6Layout.startAnimation(button6Animation);
        }

    }

    /**
     * Digit 7: code 8000, for slot photoView7 and IMG7.
     */
    class PasscodeButton7Listener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            pickerTask = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, themeConfig)
                    .setOptions(displayOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();

            // Running the Photo Picker
            PipTaskRunner.init(pickerTask);

            PipTaskRunner.open(button7RequestCode, photoPickerCallback);

            button7Layout.startAnimation(button7Animation);
        }

    }

    /**
     * Digit 8: code 9000, for slot photoView8 and photoPaths[8].
     */
    class PasscodeButton8Listener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            pickerTask = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, themeConfig)
                    .setOptions(displayOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();

            // Running the Photo Picker
            PipTaskRunner.init(pickerTask);

            PipTaskRunner.open(button8RequestCode, photoPickerCallback);

            button8Layout.startAnimation(button8Animation);
        }

    }

    //CallBack Methods that are invoked when we pick photo/photos from the Gallery
    private PipTaskListener photoPickerCallback = new PipTaskListener() {

        // Shows any picker error as a short toast with the error text. requestCode is ignored, so
        // no slot changes and the stored photos stay as they were.
        @Override
        public void onError(int requestCode, String error) {
            Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
        }

        // Maps requestCode back to a digit slot by comparing it with the ten stored codes; for
        // example, 6000 selects digit 5. Only the first returned photo is used. A null list
        // changes nothing, and an unmatched code shows a "No photo selected" toast.
        @Override
        public void onSuccess(int requestCode, List<DiyItem> photos) {
            // The shared buffer is replaced only when the picker returned a list.
            if (photos != null) {
                selectedPhotos.clear();
                selectedPhotos.addAll(photos);

                // Each branch follows the same two steps: show the picked file in the slot's view,
                // then copy it over the slot file so onCreate loads it on the next launch.
                if (requestCode == button0RequestCode) {
                    // Showing the picked photo and copying it to this button's slot
                    DiyItem item0 = selectedPhotos.get(0);
                    // The view loads from the picked file's own location rather than the slot
                    // copy, so it is filled before the copy starts.
                    Glide.with(getApplicationContext())
                            .load(item0.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView0);

                    // An IOException is only printed to the stack trace. In that case the view
                    // keeps showing the picked photo while the slot file keeps its previous
                    // content.
                    try {
                        FileUtils.copyFile(new File(selectedPhotos.get(0).getPath()), new File(photoPaths[0]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == button1RequestCode) {
                    // Same steps as digit 0, reading the path through item0; the target here is
                    // photoPaths[1].
                    DiyItem item0 = selectedPhotos.get(0);
                    Glide.with(getApplicationContext())
                            .load(item0.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView1);

                    try {
                        FileUtils.copyFile(new File(item0.getPath().toString()), new File(photoPaths[1]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == button2RequestCode) {
                    // Digit 2 branch, reached for code 3000.
                    DiyItem item0 = selectedPhotos.get(0);
                    Glide.with(getApplicationContext())
                            .load(item0.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView2);

                    try {
                        FileUtils.copyFile(new File(item0.getPath().toString()), new File(photoPaths[2]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == button3RequestCode) {
                    // Digit 3 branch, reached for code 4000.
                    DiyItem item0 = selectedPhotos.get(0);
                    Glide.with(getApplicationContext())
                            .load(item0.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView3);

                    try {
                        FileUtils.copyFile(new File(item0.getPath().toString()), new File(photoPaths[3]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == button4RequestCode) {
                    // Digit 4 branch, reached for code 5000.
                    DiyItem item0 = selectedPhotos.get(0);
                    Glide.with(getApplicationContext())
                            .load(item0.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView4);

                    try {
                        FileUtils.copyFile(new File(item0.getPath().toString()), new File(photoPaths[4]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == button5RequestCode) {
                    // Digit 5 branch, reached for code 6000.
                    DiyItem item0 = selectedPhotos.get(0);
                    Glide.with(getApplicationContext())
                            .load(item0.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView5);

                    try {
                        FileUtils.copyFile(new File(item0.getPath().toString()), new File(photoPaths[5]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == button6RequestCode) {
                    // Digit 6 branch, reached for code 7000.
                    DiyItem item0 = selectedPhotos.get(0);
                    Glide.with(getApplicationContext())
                            .load(item0.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView6);

                    try {
                        FileUtils.copyFile(new File(item0.getPath().toString()), new File(photoPaths[6]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == button7RequestCode) {
                    // Digit 7 branch, reached for code 8000.
                    DiyItem item0 = selectedPhotos.get(0);
                    Glide.with(getApplicationContext())
                            .load(item0.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView7);

                    try {
                        FileUtils.copyFile(new File(item0.getPath().toString()), new File(photoPaths[7]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == button8RequestCode) {
                    // Digit 8 branch, reached for code 9000.
                    DiyItem item0 = selectedPhotos.get(0);
                    Glide.with(getApplicationContext())
                            .load(item0.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView8);

                    try {
                        FileUtils.copyFile(new File(item0.getPath().toString()), new File(photoPaths[8]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == button9RequestCode) {
                    // Last slot: code 10000 fills photoView9 and writes IMG9.
                    DiyItem item0 = selectedPhotos.get(0);
                    Glide.with(getApplicationContext())
                            .load(item0.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView9);

                    try {
                        FileUtils.copyFile(new File(item0.getPath().toString()), new File(photoPaths[9]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Reached only when requestCode is none of the ten values from 1000 to 10000
                    // in steps of 1000.
                    Toast.makeText(getApplicationContext(), "No photo selected", Toast.LENGTH_SHORT).show();
                }

            }
        }

    };

}
