/*
 * Lets the user choose one photo for each of the ten digit keys of a photo passcode and keeps
 * those choices as files. onCreate builds the keypad over a blurred wallpaper and previews
 * whatever is already stored at the ten fixed paths in photoPaths. Tapping a key builds a
 * PipRenderTask, hands it to PipTaskRunner and opens a photo selection tagged with that key's slot
 * code. resultCallback maps the code back to its slot, previews the first returned image and
 * copies it to that slot's path. The done button reads the shared "pref" preferences and either
 * starts SetPhotoPasscodeActivity to create a passcode or switches the stored passcode type to
 * Photo.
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
import android.util.Log;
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
import unnamed.GalleryImageLoader;
import unnamed.ImageActionPolicy;
import unnamed.WallpaperResources;
import unnamed.PipRenderTask;
import unnamed.PipOptions;
import unnamed.PipTaskRunner;
import unnamed.FrameSource;
import unnamed.StyleConfig;
import unnamed.DiyItem;
import unnamed.FileUtils;

public class SetPhotoActivity extends BaseActivity {

    /**
     * Only thinTypeface is applied, to the ten digit labels in onCreate.
     */
    Typeface thinTypeface, mediumTypeface, lightTypeface;
    /**
     * Passed as the image source to every PipRenderTask that the key listeners build.
     */
    FrameSource imageLoader;
    /**
     * Built once in onCreate and reused by every PipRenderTask builder, so all ten selection
     * screens share one look.
     */
    StyleConfig dialogStyle;
    PipOptions photoParams;
    ImageActionPolicy photoOptions;
    /**
     * Holds only the latest result from resultCallback, which clears it before each refill, so it
     * never gathers photos across taps.
     */
    private List<DiyItem> selectedPhotos;
    RelativeLayout digitButton1, digitButton2, digitButton3, digitButton4, digitButton5, digitButton6, digitButton7, digitButton8, digitButton9, zeroButton, doneButton;
    TextView digitText1, digitText2, digitText3, digitText4, digitText5, digitText6, digitText7, digitText8, digitText9, zeroText;
    Animation digitAnimation1, digitAnimation2, digitAnimation3, digitAnimation4, digitAnimation5, digitAnimation6, digitAnimation7, digitAnimation8, digitAnimation9, zeroAnimation;
    /**
     * Slot codes are 1000 times one more than the digit they serve: zeroButton opens with
     * firstSlotCode (1000) for slot 0, digitButton1 with secondSlotCode (2000) for slot 1, up to
     * digitButton9 with tenthSlotCode (10000) for slot 9. So code / 1000 - 1 gives the index into
     * photoPaths and the photoView number.
     */
    Integer fifthSlotCode, fourthSlotCode, thirdSlotCode, secondSlotCode, firstSlotCode, sixthSlotCode, seventhSlotCode, eighthSlotCode, ninthSlotCode, tenthSlotCode;
    /**
     * photoView0 to photoView9 show the photo stored for digits 0 to 9, matching photoPaths by
     * index.
     */
    ImageView photoView0, photoView1, photoView2, photoView3, photoView4, photoView5, photoView6, photoView7, photoView8, photoView9, bigGear, smallGear;
    RelativeLayout processLayout;
    /**
     * Overwritten on every key tap with a freshly built task, so it only ever refers to the most
     * recent selection.
     */
    PipRenderTask photoTask;

    /**
     * Reads from the private "pref" file, which writePreference and the done handler also use. A
     * missing key yields "0", so an unset Wallpaper means blur index 0 and an unset PasscodeType
     * takes the new-passcode path in DoneClickListener.
     */
    private String readPreference(String key) {
        SharedPreferences preferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
        return preferences.getString(key, "0");
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * readPreference call that follows already sees the new value.
     */
    private void writePreference(String key, String value) {
        SharedPreferences preferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The order matters: the window feature must be requested before setContentView, codes and
     * shared builders must exist before any listener can fire, and views must be found before
     * Glide loads into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Android only accepts requestWindowFeature before content is added to the window, so this
        // call has to stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_set_photo);

        // Request codes that tell the picker callback which photo slot is being filled
        firstSlotCode = 1000;
        secondSlotCode = 2000;
        thirdSlotCode = 3000;
        fourthSlotCode = 4000;
        fifthSlotCode = 5000;
        sixthSlotCode = 6000;
        seventhSlotCode = 7000;
        eighthSlotCode = 8000;
        ninthSlotCode = 9000;
        tenthSlotCode = 10000;

        // Colour settings go in as R.color resource ids except the shadow, which is given as a
        // packed colour value.
        dialogStyle = new StyleConfig.StyleConfigBuilder()
                .setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.background_app))
                .setPreviewBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.background_app))
                .setTitleBarColor(R.color.transpent)
                .setButtonColor(R.color.transpent)
                .setAccentColor(R.color.transpent)
                .setTitleTextColor(R.color.white)
                .setIconColor(R.color.transpent)
                .setShadowColor(Color.BLACK)
                .build();

        imageLoader = new GalleryImageLoader();

        // Same flags as the ImageActionPolicy built inside each key listener.
        photoOptions = new ImageActionPolicy(false, true);

         // One options object shared by all ten tasks: titles, subtitles, icons and close shown,
         // while border, hint, dragging and zoom are off.
         photoParams = new PipOptions.PipOptionsBuilder()
                .setShowBorder(false)
                .setShowTitle(true)
                .setShowSubtitle(true)
                .setShowIcon(true)
                .setShowClose(true)

                 .setShowHint(false)
                 .setEnableDrag(false)
                 .setEnableZoom(false)

                .build();

        selectedPhotos = new ArrayList<>();

        // Each key gets its own Animation instance loaded from the same anim_jump resource, rather
        // than ten views sharing one animation object.
        zeroAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        digitAnimation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        digitAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        digitAnimation3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        digitAnimation4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        digitAnimation5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        digitAnimation6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        digitAnimation7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        digitAnimation8 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        digitAnimation9 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // Background behind the keypad, filled with a blurred copy of the current lock screen
        // wallpaper.
        ImageView backgroundView = (ImageView) findViewById(R.id.PasscodeImageBlur);

        // The value "false" marks a gallery wallpaper whose file path is stored under
        // WallpaperGalleryBlur. Any other value is read as a numeric index into
        // WallpaperResources.blurResIds, so it has to parse as an int and fall inside that array.
        if (readPreference("Wallpaper").equalsIgnoreCase("false")) {

            File file = new File(readPreference("WallpaperGalleryBlur"));

            // Blur radius 25 is applied on load, and both caches are skipped so that a replaced
            // wallpaper file at the same path is read again.
            Glide.with(getApplicationContext())
                    .load(file)
                    .transform(new BlurTransformation(getApplicationContext(), 25))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(backgroundView);

        } else {
            // Example: a stored Wallpaper of "3" loads blurResIds[3]. The default "0" from
            // readPreference loads blurResIds[0].
            Glide.with(getApplicationContext())
                    .load(WallpaperResources.blurResIds[Integer.parseInt(readPreference("Wallpaper"))])
                    .transform(new BlurTransformation(getApplicationContext(), 25))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(backgroundView);
        }

        // createFromAsset reads the font files from the app's assets folder by exact file name.
        thinTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
        mediumTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");

        digitButton1 = (RelativeLayout) findViewById(R.id.BtnPasscode1);
        digitButton2 = (RelativeLayout) findViewById(R.id.BtnPasscode2);
        digitButton3 = (RelativeLayout) findViewById(R.id.BtnPasscode3);
        digitButton4 = (RelativeLayout) findViewById(R.id.BtnPasscode4);
        digitButton5 = (RelativeLayout) findViewById(R.id.BtnPasscode5);
        digitButton6 = (RelativeLayout) findViewById(R.id.BtnPasscode6);
        digitButton7 = (RelativeLayout) findViewById(R.id.BtnPasscode7);
        digitButton8 = (RelativeLayout) findViewById(R.id.BtnPasscode8);
        digitButton9 = (RelativeLayout) findViewById(R.id.BtnPasscode9);
        // The zero key is looked up separately from digits 1 to 9, and its listener is set up
        // inline further down.
        zeroButton = (RelativeLayout) findViewById(R.id.BtnPasscode0);

        digitText1 = (TextView) findViewById(R.id.TxtPasscode1);
        digitText2 = (TextView) findViewById(R.id.TxtPasscode2);
        digitText3 = (TextView) findViewById(R.id.TxtPasscode3);
        digitText4 = (TextView) findViewById(R.id.TxtPasscode4);
        digitText5 = (TextView) findViewById(R.id.TxtPasscode5);
        digitText6 = (TextView) findViewById(R.id.TxtPasscode6);
        digitText7 = (TextView) findViewById(R.id.TxtPasscode7);
        digitText8 = (TextView) findViewById(R.id.TxtPasscode8);
        digitText9 = (TextView) findViewById(R.id.TxtPasscode9);
        zeroText = (TextView) findViewById(R.id.TxtPasscode0);

        // Only the digit labels get the thin face, and the fonts are loaded above because they
        // must exist first.
        digitText1.setTypeface(thinTypeface);
        digitText2.setTypeface(thinTypeface);
        digitText3.setTypeface(thinTypeface);
        digitText4.setTypeface(thinTypeface);
        digitText5.setTypeface(thinTypeface);
        digitText6.setTypeface(thinTypeface);
        digitText7.setTypeface(thinTypeface);
        digitText8.setTypeface(thinTypeface);
        digitText9.setTypeface(thinTypeface);
        zeroText.setTypeface(thinTypeface);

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

        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);

        // Array order has to match photoPaths: entry n shows the file IMGn.jpeg, which belongs to
        // digit n.
        ImageView[] photoViews = new ImageView[]{photoView0, photoView1, photoView2, photoView3, photoView4, photoView5, photoView6, photoView7, photoView8, photoView9};

        // The count of 10 matches the length of both photoViews and photoPaths. photoPaths is a
        // field initializer, so it is already filled when onCreate runs even though it is declared
        // further down the class.
        for (int index = 0; index < 10; index++) {
            // Shows the photos saved earlier for each digit. Both caches are off because the file
            // names never change, and a cached bitmap would hide a photo copied over the same
            // path. no_photo stands in until a file loads.
            Glide.with(getApplicationContext())
                    .load(photoPaths[index])
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .placeholder(R.drawable.no_photo)
                    .into(photoViews[index]);

        }

        // Confirms the choices and leaves this screen, as handled in DoneClickListener.
        doneButton.setOnClickListener(new DoneClickListener());

        // Digit keys 1 to 8 use named inner listener classes, while 9 and 0 use anonymous
        // listeners below. Each one opens the selection with its own slot code.
        digitButton1.setOnClickListener(new Slot1ClickListener());
        digitButton2.setOnClickListener(new Slot2ClickListener());
        digitButton3.setOnClickListener(new Slot3ClickListener());
        digitButton4.setOnClickListener(new Slot4ClickListener());
        digitButton5.setOnClickListener(new Slot5ClickListener());
        digitButton6.setOnClickListener(new Slot6ClickListener());
        digitButton7.setOnClickListener(new Slot7ClickListener());
        digitButton8.setOnClickListener(new Slot8ClickListener());
        // Digit 9 opens with tenthSlotCode (10000), which resultCallback sends to photoView9 and
        // IMG9.jpeg.
        digitButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new task is built on each tap from the shared loader, style and options, with
                // a fresh ImageActionPolicy.
                photoTask = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, dialogStyle)
                                .setOptions(photoParams)
                                .setActionPolicy(new ImageActionPolicy(false, true))
                                .build();

                // The runner is given the new task before open is called with the slot code.
                PipTaskRunner.init(photoTask);

                // The code passed here comes back as the code argument of resultCallback.onSuccess
                // or onError, which is how the result finds its slot.
                PipTaskRunner.open(tenthSlotCode, resultCallback);

                // The jump animation starts on tap, right after the selection is opened, not after
                // it returns.
                digitButton9.startAnimation(digitAnimation9);
            }
        });

        // Zero uses firstSlotCode (1000), so its photo goes to photoView0 and IMG0.jpeg.
        zeroButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                photoTask = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, dialogStyle)
                        .setOptions(photoParams)
                        .setActionPolicy(new ImageActionPolicy(false, true))
                        .build();

                PipTaskRunner.init(photoTask);

                // firstSlotCode belongs to zero, not to digit 1, because slot index equals digit
                // and zero has index 0.
                PipTaskRunner.open(firstSlotCode, resultCallback);

                zeroButton.startAnimation(zeroAnimation);
            }
        });

    }

    /**
     * Created when the activity object is built, before onCreate, so every key listener can pass
     * it to PipTaskRunner.open. Both callbacks show results on screen, so they rely on being
     * called while the activity is alive.
     */
    private PipTaskRunner.PipTaskListener resultCallback = new PipTaskRunner.PipTaskListener() {

        @Override
        public void onSuccess(int code, List<DiyItem> result) {

            // A null result is ignored with no message. A non-null list is expected to hold at
            // least one item, because every branch reads index 0.
            if (result != null) {

                // Replacing the contents means get(0) always refers to the newest selection, not
                // to one from an earlier tap.
                selectedPhotos.clear();
                selectedPhotos.addAll(result);

                // code is an int, so comparing it with an Integer field unboxes the field and
                // compares values, not references.
                if (code == firstSlotCode) {

                    // Only the first returned item is used, and any further items are dropped.
                    DiyItem getItem = selectedPhotos.get(0);

                    // The preview loads straight from the picked image's path, not from the copy
                    // below, so it appears even before the copy finishes.
                    Glide.with(getApplicationContext())
                            .load(getItem.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView0);

                    // Copies the picked file over IMG0.jpeg, which the loop in onCreate reads the
                    // next time the screen opens. A failed copy is only printed, and the preview
                    // above has already changed, so the screen can show a photo that was not
                    // saved.
                    try {
                        FileUtils.copyFile(new File(selectedPhotos.get(0).getPath()), new File(photoPaths[0]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (code == secondSlotCode) {

                    // Slot code 2000 comes from digitButton1, and photoView1 and photoPaths[1]
                    // hold digit 1's photo.
                    DiyItem getItem = selectedPhotos.get(0);

                    Glide.with(getApplicationContext())
                            .load(getItem.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView1);
                    
                    // The same copy as in slot 0, this time to IMG1.jpeg. If it fails, the stack
                    // trace is printed and the callback goes on.
                    try {
                        FileUtils.copyFile(new File(getItem.getPath().toString()), new File(photoPaths[1]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (code == thirdSlotCode) {

                    // Code 3000 comes from digitButton2, so the image goes to photoView2 and
                    // photoPaths[2].
                    DiyItem getItem = selectedPhotos.get(0);

                    Glide.with(getApplicationContext())
                            .load(getItem.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView2);
                    try {
                        FileUtils.copyFile(new File(getItem.getPath().toString()), new File(photoPaths[2]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (code == fourthSlotCode) {

                    // Code 4000 comes from digitButton3, so index 3 is used for both the view and
                    // the stored file.
                    DiyItem getItem = selectedPhotos.get(0);

                    Glide.with(getApplicationContext())
                            .load(getItem.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView3);

                    try {
                        FileUtils.copyFile(new File(getItem.getPath().toString()), new File(photoPaths[3]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (code == fifthSlotCode) {

                    // Code 5000 comes from digitButton4, so this branch writes photoView4 and
                    // IMG4.jpeg.
                    DiyItem getItem = selectedPhotos.get(0);

                    Glide.with(getApplicationContext())
                            .load(getItem.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView4);

                    try {
                        FileUtils.copyFile(new File(getItem.getPath().toString()), new File(photoPaths[4]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (code == sixthSlotCode) {

                    // Code 6000 comes from digitButton5, so 6000 / 1000 - 1 = 5 selects photoView5
                    // and photoPaths[5].
                    DiyItem getItem = selectedPhotos.get(0);

                    Glide.with(getApplicationContext())
                            .load(getItem.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView5);

                    try {
                        FileUtils.copyFile(new File(getItem.getPath().toString()), new File(photoPaths[5]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (code == seventhSlotCode) {

                    // Code 7000 comes from digitButton6, which gives slot index 6.
                    DiyItem getItem = selectedPhotos.get(0);

                    Glide.with(getApplicationContext())
                            .load(getItem.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView6);

                    try {
                        FileUtils.copyFile(new File(getItem.getPath().toString()), new File(photoPaths[6]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (code == eighthSlotCode) {

                    // Code 8000 comes from digitButton7, which gives slot index 7.
                    DiyItem getItem = selectedPhotos.get(0);

                    Glide.with(getApplicationContext())
                            .load(getItem.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView7);

                    try {
                        FileUtils.copyFile(new File(getItem.getPath().toString()), new File(photoPaths[7]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (code == ninthSlotCode) {

                    // Code 9000 comes from digitButton8, which gives slot index 8.
                    DiyItem getItem = selectedPhotos.get(0);

                    Glide.with(getApplicationContext())
                            .load(getItem.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView8);

                    try {
                        FileUtils.copyFile(new File(getItem.getPath().toString()), new File(photoPaths[8]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (code == tenthSlotCode) {

                    // Code 10000 comes from digitButton9, the last slot, index 9.
                    DiyItem getItem = selectedPhotos.get(0);

                    Glide.with(getApplicationContext())
                            .load(getItem.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView9);

                    try {
                        FileUtils.copyFile(new File(getItem.getPath().toString()), new File(photoPaths[9]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }else {

                    // Reached only when the code matches none of the ten slot codes, for example a
                    // code that this class never passed to open.
                    Toast.makeText(getApplicationContext(),"No photo selected", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Errors from any slot are handled the same way: the runner's message is shown as a toast
        // and nothing is previewed or copied.
        @Override
        public void onError(int code, String message) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * One fixed file per digit inside the .lockscreentemp folder at the root of external storage,
     * indexed by digit. Because these are field initializers, they run when the activity is
     * constructed, before onCreate loads them.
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
     * Finishes photo selection and decides whether a passcode still has to be created before the
     * photo type can be used.
     */
    class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Without an existing passcode, a new one is set up first; otherwise the current value is kept
            if (readPreference("PasscodeType").equalsIgnoreCase("None") || readPreference("PasscodeType").equalsIgnoreCase("Pattern") || readPreference("PasscodeType").equalsIgnoreCase("0")) {

                // NewPasscode "Yes" is passed as an extra for the next screen to read. This screen
                // then finishes, so going back does not return here.
                Intent intent = new Intent(getApplicationContext(), SetPhotoPasscodeActivity.class);
                intent.putExtra("NewPasscode", "Yes");
                startActivity(intent);

                finish();

            }else {

                // Logs on this branch, which covers every stored type other than None, Pattern or
                // the default "0".
                Log.e("Pin","Pin");

                // Writes the stored value back unchanged, so the existing passcode digits survive
                // while the type switches to Photo. Example: type "Pin" with value "1234" leaves
                // "1234" and sets the type to "Photo". An unset value would be written back as
                // "0".
                writePreference("PasscodeValue", readPreference("PasscodeValue"));
                writePreference("PasscodeType", "Photo");

                finish();

            }
        }
    }

    /**
     * Digit 8 opens with ninthSlotCode (9000). Each SlotN listener serves digitButtonN and passes
     * the slot code one position higher, because firstSlotCode belongs to zero.
     */
    class Slot8ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            photoTask = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, dialogStyle)
                    .setOptions(photoParams)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();

            // As in the other listeners, the task built just above is given to the runner before
            // the selection opens.
            PipTaskRunner.init(photoTask);

            PipTaskRunner.open(ninthSlotCode, resultCallback);

            digitButton8.startAnimation(digitAnimation8);
        }
    }

    /**
     * Digit 7 opens with eighthSlotCode (8000), which resultCallback sends to photoView7 and
     * IMG7.jpeg.
     */
    class Slot7ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            photoTask = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, dialogStyle)
                    .setOptions(photoParams)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();

            PipTaskRunner.init(photoTask);

            PipTaskRunner.open(eighthSlotCode, resultCallback);

            digitButton7.startAnimation(digitAnimation7);
        }
    }

    /**
     * Digit 6 opens with seventhSlotCode (7000), which fills photoView6 and IMG6.jpeg.
     */
    class Slot6ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            photoTask = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, dialogStyle)
                    .setOptions(photoParams)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();

            PipTaskRunner.init(photoTask);

            PipTaskRunner.open(seventhSlotCode, resultCallback);

            digitButton6.startAnimation(digitAnimation6);
        }
    }

    /**
     * Digit 5 opens with sixthSlotCode (6000), which fills photoView5 and IMG5.jpeg.
     */
    class Slot5ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            photoTask = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, dialogStyle)
                    .setOptions(photoParams)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();

            PipTaskRunner.init(photoTask);

            PipTaskRunner.open(sixthSlotCode, resultCallback);

            digitButton5.startAnimation(digitAnimation5);
        }
    }

    /**
     * Digit 4 opens with fifthSlotCode (5000), which fills photoView4 and IMG4.jpeg.
     */
    class Slot4ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            photoTask = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, dialogStyle)
                    .setOptions(photoParams)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();

            PipTaskRunner.init(photoTask);

            PipTaskRunner.open(fifthSlotCode, resultCallback);

            digitButton4.startAnimation(digitAnimation4);
        }
    }

    /**
     * Digit 3 opens with fourthSlotCode (4000), which fills photoView3 and IMG3.jpeg.
     */
    class Slot3ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            photoTask = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, dialogStyle)
                    .setOptions(photoParams)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();

            PipTaskRunner.init(photoTask);

            PipTaskRunner.open(fourthSlotCode, resultCallback);

            digitButton3.startAnimation(digitAnimation3);
        }
    }

    /**
     * Digit 2 opens with thirdSlotCode (3000), which fills photoView2 and IMG2.jpeg.
     */
    class Slot2ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            photoTask = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, dialogStyle)
                    .setOptions(photoParams)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();

            PipTaskRunner.init(photoTask);

            PipTaskRunner.open(thirdSlotCode, resultCallback);

            digitButton2.startAnimation(digitAnimation2);
        }
    }

    /**
     * Digit 1 opens with secondSlotCode (2000), not firstSlotCode, because 1000 is reserved for
     * zero. Its result fills photoView1 and IMG1.jpeg.
     */
    class Slot1ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            photoTask = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, dialogStyle)
                    .setOptions(photoParams)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();

            PipTaskRunner.init(photoTask);

            PipTaskRunner.open(secondSlotCode, resultCallback);

            // Each key animates with its own Animation instance, here digitAnimation1.
            digitButton1.startAnimation(digitAnimation1);
        }
    }
}
