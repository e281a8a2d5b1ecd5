/*
 * Lets the user pick one photo for each of the ten passcode digits, then either sends them on to
 * set up a passcode or switches the stored passcode type to PhotoBigStar. onCreate draws a blurred
 * background from the saved wallpaper preference. It also shows any photo already saved at each
 * digit's fixed file path and wires every digit button to open the image picker with that digit's
 * own request code. All ten pickers report to one shared listener, which uses the request code to
 * choose which slot to refresh and which fixed path to copy the picked file to. Preferences live
 * in the private "pref" store, read and written through two small helpers, and the done button
 * reads PasscodeType there to choose its branch.
 */
package jsn.lockscreenmaster;

import android.app.Activity;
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
import unnamed.PipOptions;
import unnamed.PipRenderTask;
import unnamed.PipTaskRunner;
import unnamed.StyleConfig;
import unnamed.WallpaperResources;

public class SetPhotoBigStarActivity extends BaseActivity{

	/**
	 * Loaded from assets in onCreate; the thin face is the one set on the ten digit labels.
	 */
	Typeface thinTypeface,mediumTypeface,lightTypeface;
	/**
	 * Digit keys named by the number they stand for; each one opens the picker for its own digit.
	 */
	RelativeLayout oneButton,twoButton,threeButton,fourButton,fiveButton,sixButton,sevenButton,eightButton,nineButton,zeroButton;
	TextView oneLabel,twoLabel,threeLabel,fourLabel,fiveLabel,sixLabel,sevenLabel,eightLabel,nineLabel,zeroLabel;
	/**
	 * photoSlotN previews the photo for digit N and pairs with photoPaths[N], both in onCreate and
	 * in the picker listener.
	 */
	ImageView photoSlot0,photoSlot1,photoSlot2,photoSlot3,photoSlot4,photoSlot5,photoSlot6,photoSlot7,photoSlot8,photoSlot9;
	RelativeLayout doneButton,processLayout;
	ImageView bigGearImage,smallGearImage;
    /**
     * One Animation per digit button, all loaded from the same jump resource, so each button runs
     * its own instance rather than sharing one object's timing state.
     */
    Animation oneAnimation,twoAnimation,threeAnimation,fourAnimation,fiveAnimation,sixAnimation,sevenAnimation,eightAnimation,nineAnimation,zeroAnimation;

	/**
	 * Fixed per-digit file locations in the hidden .lockscreentemp folder on external storage:
	 * index i is the photo for digit i, so IMG0.jpeg is digit 0 and IMG9.jpeg is digit 9. onCreate
	 * loads these for display and the picker listener overwrites them, so both depend on this
	 * index-to-digit order.
	 */
	String photoPaths[] = {Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG0.jpeg",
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
	 * Returns "0" when the key is missing, and callers treat "0" as unset: a missing PasscodeType
	 * sends the user to passcode setup, and a missing Wallpaper selects blurResIds[0].
	 */
	private String readPreference(String k) {
		SharedPreferences p = getSharedPreferences("pref", Activity.MODE_PRIVATE);
		return p.getString(k, "0");
	}
	
	/**
	 * apply updates the in-memory preferences at once and writes to disk in the background, so a
	 * readPreference straight after sees the new value.
	 */
	private void writePreference(String k, String v) {
		SharedPreferences p = getSharedPreferences("pref", Activity.MODE_PRIVATE);
		SharedPreferences.Editor E = p.edit();
		E.putString(k, v);
		E.apply();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView; Android rejects window
		// features requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_set_big_star_photo);

		// Digit d gets (d + 1) * 1000, for example digit 3 gets 4000. The values only need to be
		// distinct, because the listener compares incoming codes against these same fields.
		zeroRequestCode = 1000;
		oneRequestCode = 2000;
		twoRequestCode = 3000;
		threeRequestCode = 4000;
		fourRequestCode = 5000;
		fiveRequestCode = 6000;
		sixRequestCode = 7000;
		sevenRequestCode = 8000;
		eightRequestCode = 9000;
		nineRequestCode = 10000;

        // One shared style for every picker task built by the digit buttons.
        pickerStyle = new StyleConfig.StyleConfigBuilder()
                .setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.background_app))
                .setPreviewBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.background_app))
                .setOverlayColor(R.color.transpent)
                .setBackgroundColor(R.color.transpent)
                .setTitleTextColor(R.color.transpent)
                .setIconColor(R.color.white)
                .setDividerColor(R.color.transpent)
                .setShadowColor(Color.BLACK)
                .build();

        // Shared by every picker task; each button click passes this same loader to the builder.
        imageLoader = new GalleryImageLoader();
        actionPolicy = new ImageActionPolicy(false, true);


        // Single selection with cropping, which is why the listener only ever reads the first
        // returned item.
        pickerOptions = new PipOptions.PipOptionsBuilder()
				.setCameraEnabled(false)
				.allowVideo(true)
				.setShowGif(true)
				.setEnableFolders(true)
				.setCropEnabled(true)
				.showHidden(false)
				.setMultiSelect(false)
				.setPreviewEnabled(false)
				.build();

        // Created before any button is wired, so the list exists before the listener can first be
        // called.
        selectedPhotos = new ArrayList<>();

        zeroAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        oneAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        twoAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        threeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        fourAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        fiveAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        sixAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        sevenAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        eightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        nineAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
		
		ImageView blurImage = (ImageView) findViewById(R.id.PasscodeImageBlur);
		// "false" means the wallpaper is a gallery image whose file path is stored under
		// WallpaperGalleryBlur; any other value is read as an index into the built-in blurred
		// wallpapers.
		String wallpaperValue = readPreference("Wallpaper");
		if (wallpaperValue.equalsIgnoreCase("false")) {
            // Caching is off, so a gallery file rewritten at the same path is read again rather
            // than served stale from cache.
            Glide.with(getApplicationContext())
                    .load(new File(readPreference("WallpaperGalleryBlur")))
                    .transform(new BlurTransformation(getApplicationContext(), 25))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(blurImage);
		} else {
            // The preference is parsed as an array index: Wallpaper "3" loads blurResIds[3], and
            // an unset Wallpaper reads as "0" and loads blurResIds[0].
            Glide.with(getApplicationContext())
                    .load(WallpaperResources.blurResIds[Integer.parseInt(readPreference("Wallpaper"))])
                    .transform(new BlurTransformation(getApplicationContext(), 25))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(blurImage);
		}
		
		thinTypeface = Typeface.createFromAsset(getAssets(),"Roboto-Thin.ttf");
		mediumTypeface = Typeface.createFromAsset(getAssets(),"Roboto-Medium.ttf");
		lightTypeface = Typeface.createFromAsset(getAssets(),"Roboto-Light.ttf");
		
		// Each digit key's layout id names its digit, so BtnPasscodeN becomes the button for digit
		// N.
		oneButton = (RelativeLayout) findViewById(R.id.BtnPasscode1);
		twoButton = (RelativeLayout) findViewById(R.id.BtnPasscode2);
		threeButton = (RelativeLayout) findViewById(R.id.BtnPasscode3);
		fourButton = (RelativeLayout) findViewById(R.id.BtnPasscode4);
		fiveButton = (RelativeLayout) findViewById(R.id.BtnPasscode5);
		sixButton = (RelativeLayout) findViewById(R.id.BtnPasscode6);
		sevenButton = (RelativeLayout) findViewById(R.id.BtnPasscode7);
		eightButton = (RelativeLayout) findViewById(R.id.BtnPasscode8);
        nineButton = (RelativeLayout) findViewById(R.id.BtnPasscode9);
		zeroButton = (RelativeLayout) findViewById(R.id.BtnPasscode0);
		
		oneLabel = (TextView) findViewById(R.id.TxtPasscode1);
		twoLabel = (TextView) findViewById(R.id.TxtPasscode2);
		threeLabel = (TextView) findViewById(R.id.TxtPasscode3);
		fourLabel = (TextView) findViewById(R.id.TxtPasscode4);
		fiveLabel = (TextView) findViewById(R.id.TxtPasscode5);
		sixLabel = (TextView) findViewById(R.id.TxtPasscode6);
		sevenLabel = (TextView) findViewById(R.id.TxtPasscode7);
		eightLabel = (TextView) findViewById(R.id.TxtPasscode8);
        nineLabel = (TextView) findViewById(R.id.TxtPasscode9);
		zeroLabel = (TextView) findViewById(R.id.TxtPasscode0);
		
		// Every digit label uses the same thin face.
		oneLabel.setTypeface(thinTypeface);
		twoLabel.setTypeface(thinTypeface);
		threeLabel.setTypeface(thinTypeface);
		fourLabel.setTypeface(thinTypeface);
		fiveLabel.setTypeface(thinTypeface);
		sixLabel.setTypeface(thinTypeface);
		sevenLabel.setTypeface(thinTypeface);
		eightLabel.setTypeface(thinTypeface);
        nineLabel.setTypeface(thinTypeface);
		zeroLabel.setTypeface(thinTypeface);
		
		photoSlot0 = (ImageView) findViewById(R.id.img_main0);
		photoSlot1 = (ImageView) findViewById(R.id.img_main1);
		photoSlot2 = (ImageView) findViewById(R.id.img_main2);
		photoSlot3 = (ImageView) findViewById(R.id.img_main3);
		photoSlot4 = (ImageView) findViewById(R.id.img_main4);
		photoSlot5 = (ImageView) findViewById(R.id.img_main5);
		photoSlot6 = (ImageView) findViewById(R.id.img_main6);
		photoSlot7 = (ImageView) findViewById(R.id.img_main7);
		photoSlot8 = (ImageView) findViewById(R.id.img_main8);
        photoSlot9 = (ImageView) findViewById(R.id.img_main9);
		doneButton = (RelativeLayout) findViewById(R.id.img_done);
		processLayout = (RelativeLayout) findViewById(R.id.processLout);
		bigGearImage = (ImageView) findViewById(R.id.bigGear);
		smallGearImage = (ImageView) findViewById(R.id.smallGear);

		// Collects the slots in digit order so the loop index matches photoPaths and the slot for
		// that digit.
		ImageView photoSlot[] = {photoSlot0,photoSlot1,photoSlot2,photoSlot3,photoSlot4,
				photoSlot5,photoSlot6,photoSlot7,photoSlot8,photoSlot9};

		// Show the photos previously saved for each digit
		for (int i =0;i < 10; i++) {
            // Both caches are skipped because the files at photoPaths are overwritten in place
            // when a new photo is picked, so the same path can hold different content. no_photo is
            // shown in the slot while the load runs.
            Glide.with(getApplicationContext())
                    .load(photoPaths[i])
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .placeholder(R.drawable.no_photo)
                    .into(photoSlot[i]);
		}

		// Digits one to eight and done use the named inner listener classes below, while nine and
		// zero use anonymous ones; all ten digit listeners follow the same steps.
		doneButton.setOnClickListener(new DoneClickListener());
		oneButton.setOnClickListener(new OneClickListener());
		twoButton.setOnClickListener(new TwoClickListener());
		threeButton.setOnClickListener(new ThreeClickListener());
		fourButton.setOnClickListener(new FourClickListener());
		fiveButton.setOnClickListener(new FiveClickListener());
		sixButton.setOnClickListener(new SixClickListener());
		sevenButton.setOnClickListener(new SevenClickListener());
		eightButton.setOnClickListener(new EightClickListener());
        nineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh task is built on each click from the shared loader, style and options,
                // replacing the previous one in picker.
                picker = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, pickerStyle)
                        .setOptions(pickerOptions)
                        .setActionPolicy(new ImageActionPolicy(false, true))
                        .build();
                // The runner is given this task first, then opened with the digit's request code,
                // so the result comes back to pickerListener tagged for digit nine.
                PipTaskRunner.init(picker);
                PipTaskRunner.open(nineRequestCode, pickerListener);

                // The jump plays on the pressed key right after the picker is asked to open.
                nineButton.startAnimation(nineAnimation);
            }
        });
		zeroButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

                picker = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, pickerStyle)
                        .setOptions(pickerOptions)
                        .setActionPolicy(new ImageActionPolicy(false, true))
                        .build();
                PipTaskRunner.init(picker);
                // zeroRequestCode is 1000, which the listener matches to photoSlot0 and IMG0.jpeg.
                PipTaskRunner.open(zeroRequestCode, pickerListener);

                zeroButton.startAnimation(zeroAnimation);
			}
		});
	}

    /**
     * Opens the picker for digit eight; the result is routed to photoSlot8 and photoPaths[8] by
     * eightRequestCode.
     */
    class EightClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {

            // Built anew on every click, like the other digit listeners, reusing the activity's
            // shared loader, style and options.
            picker = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, pickerStyle)
                    .setOptions(pickerOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();
            PipTaskRunner.init(picker);
            // eightRequestCode is 9000 by the (d + 1) * 1000 pattern set in onCreate.
            PipTaskRunner.open(eightRequestCode, pickerListener);

            eightButton.startAnimation(eightAnimation);
        }
    }

    /**
     * Same steps as the eight listener, tagged with sevenRequestCode so the pick lands in
     * photoSlot7 and IMG7.jpeg.
     */
    class SevenClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {

            picker = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, pickerStyle)
                    .setOptions(pickerOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();
            PipTaskRunner.init(picker);
            PipTaskRunner.open(sevenRequestCode, pickerListener);

            sevenButton.startAnimation(sevenAnimation);
        }
    }

    /**
     * Same steps, tagged with sixRequestCode so the result goes to photoSlot6 and IMG6.jpeg.
     */
    class SixClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {

            picker = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, pickerStyle)
                    .setOptions(pickerOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();
            PipTaskRunner.init(picker);
            PipTaskRunner.open(sixRequestCode, pickerListener);

            sixButton.startAnimation(sixAnimation);
        }
    }

    /**
     * Same steps, tagged with fiveRequestCode so the result goes to photoSlot5 and IMG5.jpeg.
     */
    class FiveClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {

            picker = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, pickerStyle)
                    .setOptions(pickerOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();
            PipTaskRunner.init(picker);
            PipTaskRunner.open(fiveRequestCode, pickerListener);

            fiveButton.startAnimation(fiveAnimation);
        }
    }

    /**
     * Same steps, tagged with fourRequestCode so the result goes to photoSlot4 and IMG4.jpeg.
     */
    class FourClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {

            picker = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, pickerStyle)
                    .setOptions(pickerOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();
            PipTaskRunner.init(picker);
            PipTaskRunner.open(fourRequestCode, pickerListener);

            fourButton.startAnimation(fourAnimation);
        }
    }

    /**
     * Same steps, tagged with threeRequestCode so the result goes to photoSlot3 and IMG3.jpeg.
     */
    class ThreeClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {

            picker = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, pickerStyle)
                    .setOptions(pickerOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();
            PipTaskRunner.init(picker);
            PipTaskRunner.open(threeRequestCode, pickerListener);

            threeButton.startAnimation(threeAnimation);
        }
    }

    /**
     * Same steps, tagged with twoRequestCode so the result goes to photoSlot2 and IMG2.jpeg.
     */
    class TwoClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {

            picker = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, pickerStyle)
                    .setOptions(pickerOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();
            PipTaskRunner.init(picker);
            PipTaskRunner.open(twoRequestCode, pickerListener);

            twoButton.startAnimation(twoAnimation);
        }
    }

    /**
     * Same steps, tagged with oneRequestCode so the result goes to photoSlot1 and IMG1.jpeg.
     */
    class OneClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {

            picker = new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(), imageLoader, pickerStyle)
                    .setOptions(pickerOptions)
                    .setActionPolicy(new ImageActionPolicy(false, true))
                    .build();
            PipTaskRunner.init(picker);
            PipTaskRunner.open(oneRequestCode, pickerListener);

            oneButton.startAnimation(oneAnimation);
        }
    }

    /**
     * Chooses its branch from the stored PasscodeType. The photos themselves need no saving here,
     * because each pick has already been copied to its fixed path.
     */
    class DoneClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Without an existing passcode, ask the user to set one first
            if (readPreference("PasscodeType").equalsIgnoreCase("None") ||
                    readPreference("PasscodeType").equalsIgnoreCase("Pattern") ||
                    readPreference("PasscodeType").equalsIgnoreCase("0")) {
                // NewPasscode "Yes" tells the next screen a passcode is being created; finish
                // removes this screen, so Back does not return to it.
                Intent intent = new Intent(getApplicationContext(), SetPhotoBigStarPasscodeActivity.class);
                intent.putExtra("NewPasscode", "Yes");
                startActivity(intent);
                finish();
            } else {
                // Writes back the stored PasscodeValue as it is, so only the type changes on the
                // next line. An unset value is read as "0" and stored as "0".
                writePreference("PasscodeValue", readPreference("PasscodeValue"));
                writePreference("PasscodeType", "PhotoBigStar");
                finish();
            }
        }
    }

    /**
     * Holds the most recently built picker task; every digit click replaces it.
     */
    PipRenderTask picker;
    PipOptions pickerOptions;
    StyleConfig pickerStyle;
    FrameSource imageLoader;
    ImageActionPolicy actionPolicy;
    /**
     * Boxed Integers set in onCreate. The listener compares them with an int request code, so each
     * is unboxed and compared by value, not by reference.
     */
    Integer oneRequestCode,twoRequestCode,threeRequestCode,fourRequestCode,fiveRequestCode,sixRequestCode,sevenRequestCode,
            eightRequestCode,nineRequestCode,zeroRequestCode;

    /**
     * Holds only the latest picker result; it is cleared before each new result is copied in.
     */
    private List<DiyItem> selectedPhotos;

    // The request code tells which digit slot the picked photo belongs to
    private PipTaskRunner.PipTaskListener pickerListener = new PipTaskRunner.PipTaskListener() {
        @Override
        public void onError(int requestCode, String message) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onSuccess(int requestCode, List<DiyItem> entities) {
            // A null result is ignored, so the slot and its saved file keep their previous photo.
            if (entities != null) {
                // Clearing first makes get(0) below always the item from this result, never one
                // left from an earlier pick.
                selectedPhotos.clear();
                selectedPhotos.addAll(entities);

                // Each branch follows the same order: first preview the picked file from its own
                // path in the matching slot, then copy it over that digit's fixed file.
                if(requestCode == zeroRequestCode){
                    DiyItem img0 = (DiyItem) selectedPhotos.get(0);
                    Glide
                            .with(getApplicationContext())
                            .load(img0.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoSlot0);
                    try {
                        // Reads the same first item as img0 above. If the copy throws, the error
                        // is only printed, so the slot shows the new photo while the fixed file
                        // may still hold the old one.
                        FileUtils.copyFile(new File(selectedPhotos.get(0).getPath()), new File(photoPaths[0]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(requestCode == oneRequestCode){
                    DiyItem img1 = (DiyItem) selectedPhotos.get(0);
                    Glide
                            .with(getApplicationContext())
                            .load(img1.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoSlot1);
                    try {
                        // Copies the picked file over IMG1.jpeg, which onCreate shows for digit
                        // one the next time this screen opens.
                        FileUtils.copyFile(new File(img1.getPath().toString()), new File(photoPaths[1]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(requestCode == twoRequestCode){
                    DiyItem img2 = (DiyItem) selectedPhotos.get(0);
                    Glide
                            .with(getApplicationContext())
                            .load(img2.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoSlot2);
                    try {
                        FileUtils.copyFile(new File(img2.getPath().toString()), new File(photoPaths[2]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(requestCode == threeRequestCode){
                    DiyItem img3 = (DiyItem) selectedPhotos.get(0);
                    Glide
                            .with(getApplicationContext())
                            .load(img3.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoSlot3);
                    try {
                        FileUtils.copyFile(new File(img3.getPath().toString()), new File(photoPaths[3]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(requestCode == fourRequestCode){
                    DiyItem img4 = (DiyItem) selectedPhotos.get(0);
                    Glide
                            .with(getApplicationContext())
                            .load(img4.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoSlot4);
                    try {
                        FileUtils.copyFile(new File(img4.getPath().toString()), new File(photoPaths[4]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(requestCode == fiveRequestCode){
                    DiyItem img5 = (DiyItem) selectedPhotos.get(0);
                    Glide
                            .with(getApplicationContext())
                            .load(img5.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoSlot5);
                    try {
                        FileUtils.copyFile(new File(img5.getPath().toString()), new File(photoPaths[5]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(requestCode == sixRequestCode){
                    DiyItem img6 = (DiyItem) selectedPhotos.get(0);
                    Glide
                            .with(getApplicationContext())
                            .load(img6.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoSlot6);
                    try {
                        FileUtils.copyFile(new File(img6.getPath().toString()), new File(photoPaths[6]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(requestCode == sevenRequestCode){
                    DiyItem img7 = (DiyItem) selectedPhotos.get(0);
                    Glide
                            .with(getApplicationContext())
                            .load(img7.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoSlot7);
                    try {
                        FileUtils.copyFile(new File(img7.getPath().toString()), new File(photoPaths[7]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(requestCode == eightRequestCode){
                    DiyItem img8 = (DiyItem) selectedPhotos.get(0);
                    Glide
                            .with(getApplicationContext())
                            .load(img8.getPath().toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.no_photo)
                            .into(photoSlot8);
                    try {
                        FileUtils.copyFile(new File(img8.getPath().toString()), new File(photoPaths[8]));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(requestCode == nineRequestCode){
                        DiyItem img9 = (DiyItem) selectedPhotos.get(0);
                        Glide
                                .with(getApplicationContext())
                                .load(img9.getPath().toString())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .centerCrop()
                                .placeholder(R.drawable.no_photo)
                                .into(photoSlot9);
                        try {
                            FileUtils.copyFile(new File(img9.getPath().toString()), new File(photoPaths[9]));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                }else {
                    // Reached when the request code matches none of the ten digit codes, so no
                    // slot or file is touched.
                    Toast.makeText(getApplicationContext(), "No photo selected", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
