/*
 * Lets the user assign one gallery photo to each of the ten digit keys of a passcode pad, shows
 * the chosen photos, and keeps copies as IMG0 to IMG9 jpeg files in a hidden folder on external
 * storage. onCreate sets up the shared picker settings and loads a blurred background chosen by
 * the "Wallpaper" preference. It then shows whatever temp files already exist in the ten slots.
 * Each digit key builds a fresh picker task, hands it to PipTaskRunner and opens it with that
 * digit's request code. The single pickerCallback uses that request code to decide which view to
 * refresh and which temp file to overwrite. The done key then reads the stored passcode type and
 * either opens the passcode-entry screen or switches the type to PhotoStar.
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
import android.view.View.OnClickListener;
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
import unnamed.PipOptions;
import unnamed.PipRenderTask;
import unnamed.PipTaskRunner;
import unnamed.StyleConfig;
import unnamed.WallpaperResources;

/**
 * Most per-digit state sits in parallel groups of ten fields. The digit N key, photoViewN,
 * photoPaths[N], photoRequestN and passcodeAnimN all belong to the same slot, so changing one slot
 * means changing every group in step.
 */
public class SetPhotoStarActivity extends BaseActivity {

    /**
     * Preview slots for the ten digits, filled from the temp files in onCreate and from the picker
     * result in pickerCallback.
     */
    ImageView photoView0, photoView1, photoView2, photoView3, photoView4, photoView5, photoView6, photoView7, photoView8, photoView9;
    Typeface thinTypeface,mediumTypeface,lightTypeface;
    /**
     * Touch targets for the ten digit keys plus the done key. Each digit key opens the picker for
     * its own slot.
     */
    RelativeLayout passcodeButton1,passcodeButton2,passcodeButton3,passcodeButton4,passcodeButton5,
            passcodeButton6,passcodeButton7,passcodeButton8,passcodeButton9,passcodeButton0,
               doneButton,processLayout;

    TextView passcodeText0,passcodeText1,passcodeText2,passcodeText3,passcodeText4,passcodeText5,passcodeText6,
                passcodeText7,passcodeText8,passcodeText9;

    /**
     * Ten separate Animation objects loaded from the same resource, so each key starts its own
     * instance when pressed.
     */
    Animation passcodeAnim0,passcodeAnim1,passcodeAnim2,passcodeAnim3,passcodeAnim4,passcodeAnim5,passcodeAnim6,
                passcodeAnim7,passcodeAnim8,passcodeAnim9;

    /**
     * Destination file for each slot, indexed by digit: index 3 is ".lockscreentemp/IMG3.jpeg"
     * under the external storage root. The paths are built once, when the field is initialised.
     * The same files are read back in onCreate and overwritten in pickerCallback.
     */
    String[] photoPaths = {Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator
            + "IMG0.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator
            + "IMG1.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator
            + "IMG2.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator
            + "IMG3.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator
            + "IMG4.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator
            + "IMG5.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator
            + "IMG6.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator
            + "IMG7.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator
            + "IMG8.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator
            + "IMG9.jpeg"};

    ImageView bigGearView, smallGearView;

    /**
     * Request codes that tie a picker result back to its slot. They stay null until onCreate
     * assigns them.
     */
    Integer photoRequest0, photoRequest1, photoRequest2, photoRequest3, photoRequest4, photoRequest5, photoRequest6,
            photoRequest7, photoRequest8, photoRequest9;
    /**
     * Holds the items from the latest successful pick. It is cleared and refilled on every result,
     * and only element 0 is ever read.
     */
    private List<DiyItem> selectedPhotos;

    /**
     * Reads a string from the private "pref" file and returns "0" when the key is absent. Callers
     * rely on that default: a missing "Wallpaper" selects blur resource index 0, and a missing
     * "PasscodeType" is treated like "None" by the done key.
     */
    private String getPreference(String preferenceName) {
        SharedPreferences prefs = getSharedPreferences("pref", Context.MODE_PRIVATE);
        String def = "0";
        String restoredText = prefs.getString(preferenceName, def);
        return restoredText;

    }

    /**
     * Writes one string to the same "pref" file. apply() updates the in-memory values at once and
     * writes to disk in the background, so a following getPreference already sees the new value.
     */
    private void setPreference(String preferenceName, String preferenceValue) {
        SharedPreferences.Editor prefs = getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        prefs.putString(preferenceName, preferenceValue);
        prefs.apply();
    }

    /**
     * Replaced with a newly built task on every digit press. The style, loader and options below
     * are shared by all ten presses.
     */
    PipRenderTask imagePicker;
    StyleConfig pickerStyle;
    FrameSource imageLoader;
    ImageActionPolicy cropOptions;
    PipOptions pickerOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two lines have to stay
        // above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_set_star_photo);

        // Each code is 1000 times (digit + 1): digit 0 gets 1000 and digit 9 gets 10000. The
        // values only need to be distinct, because pickerCallback matches on them exactly.
        photoRequest0 = 1000;
        photoRequest1 = 2000;
        photoRequest2 = 3000;
        photoRequest3 = 4000;
        photoRequest4 = 5000;
        photoRequest5 = 6000;
        photoRequest6 = 7000;
        photoRequest7 = 8000;
        photoRequest8 = 9000;
        photoRequest9 = 10000;

        // Visual settings for the picker screen, built once and reused by every task that a key
        // press creates.
        pickerStyle = new StyleConfig.StyleConfigBuilder()
                .setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.background_app))
                .setTopBarBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.background_app))
                .setTitleBarColor(R.color.transpent)
                .setBackgroundColor(R.color.transpent)
                .setIconColor(R.color.transpent)
                .setTitleTextColor(R.color.white)
                .setDividerColor(R.color.transpent)
                .setShadowColor(Color.BLACK)
                .build();

        imageLoader = new GalleryImageLoader();
        cropOptions = new ImageActionPolicy(false, true);
        // Picker behaviour shared by all ten slots: camera, folders, preview and rotation are off;
        // cropping, GIFs, date sorting and a title are on.
        pickerOptions = new PipOptions.PipOptionsBuilder()
                .setCameraEnabled(false)
                .setCropEnabled(true)
                .setShowGif(true)
                .setSortByDate(true)
                .setShowTitle(true)
                .setEnableFolders(false)
                .setPreviewEnabled(false)
                .setRotateEnabled(false)
                .build();

        // Starts empty so that onSuccess can clear and refill it without a null check.
        selectedPhotos = new ArrayList<>();

        ImageView passcodeImageBlur = (ImageView) findViewById(R.id.PasscodeImageBlur);

        passcodeAnim0 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        passcodeAnim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        passcodeAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        passcodeAnim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        passcodeAnim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        passcodeAnim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        passcodeAnim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        passcodeAnim7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        passcodeAnim8 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        passcodeAnim9 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // A "Wallpaper" value of "false" (any letter case) means a gallery image, loaded from the
        // file path stored under "WallpaperGalleryBlur". Any other value is parsed as an index
        // into blurResIds, so "3" loads blurResIds[3]. A value that is neither "false" nor a
        // number makes Integer.parseInt throw NumberFormatException. Both branches skip Glide's
        // disk and memory caches, so a file replaced at the same path is read again.
        if (getPreference("Wallpaper").equalsIgnoreCase("false"))
            Glide.with(getApplicationContext())
                    .load(new File(getPreference("WallpaperGalleryBlur")))
                    .transform(new BlurTransformation(getApplicationContext(), 25))
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(passcodeImageBlur);
        else
            Glide.with(getApplicationContext())
                    .load(WallpaperResources.blurResIds[Integer.parseInt(getPreference("Wallpaper"))])
                    .transform(new BlurTransformation(getApplicationContext(), 25))
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(passcodeImageBlur);

        // Only the thin face is applied in the code below, to the ten digit labels.
        thinTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
        mediumTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");

        passcodeButton1 = (RelativeLayout) findViewById(R.id.BtnPasscode1);
        passcodeButton2 = (RelativeLayout) findViewById(R.id.BtnPasscode2);
        passcodeButton3 = (RelativeLayout) findViewById(R.id.BtnPasscode3);
        passcodeButton4 = (RelativeLayout) findViewById(R.id.BtnPasscode4);
        passcodeButton5 = (RelativeLayout) findViewById(R.id.BtnPasscode5);
        passcodeButton6 = (RelativeLayout) findViewById(R.id.BtnPasscode6);
        passcodeButton7 = (RelativeLayout) findViewById(R.id.BtnPasscode7);
        passcodeButton8 = (RelativeLayout) findViewById(R.id.BtnPasscode8);
        passcodeButton9 = (RelativeLayout) findViewById(R.id.BtnPasscode9);
        passcodeButton0 = (RelativeLayout) findViewById(R.id.BtnPasscode0);

        passcodeText1 = (TextView) findViewById(R.id.TxtPasscode1);
        passcodeText2 = (TextView) findViewById(R.id.TxtPasscode2);
        passcodeText3 = (TextView) findViewById(R.id.TxtPasscode3);
        passcodeText4 = (TextView) findViewById(R.id.TxtPasscode4);
        passcodeText5 = (TextView) findViewById(R.id.TxtPasscode5);
        passcodeText6 = (TextView) findViewById(R.id.TxtPasscode6);
        passcodeText7 = (TextView) findViewById(R.id.TxtPasscode7);
        passcodeText8 = (TextView) findViewById(R.id.TxtPasscode8);
        passcodeText9 = (TextView) findViewById(R.id.TxtPasscode9);
        passcodeText0 = (TextView) findViewById(R.id.TxtPasscode0);


        passcodeText1.setTypeface(thinTypeface);
        passcodeText2.setTypeface(thinTypeface);
        passcodeText3.setTypeface(thinTypeface);
        passcodeText4.setTypeface(thinTypeface);
        passcodeText5.setTypeface(thinTypeface);
        passcodeText6.setTypeface(thinTypeface);
        passcodeText7.setTypeface(thinTypeface);
        passcodeText8.setTypeface(thinTypeface);
        passcodeText9.setTypeface(thinTypeface);
        passcodeText0.setTypeface(thinTypeface);

        // Slot views in digit order; the array built below depends on this order.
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

        doneButton = (RelativeLayout) findViewById(R.id.img_done);
        processLayout = (RelativeLayout) findViewById(R.id.processLout);
        bigGearView = (ImageView) findViewById(R.id.bigGear);
        smallGearView = (ImageView) findViewById(R.id.smallGear);

        // Puts the views in the same index order as photoPaths, so the loop can pair view N with
        // file N.
        ImageView[] imageViews = {photoView0, photoView1, photoView2, photoView3, photoView4
                , photoView5, photoView6, photoView7, photoView8, photoView9};

        // Shows each slot's existing temp file, with the no_photo drawable as placeholder while it
        // loads. Caching is skipped because pickerCallback overwrites these files in place, so a
        // cached copy would show the previous photo.
        for (int counter = 0; counter < 10; counter++) {
            Glide.with(getApplicationContext())
                    .load(photoPaths[counter])
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .placeholder(R.drawable.no_photo)
                    .into(imageViews[counter]);
        }

        doneButton.setOnClickListener(new DoneClickListener());

        // Keys 1 to 8 use the named listener classes below, while keys 9 and 0 use anonymous
        // listeners with the same body. All ten differ only in request code, slot and animation.
        passcodeButton1.setOnClickListener(new Button1ClickListener());
        passcodeButton2.setOnClickListener(new Button2ClickListener());
        passcodeButton3.setOnClickListener(new Button3ClickListener());
        passcodeButton4.setOnClickListener(new Button4ClickListener());
        passcodeButton5.setOnClickListener(new Button5ClickListener());
        passcodeButton6.setOnClickListener(new Button6ClickListener());
        passcodeButton7.setOnClickListener(new Button7ClickListener());
        passcodeButton8.setOnClickListener(new Button8ClickListener());
        passcodeButton9.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is built on every press from the shared loader, style and options,
                // with a fresh ImageActionPolicy(false, true).
                imagePicker = new PipRenderTask.PipRenderTaskBuilder(
                        getApplicationContext(), imageLoader, pickerStyle)
                        .setOptions(pickerOptions)
                        .setActionPolicy(new ImageActionPolicy(false, true))
                        .build();
                // The task is handed to PipTaskRunner before open, so the picker opened next uses
                // the task just built. The result arrives in pickerCallback tagged with 10000,
                // which selects slot 9.
                PipTaskRunner.init(imagePicker);
                PipTaskRunner.open(photoRequest9, pickerCallback);
                // The key animation starts right after the picker is opened, without waiting for a
                // result.
                passcodeButton9.startAnimation(passcodeAnim9);
            }
        });
        passcodeButton0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as key 9, but with request code 1000, which pickerCallback routes
                // to photoView0 and photoPaths[0].
                imagePicker = new PipRenderTask.PipRenderTaskBuilder(
                        getApplicationContext(), imageLoader, pickerStyle)
                        .setOptions(pickerOptions)
                        .setActionPolicy(new ImageActionPolicy(false, true))
                        .build();
                PipTaskRunner.init(imagePicker);
                PipTaskRunner.open(photoRequest0, pickerCallback);
                passcodeButton0.startAnimation(passcodeAnim0);
            }
        });

    }

    /**
     * Opens the picker for slot 1. Its code, 2000, is routed to photoView1 and IMG1.jpeg.
     */
    class Button1ClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Rebuilt on each press, so imagePicker always refers to the task for the most recent
            // key pressed.
            imagePicker = new PipRenderTask.PipRenderTaskBuilder(
                    getApplicationContext(), imageLoader, pickerStyle)
                    .setOptions(pickerOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();
            PipTaskRunner.init(imagePicker);
            PipTaskRunner.open(photoRequest1, pickerCallback);
            passcodeButton1.startAnimation(passcodeAnim1);
        }
    }

    /**
     * Opens the picker for slot 2 with code 3000.
     */
    class Button2ClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            imagePicker = new PipRenderTask.PipRenderTaskBuilder(
                    getApplicationContext(), imageLoader, pickerStyle)
                    .setOptions(pickerOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();
            PipTaskRunner.init(imagePicker);
            PipTaskRunner.open(photoRequest2, pickerCallback);
            passcodeButton2.startAnimation(passcodeAnim2);
        }
    }

    /**
     * Opens the picker for slot 3 with code 4000. For example, a successful pick here replaces
     * IMG3.jpeg.
     */
    class Button3ClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            imagePicker = new PipRenderTask.PipRenderTaskBuilder(
                    getApplicationContext(), imageLoader, pickerStyle)
                    .setOptions(pickerOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();
            PipTaskRunner.init(imagePicker);
            PipTaskRunner.open(photoRequest3, pickerCallback);
            passcodeButton3.startAnimation(passcodeAnim3);
        }
    }

    /**
     * Opens the picker for slot 4 with code 5000.
     */
    class Button4ClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {

            // Same build, init and open order as the other keys. Only the request code and the
            // animated key differ.
            imagePicker = new PipRenderTask.PipRenderTaskBuilder(
                    getApplicationContext(), imageLoader, pickerStyle)
                    .setOptions(pickerOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();
            PipTaskRunner.init(imagePicker);
            PipTaskRunner.open(photoRequest4, pickerCallback);
            passcodeButton4.startAnimation(passcodeAnim4);

        }
    }

    /**
     * Opens the picker for slot 5 with code 6000.
     */
    class Button5ClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {

            imagePicker = new PipRenderTask.PipRenderTaskBuilder(
                    getApplicationContext(), imageLoader, pickerStyle)
                    .setOptions(pickerOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();
            PipTaskRunner.init(imagePicker);
            PipTaskRunner.open(photoRequest5, pickerCallback);
            passcodeButton5.startAnimation(passcodeAnim5);

        }
    }

    /**
     * Opens the picker for slot 6 with code 7000.
     */
    class Button6ClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {

            imagePicker = new PipRenderTask.PipRenderTaskBuilder(
                    getApplicationContext(), imageLoader, pickerStyle)
                    .setOptions(pickerOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();
            PipTaskRunner.init(imagePicker);
            PipTaskRunner.open(photoRequest6, pickerCallback);
            passcodeButton6.startAnimation(passcodeAnim6);
        }
    }

    /**
     * Opens the picker for slot 7 with code 8000.
     */
    class Button7ClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            imagePicker = new PipRenderTask.PipRenderTaskBuilder(
                    getApplicationContext(), imageLoader, pickerStyle)
                    .setOptions(pickerOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();
            PipTaskRunner.init(imagePicker);
            PipTaskRunner.open(photoRequest7, pickerCallback);
            passcodeButton7.startAnimation(passcodeAnim7);

        }
    }

    /**
     * Opens the picker for slot 8 with code 9000.
     */
    class Button8ClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            imagePicker = new PipRenderTask.PipRenderTaskBuilder(
                    getApplicationContext(), imageLoader, pickerStyle)
                    .setOptions(pickerOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();
            PipTaskRunner.init(imagePicker);
            PipTaskRunner.open(photoRequest8, pickerCallback);
            passcodeButton8.startAnimation(passcodeAnim8);

        }
    }

    /**
     * One listener serves all ten keys, and the request code tells the slots apart. It is a field
     * initialiser, so it exists before onCreate runs, but it reads the photoRequest fields only
     * when a result arrives, after onCreate has set them.
     */
    private PipTaskRunner.PipTaskListener pickerCallback = new PipTaskRunner.PipTaskListener() {
        @Override
        public void onError(int requestCode, String message) {
            // Picker failures only show the message as a short toast; no slot or file is changed.
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int requestCode, List<DiyItem> items) {
            if (items != null) {
                selectedPhotos.clear();
                selectedPhotos.addAll(items);
                if (requestCode == photoRequest0) {
                    // Only the first selected item is used, even if the picker returned several.
                    DiyItem temp = selectedPhotos.get(0);
                    // The view is loaded from the picked file's own path, so the preview does not
                    // depend on the copy below succeeding.
                    Glide.with(getApplicationContext())
                            .load(temp.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView0);
                    try {
                        // Overwrites IMG0.jpeg so the next onCreate shows this photo. If the copy
                        // fails, the exception is only printed: the view still shows the new
                        // photo, but the temp file keeps its old content.
                        FileUtils.copyFile(new File(selectedPhotos.get(0).getPath()), new File(photoPaths[0]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (requestCode == photoRequest1) {
                    // Slot 1 and the later branches use temp.getPath().toString(), which refers to
                    // the same first item that slot 0 reads directly.
                    DiyItem temp = selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(temp.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(photoView1);
                    try {
                        // Replaces IMG1.jpeg. As in every branch, an IOException is only logged.
                        FileUtils.copyFile(new File(temp.getPath().toString()), new File(photoPaths[1]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (requestCode == photoRequest2) {
                    DiyItem temp = selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(temp.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(photoView2);
                    try {
                        // Slot 2: the preview and the copy to IMG2.jpeg follow the same pattern as
                        // slot 1.
                        FileUtils.copyFile(new File(temp.getPath().toString()), new File(photoPaths[2]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == photoRequest3) {
                    DiyItem temp = selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(temp.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(photoView3);
                    try {
                        // Slot 3 copy target is photoPaths[3].
                        FileUtils.copyFile(new File(temp.getPath().toString()), new File(photoPaths[3]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == photoRequest4) {
                    DiyItem temp = selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(temp.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(photoView4);
                    try {
                        // Slot 4 copy target is photoPaths[4].
                        FileUtils.copyFile(new File(temp.getPath().toString()), new File(photoPaths[4]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == photoRequest5) {
                    DiyItem temp = selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(temp.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(photoView5);
                    try {
                        // Slot 5 copy target is photoPaths[5].
                        FileUtils.copyFile(new File(temp.getPath().toString()), new File(photoPaths[5]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == photoRequest6) {
                    DiyItem temp = selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(temp.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(photoView6);
                    try {
                        // Slot 6 copy target is photoPaths[6].
                        FileUtils.copyFile(new File(temp.getPath().toString()), new File(photoPaths[6]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == photoRequest7) {
                    DiyItem temp = selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(temp.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(photoView7);
                    try {
                        // Slot 7 copy target is photoPaths[7].
                        FileUtils.copyFile(new File(temp.getPath().toString()), new File(photoPaths[7]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == photoRequest8) {
                    DiyItem temp = selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(temp.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(photoView8);
                    try {
                        // Slot 8 copy target is photoPaths[8].
                        FileUtils.copyFile(new File(temp.getPath().toString()), new File(photoPaths[8]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == photoRequest9) {
                    DiyItem temp = selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(temp.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(photoView9);
                    try {
                        // Slot 9 copy target is photoPaths[9], the last index of the ten-entry
                        // array.
                        FileUtils.copyFile(new File(temp.getPath().toString()), new File(photoPaths[9]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Reached only when a result carries a code outside 1000 to 10000 in steps of
                    // 1000. Nothing is stored in that case.
                    Toast.makeText(getApplicationContext(), "No photo selected", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Finishes photo selection. The next step depends on the passcode type already stored.
     */
    class DoneClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // "None", "Pattern" and "0" (the value getPreference returns when no type has been
            // saved) all lead to the passcode-entry screen. Any other stored type skips it.
            if (getPreference("PasscodeType").equalsIgnoreCase("None")
                    || getPreference("PasscodeType").equalsIgnoreCase("Pattern")
                    || getPreference("PasscodeType").equalsIgnoreCase("0")) {
                // The "NewPasscode" extra set to "Yes" is passed to SetPhotoStarPasscodeActivity
                // so that screen is opened for entering a new passcode.
                Intent photoPasscodeIntent = new Intent(getApplicationContext(), SetPhotoStarPasscodeActivity.class);
                photoPasscodeIntent.putExtra("NewPasscode", "Yes");
                startActivity(photoPasscodeIntent);
                // Calling finish after startActivity removes this screen, so going back from the
                // passcode screen does not return here.
                finish();
            } else {
                // Writes the current PasscodeValue back unchanged. If none was saved,
                // getPreference returns "0" and "0" is stored.
                setPreference("PasscodeValue", getPreference("PasscodeValue"));
                // Only the type changes to PhotoStar; the existing passcode value is kept with the
                // new photos.
                setPreference("PasscodeType", "PhotoStar");
                finish();
            }

        }
    }

}
