/*
 * Lets the user attach one photo to each digit key 0 to 9 of a keypad, then either continue to
 * passcode setup or mark the stored passcode type as PhotoHeart. onCreate builds the shared picker
 * settings, reloads every slot from its fixed file and wires the ten keys. A key tap builds a
 * picker task, hands it to PipTaskRunner and opens it with that key's request code. photoCallback
 * later gets the picked items, matches the code to a slot, shows the image in that slot's view and
 * copies the file to the slot's path in photoPaths, which is what onCreate reloads on the next
 * visit. The done key reads the "pref" SharedPreferences to choose between opening
 * SetPhotoHeartPasscodeActivity and saving the PhotoHeart type.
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
import unnamed.PipOptions;
import unnamed.PipRenderTask;
import unnamed.PipTaskRunner;
import unnamed.StyleConfig;
import unnamed.WallpaperResources;

/**
 * Every field is filled in onCreate, and the listeners and photoCallback read them, so none of
 * that code may run before onCreate has finished.
 */
public class SetPhotoHeartActivity extends BaseActivity
{
    /**
     * Tappable digit keys; tapping key n opens the picker whose result lands in photo slot n.
     */
    RelativeLayout oneButton;
    RelativeLayout twoButton;
    RelativeLayout threeButton;
    RelativeLayout fourButton;
    RelativeLayout fiveButton;
    RelativeLayout sixButton;
    RelativeLayout sevenButton;
    RelativeLayout eightButton;
    RelativeLayout nineButton;
    RelativeLayout zeroButton;

    /**
     * Captions on the digit keys; onCreate gives all ten the thin font.
     */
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
    Typeface lightFont;
    Typeface mediumFont;

    ImageView bigGearImage;
    ImageView smallGearImage;

    /**
     * Thumbnail views, where slot n shows the photo kept at photoPaths[n].
     */
    ImageView photoSlot0;
    ImageView photoSlot1;
    ImageView photoSlot2;
    ImageView photoSlot3;
    ImageView photoSlot4;
    ImageView photoSlot5;
    ImageView photoSlot6;
    ImageView photoSlot7;
    ImageView photoSlot8;
    ImageView photoSlot9;

    /**
     * Handled by DoneClickListener, which decides where setup goes after the photos are chosen.
     */
    RelativeLayout doneButton;

    RelativeLayout processLayout;

    /**
     * Picker settings built once in onCreate and reused by the task that every key tap builds.
     */
    private FrameSource imageLoader;
    private PipOptions displayOptions;
    private StyleConfig displayStyle;
    private ImageActionPolicy loadOptions;
    /**
     * Items from the latest picker result; cleared and refilled on each success, so it never mixes
     * two picks.
     */
    private List<DiyItem> selectedPhotos;
    
    /**
     * One jump animation instance per key, so each key runs its own copy.
     */
    Animation zeroAnimation;
    Animation oneAnimation;
    Animation twoAnimation;
    Animation threeAnimation;
    Animation fourAnimation;
    Animation fiveAnimation;
    Animation sixAnimation;
    Animation sevenAnimation;
    Animation eightAnimation;
    Animation nineAnimation;

    /**
     * Most recently built picker task; it is replaced on every key tap.
     */
    PipRenderTask activeRequest;

    // Request codes identifying which photo slot a picker result belongs to
    Integer oneRequestCode;
    /**
     * Boxed values assigned in onCreate as (digit + 1) * 1000: zero gets 1000, four gets 5000 and
     * nine gets 10000.
     */
    Integer twoRequestCode;
    Integer threeRequestCode;
    Integer fourRequestCode;
    Integer fiveRequestCode;
    Integer sixRequestCode;
    Integer sevenRequestCode;
    Integer eightRequestCode;
    Integer nineRequestCode;
    Integer zeroRequestCode;

    /**
     * One fixed file per slot in the hidden .lockscreentemp directory on external storage; index n
     * belongs to digit n, so photoPaths[7] ends in IMG7.jpeg. The paths are built once when the
     * activity object is created.
     */
    String [] photoPaths={Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG0.jpeg",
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
     * Receives picker results for all ten keys. The requestId is checked against each request code
     * in turn to choose the slot, and any code that matches none falls through to a "No photo
     * selected" toast.
     */
    private PipTaskRunner.PipTaskListener photoCallback = new PipTaskRunner.PipTaskListener()
    {
        @Override
        public void onSuccess(int requestId,List<DiyItem> items)
        {
            // A null item list is ignored, with no message and no change to any slot.
            if( items!=null)
            {
                // Clearing first makes element 0 the new pick rather than an item left from an
                // earlier result.
                selectedPhotos.clear();
                selectedPhotos.addAll(items);

                // requestId is an int and each code is an Integer, so == unboxes the code and
                // compares values, not references.
                if(requestId==zeroRequestCode) 
                {
                    // Each branch expects at least one item; with single selection only the first
                    // one is used.
                    DiyItem tempPhoto=selectedPhotos.get(0);
                    // Shows the picked file straight from its own path, while the copy below is
                    // what keeps it for later visits.
                    Glide.with(getApplicationContext()).load(tempPhoto.getPath().toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoSlot0);

                    try
                    {
                        // Copies the pick into slot 0's fixed file. A failed copy is only printed,
                        // and the thumbnail already shows the new image either way.
                        FileUtils.copyFile(new File(selectedPhotos.get(0).getPath()),new File(photoPaths[0]));
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                else if(requestId==oneRequestCode) 
                {
                    // Same steps for slot 1 with photoPaths[1]; the branches below repeat them for
                    // slots 2 to 9 and differ only in the view and the path index.
                    DiyItem tempPhoto=selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(tempPhoto.getPath().toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoSlot1);

                    try
                    {
                        FileUtils.copyFile(new File(tempPhoto.getPath().toString()),new File(photoPaths[1]));
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                else if(requestId==twoRequestCode) 
                {
                    DiyItem tempPhoto=selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(tempPhoto.getPath().toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoSlot2);

                    try
                    {
                        FileUtils.copyFile(new File(tempPhoto.getPath().toString()),new File(photoPaths[2]));
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                else if(requestId==threeRequestCode) 
                {
                    DiyItem tempPhoto=selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(tempPhoto.getPath().toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoSlot3);

                    try
                    {
                        FileUtils.copyFile(new File(tempPhoto.getPath().toString()),new File(photoPaths[3]));
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                else if(requestId==fourRequestCode) 
                {
                    // Code 5000 routes to slot 4, which follows the rule that code divided by
                    // 1000, minus one, gives the slot.
                    DiyItem tempPhoto=selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(tempPhoto.getPath().toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoSlot4);

                    try
                    {
                        FileUtils.copyFile(new File(tempPhoto.getPath().toString()),new File(photoPaths[4]));
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                else if(requestId==fiveRequestCode) 
                {
                    DiyItem tempPhoto=selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(tempPhoto.getPath().toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoSlot5);

                    try
                    {
                        FileUtils.copyFile(new File(tempPhoto.getPath().toString()),new File(photoPaths[5]));
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                else if(requestId==sixRequestCode) 
                {
                    DiyItem tempPhoto=selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(tempPhoto.getPath().toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoSlot6);

                    try
                    {
                        FileUtils.copyFile(new File(tempPhoto.getPath().toString()),new File(photoPaths[6]));
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                else if(requestId==sevenRequestCode) 
                {
                    DiyItem tempPhoto=selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(tempPhoto.getPath().toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoSlot7);

                    try
                    {
                        FileUtils.copyFile(new File(tempPhoto.getPath().toString()),new File(photoPaths[7]));
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                else if(requestId==eightRequestCode) 
                {
                    DiyItem tempPhoto=selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(tempPhoto.getPath().toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoSlot8);

                    try
                    {
                        FileUtils.copyFile(new File(tempPhoto.getPath().toString()),new File(photoPaths[8]));
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                else if(requestId==nineRequestCode) 
                {
                    // Code 10000, the largest of the ten, routes to slot 9 and photoPaths[9].
                    DiyItem tempPhoto=selectedPhotos.get(0);
                    Glide.with(getApplicationContext()).load(tempPhoto.getPath().toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoSlot9);

                    try
                    {
                        FileUtils.copyFile(new File(tempPhoto.getPath().toString()),new File(photoPaths[9]));
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                    Toast.makeText(getApplicationContext(),"No photo selected",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(int requestId,String message)
        {
            // Shows the runner's message as a short toast; no slot view or file is changed.
            Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Reads a string from the private "pref" store. An absent key yields "0", which callers treat
     * as a real value, such as Wallpaper index 0 or a PasscodeType of "0".
     */
    private String readPreference(String prefQuery)
    {
        SharedPreferences prefs = getSharedPreferences("pref", Context.MODE_PRIVATE);
        String preferencesValue = prefs.getString(prefQuery,"0");
        return preferencesValue;
    }

    /**
     * Writes one string through apply, which updates the in-memory preferences at once and writes
     * them to disk in the background, so a readPreference right after sees the new value.
     */
    private void savePreference(String prefQuery,String prefValue)
    {
        SharedPreferences prefs = getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString(prefQuery, prefValue);
        prefsEditor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; requesting them after content
        // is added throws.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_set_heart_photo);

        // Codes are assigned before any listener is registered, so photoCallback never compares
        // against a null Integer, which would throw on unboxing.
        zeroRequestCode=1000;
        oneRequestCode=2000;
        twoRequestCode=3000;
        threeRequestCode=4000;
        fourRequestCode=5000;
        fiveRequestCode=6000;
        sixRequestCode=7000;
        sevenRequestCode=8000;
        eightRequestCode=9000;
        nineRequestCode=10000;

        // Picker look shared by every task: app background for list and preview, transparent bar,
        // check and button colours, white title text and black icons.
        displayStyle = new StyleConfig.StyleConfigBuilder().setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.background_app)).setPreviewBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.background_app)).setTitleBarColor(R.color.transpent).setTitleBarBackgroundColor(R.color.transpent).setCheckColor(R.color.transpent).setTitleTextColor(R.color.white).setButtonColor(R.color.transpent).setIconColor(Color.BLACK).build();
        imageLoader =new GalleryImageLoader();
        loadOptions=new ImageActionPolicy(false,true);
        // Single selection matches photoCallback reading only item 0. Camera, edit, crop and
        // rotate are offered, and cropping is free-form and optional.
        displayOptions=new PipOptions.PipOptionsBuilder().setMultiSelect(false).setCameraEnabled(true).setEditEnabled(true).setCropEnabled(true).setRotateEnabled(true).setSquareCrop(false).setPreviewEnabled(false).setForceCrop(false).build();
        // Created before any key can deliver a result, because photoCallback clears and fills it.
        selectedPhotos= new ArrayList<>();

        ImageView blurImage=(ImageView)findViewById(R.id.PasscodeImageBlur);

        // Ten separate loads of the same jump animation give each key its own instance.
        zeroAnimation= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        oneAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        twoAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        threeAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        fourAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        fiveAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        sixAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        sevenAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        eightAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        nineAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // A Wallpaper value of "false" means a gallery image whose path is kept under
        // WallpaperGalleryBlur. Any other value is parsed as an index into blurResIds, so "3"
        // loads blurResIds[3] and an unset key ("0") loads index 0. A value that is neither
        // "false" nor a number makes parseInt throw.
        if(readPreference("Wallpaper").equalsIgnoreCase("false"))
        {
            // Blurs with radius 25 into the background view. Caching is off, so a gallery file
            // changed at the same path is read again.
            Glide.with(getApplicationContext()).load(new File(readPreference("WallpaperGalleryBlur"))).transform(new BlurTransformation(getApplicationContext(), 25)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(blurImage);
        }
        else
        {
            Glide.with(getApplicationContext()).load(WallpaperResources.blurResIds[Integer.parseInt(readPreference("Wallpaper"))]).transform(new BlurTransformation(getApplicationContext(), 25)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(blurImage);
        }

        // Fonts come from the app's assets; only the thin one is applied below, to the digit
        // captions.
        thinFont=Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
        mediumFont=Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        lightFont=Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");

        oneButton=(RelativeLayout)findViewById(R.id.BtnPasscode1);
        twoButton=(RelativeLayout)findViewById(R.id.BtnPasscode2);
        threeButton=(RelativeLayout)findViewById(R.id.BtnPasscode3);
        fourButton=(RelativeLayout)findViewById(R.id.BtnPasscode4);
        fiveButton=(RelativeLayout)findViewById(R.id.BtnPasscode5);
        sixButton=(RelativeLayout)findViewById(R.id.BtnPasscode6);
        sevenButton=(RelativeLayout)findViewById(R.id.BtnPasscode7);
        eightButton=(RelativeLayout)findViewById(R.id.BtnPasscode8);
        nineButton=(RelativeLayout)findViewById(R.id.BtnPasscode9);
        zeroButton=(RelativeLayout)findViewById(R.id.BtnPasscode0);

        oneLabel=(TextView)findViewById(R.id.TxtPasscode1);
        twoLabel=(TextView)findViewById(R.id.TxtPasscode2);
        threeLabel=(TextView)findViewById(R.id.TxtPasscode3);
        fourLabel=(TextView)findViewById(R.id.TxtPasscode4);
        fiveLabel=(TextView)findViewById(R.id.TxtPasscode5);
        sixLabel=(TextView)findViewById(R.id.TxtPasscode6);
        sevenLabel=(TextView)findViewById(R.id.TxtPasscode7);
        eightLabel=(TextView)findViewById(R.id.TxtPasscode8);
        nineLabel=(TextView)findViewById(R.id.TxtPasscode9);
        zeroLabel=(TextView)findViewById(R.id.TxtPasscode0);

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

        photoSlot0=(ImageView)findViewById(R.id.img_main0) ;
        photoSlot1=(ImageView)findViewById(R.id.img_main1) ;
        photoSlot2=(ImageView)findViewById(R.id.img_main2) ;
        photoSlot3=(ImageView)findViewById(R.id.img_main3) ;
        photoSlot4=(ImageView)findViewById(R.id.img_main4) ;
        photoSlot5=(ImageView)findViewById(R.id.img_main5) ;
        photoSlot6=(ImageView)findViewById(R.id.img_main6) ;
        photoSlot7=(ImageView)findViewById(R.id.img_main7) ;
        photoSlot8=(ImageView)findViewById(R.id.img_main8) ;
        photoSlot9=(ImageView)findViewById(R.id.img_main9) ;
        doneButton=(RelativeLayout)findViewById(R.id.img_done);
        processLayout=(RelativeLayout)findViewById(R.id.processLout);

        bigGearImage=(ImageView)findViewById(R.id.bigGear);
        smallGearImage=(ImageView)findViewById(R.id.smallGear);

        // Order matches photoPaths, so index i pairs slot view i with file i.
        ImageView []imageViews=new ImageView[]{photoSlot0,photoSlot1,photoSlot2,photoSlot3,photoSlot4,photoSlot5,photoSlot6,photoSlot7,photoSlot8,photoSlot9};

        for(int i=0;i<10;i++)
        {
            // Reloads each slot from its fixed file, showing the no_photo placeholder while
            // loading. Memory and disk caching are off so that a file overwritten by a later pick
            // at the same path is not served from an older cached copy.
            Glide.with(getApplicationContext()).load(photoPaths[i]).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(imageViews[i]);
        }

        // Keys 1 to 8 use the named listener classes below; keys 9 and 0 use inline listeners with
        // the same steps.
        doneButton.setOnClickListener(new DoneClickListener());
        oneButton.setOnClickListener(new Digit1ClickListener());
        twoButton.setOnClickListener(new Digit2ClickListener());
        threeButton.setOnClickListener(new Digit3ClickListener());
        fourButton.setOnClickListener(new Digit4ClickListener());
        fiveButton.setOnClickListener(new Digit5ClickListener());
        sixButton.setOnClickListener(new Digit6ClickListener());
        sevenButton.setOnClickListener(new Digit7ClickListener());
        eightButton.setOnClickListener(new Digit8ClickListener());

        nineButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Builds a new task from the shared loader, style and options and hands it to
                // init, then opens with code 10000 so photoCallback routes the result to slot 9.
                activeRequest=  new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(),imageLoader,displayStyle).setOptions(displayOptions).setActionPolicy(new ImageActionPolicy(false,true)).build();
                PipTaskRunner.init(activeRequest);
                PipTaskRunner.open(nineRequestCode,photoCallback);


                // The jump plays on the tapped key with that key's own animation instance.
                nineButton.startAnimation(nineAnimation);
            }
        });

        zeroButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same steps as key 9, but with code 1000, so the result goes to slot 0 and
                // photoPaths[0].
                activeRequest=  new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(),imageLoader,displayStyle).setOptions(displayOptions).setActionPolicy(new ImageActionPolicy(false,true)).build();
                PipTaskRunner.init(activeRequest);
                PipTaskRunner.open( zeroRequestCode,photoCallback);

                zeroButton.startAnimation(zeroAnimation);
            }
        });
    }

    class DoneClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            // An unset PasscodeType reads as "0". That value and None or Pattern, in any letter
            // case, go to the passcode screen with NewPasscode set to "Yes", and finish removes
            // this screen so Back does not return to it. Each comparison reads the preference
            // again.
            if(readPreference("PasscodeType").equalsIgnoreCase("None") || readPreference("PasscodeType").equalsIgnoreCase("Pattern") || readPreference("PasscodeType").equalsIgnoreCase("0"))
            {
                Intent startIntent = new Intent(getApplicationContext(), SetPhotoHeartPasscodeActivity.class);
                startIntent.putExtra("NewPasscode", "Yes");
                startActivity(startIntent);
                finish();
            }
            else
            {
                // Writes the stored value back unchanged, so an unset key stores "0" here. The
                // type is then switched to PhotoHeart and the screen closes.
                savePreference("PasscodeValue",readPreference("PasscodeValue"));
                savePreference("PasscodeType","PhotoHeart");
                finish();
            }


        }
    }

    /**
     * Opens the picker for slot 1 with code 2000. The classes below, Digit2 to Digit8, follow the
     * same steps, each with its own code, key and animation.
     */
    class Digit1ClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            activeRequest=  new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(),imageLoader,displayStyle).setOptions(displayOptions).setActionPolicy(new ImageActionPolicy(false,true)).build();
            PipTaskRunner.init(activeRequest);
            PipTaskRunner.open(oneRequestCode,photoCallback);


            oneButton.startAnimation(oneAnimation);
        }
    }

    /**
     * Code 3000 routes the pick to slot 2.
     */
    class Digit2ClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            activeRequest=  new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(),imageLoader,displayStyle).setOptions(displayOptions).setActionPolicy(new ImageActionPolicy(false,true)).build();
            PipTaskRunner.init(activeRequest);
            PipTaskRunner.open(twoRequestCode,photoCallback);

            twoButton.startAnimation(twoAnimation);
        }
    }

    /**
     * Code 4000 routes the pick to slot 3.
     */
    class Digit3ClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            activeRequest=  new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(),imageLoader,displayStyle).setOptions(displayOptions).setActionPolicy(new ImageActionPolicy(false,true)).build();
            PipTaskRunner.init(activeRequest);
            PipTaskRunner.open(threeRequestCode,photoCallback);

            threeButton.startAnimation(threeAnimation);
        }
    }

    /**
     * Code 5000 routes the pick to slot 4.
     */
    class Digit4ClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            activeRequest=  new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(),imageLoader,displayStyle).setOptions(displayOptions).setActionPolicy(new ImageActionPolicy(false,true)).build();
            PipTaskRunner.init(activeRequest);
            PipTaskRunner.open(fourRequestCode,photoCallback);

            fourButton.startAnimation(fourAnimation);
        }
    }

    /**
     * Code 6000 routes the pick to slot 5.
     */
    class Digit5ClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            activeRequest=  new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(),imageLoader,displayStyle).setOptions(displayOptions).setActionPolicy(new ImageActionPolicy(false,true)).build();
            PipTaskRunner.init(activeRequest);
            PipTaskRunner.open(fiveRequestCode,photoCallback);

            fiveButton.startAnimation(fiveAnimation);
        }
    }

    /**
     * Code 7000 routes the pick to slot 6.
     */
    class Digit6ClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            activeRequest=  new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(),imageLoader,displayStyle).setOptions(displayOptions).setActionPolicy(new ImageActionPolicy(false,true)).build();
            PipTaskRunner.init(activeRequest);
            PipTaskRunner.open(sixRequestCode,photoCallback);

            sixButton.startAnimation(sixAnimation);
        }
    }

    /**
     * Code 8000 routes the pick to slot 7.
     */
    class Digit7ClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            activeRequest=  new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(),imageLoader,displayStyle).setOptions(displayOptions).setActionPolicy(new ImageActionPolicy(false,true)).build();
            PipTaskRunner.init(activeRequest);
            PipTaskRunner.open(sevenRequestCode,photoCallback);

            sevenButton.startAnimation(sevenAnimation);
        }
    }

    /**
     * Code 9000 routes the pick to slot 8.
     */
    class Digit8ClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            activeRequest=  new PipRenderTask.PipRenderTaskBuilder(getApplicationContext(),imageLoader,displayStyle).setOptions(displayOptions).setActionPolicy(new ImageActionPolicy(false,true)).build();
            PipTaskRunner.init(activeRequest);
            PipTaskRunner.open(eightRequestCode,photoCallback);

            eightButton.startAnimation(eightAnimation);
        }
    }
}
