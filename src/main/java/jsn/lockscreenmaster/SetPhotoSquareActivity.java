/*
 * Lets the user fill ten photo slots for a photo-square lock screen, showing a blurred wallpaper
 * behind the grid. Each slot button builds a fresh picker task, hands it to PipTaskRunner and
 * opens it with that slot's request code. The shared photoSelectionCallback uses the returned code
 * to pick the preview view and the fixed temporary file to update. Pressing done either keeps the
 * stored passcode and marks the type as PhotoSquare, or opens SetPhotoSquarePasscodeActivity to
 * create a new passcode; both paths read and write the "pref" SharedPreferences file.
 */
package jsn.lockscreenmaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import unnamed.PipOptions;
import unnamed.PipRenderTask;
import unnamed.PipTaskRunner;
import unnamed.StyleConfig;
import unnamed.WallpaperResources;

public class SetPhotoSquareActivity extends BaseActivity {

    /**
     * Shared styling handed to every picker task built in the slot listeners, so all ten pickers
     * look the same.
     */
    StyleConfig themeConfig;
    FrameSource imageLoader;
    PipOptions photoDisplayOptions;
    ImageActionPolicy photoOptions;
    /**
     * Overwritten on every slot tap, so it only ever holds the task for the most recent picker
     * that was opened.
     */
    PipRenderTask photoRequest;
    /**
     * Index i is the file for slot i (IMG0 for slot 0 up to IMG9 for slot 9). onCreate reads these
     * files to show existing previews, and onSuccess overwrites them when a new photo is picked.
     * The leading dot in the folder name follows the Unix convention for a hidden directory.
     */
    String[] tempPhotoPaths = {Environment.getExternalStorageDirectory()
            + File.separator + ".lockscreentemp" + File.separator + "IMG0.jpeg",Environment.getExternalStorageDirectory()
            + File.separator + ".lockscreentemp" + File.separator + "IMG1.jpeg",Environment.getExternalStorageDirectory()
            + File.separator + ".lockscreentemp" + File.separator + "IMG2.jpeg",Environment.getExternalStorageDirectory()
            + File.separator + ".lockscreentemp" + File.separator + "IMG3.jpeg",Environment.getExternalStorageDirectory()
            + File.separator + ".lockscreentemp" + File.separator + "IMG4.jpeg",Environment.getExternalStorageDirectory()
            + File.separator + ".lockscreentemp" + File.separator + "IMG5.jpeg",Environment.getExternalStorageDirectory()
            + File.separator + ".lockscreentemp" + File.separator + "IMG6.jpeg",Environment.getExternalStorageDirectory()
            + File.separator + ".lockscreentemp" + File.separator + "IMG7.jpeg",Environment.getExternalStorageDirectory()
            + File.separator + ".lockscreentemp" + File.separator + "IMG8.jpeg",Environment.getExternalStorageDirectory()
            + File.separator + ".lockscreentemp" + File.separator + "IMG9.jpeg"};

    /**
     * One code per slot. onSuccess compares the incoming int against these (auto-unboxing), so the
     * values must stay distinct or two slots would share a branch.
     */
    Integer zeroRequestCode,oneRequestCode,twoRequestCode,threeRequestCode,fourRequestCode,fiveRequestCode,sixRequestCode,sevenRequestCode,eightRequestCode,nineRequestCode;


    /**
     * photo0 to photo9 are the slot previews; their digit matches the index into tempPhotoPaths.
     */
    ImageView smallGear,bigGear,photo0,photo1,photo2,photo3,photo4,photo5,photo6,photo7,photo8,photo9;
    /**
     * Receives the picker result on each success. It is cleared first, so it only ever holds the
     * latest selection.
     */
    private List<DiyItem> selectedPhotos;
    RelativeLayout button1Layout,button2Layout,button3Layout,button4Layout,button5Layout,button6Layout,button7Layout,button8Layout,button9Layout,button0Layout,doneLayout,processLayout;
    Animation button1Animation,button2Animation,button3Animation,button4Animation,button5Animation,button6Animation,button7Animation,button8Animation,button9Animation,button0Animation;
    TextView text0,text1,text2,text3,text4,text5,text6,text7,text8,text9;
    Typeface thinTypeface,mediumTypeface,lightTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, which is why the
        // no-title and fullscreen setup comes ahead of layout inflation.
        super.onCreate(savedInstanceState);

        // Android throws if requestWindowFeature is called after content has been added, so this
        // call has to stay above setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_set_square_photo);

        // Request codes, one per photo slot
        zeroRequestCode = 1000;
        // Codes step by 1000: slot n uses (n+1)*1000. Slot 0 gets 1000, slot 3 gets 4000 and slot
        // 9 gets 10000.
        oneRequestCode = 2000;
        twoRequestCode = 3000;
        threeRequestCode = 4000;
        fourRequestCode = 5000;
        fiveRequestCode = 6000;
        sixRequestCode = 7000;
        sevenRequestCode = 8000;
        eightRequestCode = 9000;
        nineRequestCode = 10000;

        // Background, check, title and divider colors are transparent, icons are white and the
        // shadow is black, so the picker sits over the app background drawable.
        themeConfig = new StyleConfig.StyleConfigBuilder().setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.background_app)).setPreviewBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.background_app))
                .setCheckColor(R.color.transpent).setBackgroundColor(R.color.transpent).setTitleTextColor(R.color.transpent).setIconColor(R.color.white)
                .setDividerColor(R.color.transpent).setShadowColor(android.graphics.Color.BLACK).build();

        imageLoader = new GalleryImageLoader();
        photoOptions = new ImageActionPolicy(false, true);
        // Options for every picker: square crop with rounded corners and a border, animation on,
        // and no grid, rotation or zoom.
        photoDisplayOptions = new PipOptions.PipOptionsBuilder()
                .setShowGrid(false).setShowBorder(true).setRoundCorners(true).setSquareCrop(true).setAnimate(true)
                .setRotateEnabled(false).setRecycleBitmap(false).setEnableZoom(false).build();

        // Created once here and reused by the callback for the life of the activity.
        selectedPhotos = new ArrayList<DiyItem>();

        // Full-screen target for the blurred wallpaper loaded just below.
        ImageView imageView = (ImageView) findViewById(R.id.PasscodeImageBlur);

        // Animations
        button0Animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        // Each button gets its own Animation object loaded from the same jump resource, rather
        // than all buttons sharing one instance.
        button1Animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        button2Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button3Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button4Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button5Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button6Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button7Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button8Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        button9Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // Load the blurred wallpaper as background
        if(getPreference("Wallpaper").equalsIgnoreCase("false")) {
            // A "Wallpaper" value of "false" means a gallery wallpaper is in use. Its blurred copy
            // is loaded from the file path stored under WallpaperGalleryBlur, and both caches are
            // disabled so a file replaced at that same path is read again.
            Glide.with(getApplicationContext()).load(new File(getPreference("WallpaperGalleryBlur"))).transform(new BlurTransformation(getApplicationContext(), 25)).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
        }
        else{
            // Otherwise "Wallpaper" holds an index into blurResIds. A missing key reads as "0" and
            // picks index 0; a value that is neither "false" nor a number makes parseInt throw
            // NumberFormatException.
            Glide.with(getApplicationContext()).load(WallpaperResources.blurResIds[Integer.parseInt(getPreference("Wallpaper"))]).transform(new BlurTransformation(getApplicationContext(),25)).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
        }

        // Fonts
        thinTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
        // Typefaces are loaded from the app's assets folder by file name.
        mediumTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");

        // Initialization of Views
        button1Layout = (RelativeLayout) findViewById(R.id.BtnPasscode1);
        // Buttons for slots 1 to 9 and 0; the listeners attached further down open the picker for
        // the matching slot.
        button2Layout = (RelativeLayout) findViewById(R.id.BtnPasscode2);
        button3Layout = (RelativeLayout) findViewById(R.id.BtnPasscode3);
        button4Layout = (RelativeLayout) findViewById(R.id.BtnPasscode4);
        button5Layout = (RelativeLayout) findViewById(R.id.BtnPasscode5);
        button6Layout = (RelativeLayout) findViewById(R.id.BtnPasscode6);
        button7Layout = (RelativeLayout) findViewById(R.id.BtnPasscode7);
        button8Layout = (RelativeLayout) findViewById(R.id.BtnPasscode8);
        button9Layout = (RelativeLayout) findViewById(R.id.BtnPasscode9);
        button0Layout = (RelativeLayout) findViewById(R.id.BtnPasscode0);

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

        // All ten slot labels use the thin face.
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


        // Preview views are looked up in slot order 0 to 9 so the array built below lines up with
        // tempPhotoPaths.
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

        // Done button; its listener decides between keeping the current passcode and creating a
        // new one.
        doneLayout = (RelativeLayout) findViewById(R.id.img_done);
        processLayout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);

        // Array position i pairs with tempPhotoPaths[i], so the loop can fill every preview by
        // index.
        ImageView[] photos = {photo0,photo1,photo2,photo3,photo4,photo5,photo6,photo7,photo8,photo9};

        // Shows each slot's saved temp file. The no_photo placeholder appears until a load
        // completes, for example when the file does not exist yet. Caches are off because the same
        // paths are rewritten after each pick.
        for(int i =0;i<10;i++){
            Glide.with(getApplicationContext()).load(tempPhotoPaths[i]).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(photos[i]);
        }

        // Done is the only way out of this screen in the shown code other than the system back
        // action.
        doneLayout.setOnClickListener(new DoneClickListener());

        // Slots 1 to 8 use named inner listener classes and slots 9 and 0 use anonymous ones; all
        // follow the same build, init, open and animate sequence.
        button1Layout.setOnClickListener(new PasscodeButton1ClickListener());

        button2Layout.setOnClickListener(new PasscodeButton2ClickListener());

        button3Layout.setOnClickListener(new PasscodeButton3ClickListener());

        button4Layout.setOnClickListener(new PasscodeButton4ClickListener());

        button5Layout.setOnClickListener(new PasscodeButton5ClickListener());

        button6Layout.setOnClickListener(new PasscodeButton6ClickListener());

        button7Layout.setOnClickListener(new PasscodeButton7ClickListener());

        button8Layout.setOnClickListener(new PasscodeButton8ClickListener());

        button9Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is built on every tap and passed to init before open, so the runner
                // works with the current task for this slot.
                photoRequest = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, themeConfig).setOptions(photoDisplayOptions).setActionPolicy(new ImageActionPolicy(false,true)).build();
                PipTaskRunner.init(photoRequest);
                // The code sent here is what onSuccess must match to route the result to photo9
                // and IMG9.
                PipTaskRunner.open(nineRequestCode,photoSelectionCallback);
                button9Layout.startAnimation(button9Animation);
            }
        });

        button0Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as the other slots, except that zeroRequestCode routes the result
                // to photo0 and tempPhotoPaths[0].
                photoRequest = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, themeConfig).setOptions(photoDisplayOptions).setActionPolicy(new ImageActionPolicy(false,true)).build();
                PipTaskRunner.init(photoRequest);
                PipTaskRunner.open(zeroRequestCode,photoSelectionCallback);
                // The jump animation plays on the tapped button while the picker is opening.
                button0Layout.startAnimation(button0Animation);
            }
        });
    }

    /**
     * Opens the picker for slot 1. Request code 2000 leads onSuccess to photo1 and IMG1.
     */
    class PasscodeButton1ClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // Builds the task with the shared loader, style and display options, plus a new
            // ImageActionPolicy(false, true).
            photoRequest = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, themeConfig).setOptions(photoDisplayOptions).setActionPolicy(new ImageActionPolicy(false,true)).build();
            PipTaskRunner.init(photoRequest);
            PipTaskRunner.open(oneRequestCode,photoSelectionCallback);
            button1Layout.startAnimation(button1Animation);
        }
    }

    /**
     * Slot 2: code 3000, preview photo2, file IMG2.
     */
    class PasscodeButton2ClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            photoRequest = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, themeConfig).setOptions(photoDisplayOptions).setActionPolicy(new ImageActionPolicy(false,true)).build();
            PipTaskRunner.init(photoRequest);
            PipTaskRunner.open(twoRequestCode,photoSelectionCallback);
            button2Layout.startAnimation(button2Animation);
        }
    }

    /**
     * Slot 3: code 4000, preview photo3, file IMG3. For example, tapping BtnPasscode3 sends 4000,
     * so onSuccess takes the threeRequestCode branch.
     */
    class PasscodeButton3ClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            photoRequest = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, themeConfig).setOptions(photoDisplayOptions).setActionPolicy(new ImageActionPolicy(false,true)).build();
            PipTaskRunner.init(photoRequest);
            PipTaskRunner.open(threeRequestCode,photoSelectionCallback);
            button3Layout.startAnimation(button3Animation);
        }
    }

    /**
     * Slot 4: code 5000, preview photo4, file IMG4.
     */
    class PasscodeButton4ClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            photoRequest = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, themeConfig).setOptions(photoDisplayOptions).setActionPolicy(new ImageActionPolicy(false,true)).build();
            PipTaskRunner.init(photoRequest);
            PipTaskRunner.open(fourRequestCode,photoSelectionCallback);
            button4Layout.startAnimation(button4Animation);
        }
    }

    /**
     * Slot 5: code 6000, preview photo5, file IMG5.
     */
    class PasscodeButton5ClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            photoRequest = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, themeConfig).setOptions(photoDisplayOptions).setActionPolicy(new ImageActionPolicy(false,true)).build();
            PipTaskRunner.init(photoRequest);
            PipTaskRunner.open(fiveRequestCode,photoSelectionCallback);
            button5Layout.startAnimation(button5Animation);
        }
    }

    /**
     * Slot 6: code 7000, preview photo6, file IMG6.
     */
    class PasscodeButton6ClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            photoRequest = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, themeConfig).setOptions(photoDisplayOptions).setActionPolicy(new ImageActionPolicy(false,true)).build();
            PipTaskRunner.init(photoRequest);
            PipTaskRunner.open(sixRequestCode,photoSelectionCallback);
            button6Layout.startAnimation(button6Animation);
        }
    }

    /**
     * Slot 7: code 8000, preview photo7, file IMG7.
     */
    class PasscodeButton7ClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            photoRequest = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, themeConfig).setOptions(photoDisplayOptions).setActionPolicy(new ImageActionPolicy(false,true)).build();
            PipTaskRunner.init(photoRequest);
            PipTaskRunner.open(sevenRequestCode,photoSelectionCallback);
            button7Layout.startAnimation(button7Animation);
        }
    }

    /**
     * Slot 8: code 9000, preview photo8, file IMG8.
     */
    class PasscodeButton8ClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            photoRequest = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, themeConfig).setOptions(photoDisplayOptions).setActionPolicy(new ImageActionPolicy(false,true)).build();
            PipTaskRunner.init(photoRequest);
            PipTaskRunner.open(eightRequestCode,photoSelectionCallback);
            button8Layout.startAnimation(button8Animation);
        }
    }

    /**
     * One listener serves all ten slots, so the request code is the only thing that tells slots
     * apart inside it.
     */
    private PipTaskRunner.PipTaskListener photoSelectionCallback = new PipTaskRunner.PipTaskListener() {
        @Override
        public void onError(int requestCode, String message) {
            // Shows the runner's error text as a short toast; no slot or file changes.
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int requestCode, List<DiyItem> items) {

            // A null result leaves the previews, the files and selectedPhotos untouched.
            if(items != null) {
                // Clearing before addAll keeps only the current result, so get(0) below always
                // reads the photo just picked.
                selectedPhotos.clear();
                selectedPhotos.addAll(items);
                // Each branch expects at least one item and uses only the first. It shows that
                // photo in the slot's view, then copies it to the slot's temp file.
                if (requestCode == zeroRequestCode) {
                    DiyItem item = selectedPhotos.get(0);
                    // The preview loads from the original path, not the copy, so it appears even
                    // if the copy below fails.
                    Glide.with(getApplicationContext()).load(item.getPath().toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(photo0);

                    try {
                        // Overwrites IMG0 with the picked file. On IOException the trace is
                        // printed and the old file stays, while the preview already shows the new
                        // photo.
                        FileUtils.copyFile(new File(selectedPhotos.get(0).getPath()), new File(tempPhotoPaths[0]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(requestCode == oneRequestCode){
                    DiyItem item = selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(item.getPath().toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(photo1);

                    try {
                        // Same copy as slot 0, with the path taken from the local item; here the
                        // source path goes through toString.
                        FileUtils.copyFile(new File(item.getPath().toString()), new File(tempPhotoPaths[1]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(requestCode == twoRequestCode){

                    DiyItem item = selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(item.getPath().toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(photo2);

                    try {
                        // Copies into tempPhotoPaths[2]; failures are printed and otherwise
                        // ignored.
                        FileUtils.copyFile(new File(item.getPath().toString()), new File(tempPhotoPaths[2]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }else if(requestCode == threeRequestCode){

                    DiyItem item = selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(item.getPath().toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(photo3);

                    try {
                        // Copies into tempPhotoPaths[3]; failures are printed and otherwise
                        // ignored.
                        FileUtils.copyFile(new File(item.getPath().toString()), new File(tempPhotoPaths[3]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }else if(requestCode == fourRequestCode){

                    DiyItem item = selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(item.getPath().toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(photo4);

                    try {
                        // Copies into tempPhotoPaths[4]; failures are printed and otherwise
                        // ignored.
                        FileUtils.copyFile(new File(item.getPath().toString()), new File(tempPhotoPaths[4]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }else if(requestCode == fiveRequestCode){

                    DiyItem item = selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(item.getPath().toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(photo5);

                    try {
                        // Copies into tempPhotoPaths[5]; failures are printed and otherwise
                        // ignored.
                        FileUtils.copyFile(new File(item.getPath().toString()), new File(tempPhotoPaths[5]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }else if(requestCode == sixRequestCode){

                    DiyItem item = selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(item.getPath().toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(photo6);

                    try {
                        // Copies into tempPhotoPaths[6]; failures are printed and otherwise
                        // ignored.
                        FileUtils.copyFile(new File(item.getPath().toString()), new File(tempPhotoPaths[6]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }else if(requestCode == sevenRequestCode){

                    DiyItem item = selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(item.getPath().toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(photo7);

                    try {
                        // Copies into tempPhotoPaths[7]; failures are printed and otherwise
                        // ignored.
                        FileUtils.copyFile(new File(item.getPath().toString()), new File(tempPhotoPaths[7]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }else if(requestCode == eightRequestCode){

                    DiyItem item = selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(item.getPath().toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(photo8);

                    try {
                        // Copies into tempPhotoPaths[8]; failures are printed and otherwise
                        // ignored.
                        FileUtils.copyFile(new File(item.getPath().toString()), new File(tempPhotoPaths[8]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }else if(requestCode == nineRequestCode){

                    DiyItem item = selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(item.getPath().toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().placeholder(R.drawable.no_photo).into(photo9);

                    try {
                        // Copies into tempPhotoPaths[9]; failures are printed and otherwise
                        // ignored.
                        FileUtils.copyFile(new File(item.getPath().toString()), new File(tempPhotoPaths[9]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else{
                    // Reached only when the code matches none of the ten slot codes, for example
                    // 11000. No file or preview is changed.
                    Toast.makeText(getApplicationContext(),"No photo selected",Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Runs when the user confirms the grid, after the slot photos have been copied into the temp
     * files.
     */
    class DoneClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // A missing PasscodeType reads as "0" and is treated like "None" or "Pattern"
            // (case-insensitive): all three lead to creating a new passcode. Any other stored type
            // keeps the existing passcode value.
            if(!getPreference("PasscodeType").equalsIgnoreCase("None") && !getPreference("PasscodeType").equalsIgnoreCase("Pattern") && !getPreference("PasscodeType").equalsIgnoreCase("0")){
                // Writes back the value already stored. If no value was stored, getPreference
                // returns "0", so "0" gets saved.
                setPreference("PasscodeValue",getPreference("PasscodeValue"));
                // Switching the type to PhotoSquare here means the current passcode value is
                // reused with the new photo grid.
                setPreference("PasscodeType","PhotoSquare");
                finish();
            }else{
                // The "NewPasscode" = "Yes" extra is passed to the passcode screen started next.
                Intent intent = new Intent(getApplicationContext(), SetPhotoSquarePasscodeActivity.class);
                intent.putExtra("NewPasscode","Yes");
                startActivity(intent);
                // Finishing right after startActivity keeps this screen out of the back stack.
                finish();
            }
        }
    }


    /**
     * Writes to the private "pref" file. apply() commits to memory at once and saves to disk in
     * the background, so a read right after in this process already sees the new value.
     */
    private void setPreference(String key, String value){
        SharedPreferences sharedPreferences = getSharedPreferences("pref",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        editor.apply();
    }

    /**
     * Missing keys come back as "0", which callers rely on: the Wallpaper index falls back to 0
     * and a missing PasscodeType counts as no passcode.
     */
    private String getPreference(String key){
        SharedPreferences sharedPreferences = getSharedPreferences("pref",Context.MODE_PRIVATE);
        return sharedPreferences.getString(key,"0");
    }
}
