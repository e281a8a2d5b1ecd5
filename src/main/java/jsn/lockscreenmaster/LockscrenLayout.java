/*
 * Builds the lock screen view: it sets the clock, date, slide and message text and fonts from
 * saved preferences, and runs optional firefly and butterfly effects. Callers use create() to
 * store the context and parent and inflate the layout, then attachToParent() to add it. Inflation
 * calls onFinishInflate, which reads the stored preferences, binds the views, measures the screen
 * and starts each enabled effect. Two static Timers fire spawn tasks on background threads, and
 * those tasks post their view work back through one Handler. Each animated view is removed from
 * its container when its move animation reports an end, and cancelTimers() stops new spawns.
 */
package jsn.lockscreenmaster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import jsn.lockscreenmaster.view.ShinnyTextView;

/**
 * Root of the inflated lock screen layout; it is expected to be the root element of
 * R.layout.fragment2 so that create() can cast the result of inflation to this class.
 */
public class LockscrenLayout extends RelativeLayout {
    /**
     * ------------------------------
     * DECLARATIONS
     * ------------------------------
     */
    static Timer butterflyTimer;
    static Timer fireflyTimer;

    /**
     * clockText has no time source of its own; ClockTextWatcher copies digitalClock's text into it
     * on every change.
     */
    TextView clockText, dayText, messageText;
    ShinnyTextView slideText;
    CustomDigitalClock digitalClock;

    /**
     * Loaded from assets in onFinishInflate; they are the defaults that FontStyle and
     * SlideFontStyle may replace.
     */
    Typeface mediumTypeface, thinTypeface, lightTypeface;
    AnimationDrawable butterflyAnimation;
    /**
     * Indexed by the FontStyle preference. Index 0 is the default thin face, and the preference
     * check skips the stored value "0", so this array is only read at indexes 1 to 7; any other
     * stored number throws ArrayIndexOutOfBoundsException.
     */
    final String[] clockFontFiles = {
            "Roboto-Thin.ttf",
            "font_1.ttf",
            "font_2.ttf",
            "font_3.otf",
            "font_4.ttf",
            "font_5.ttf",
            "font_6.ttf",
            "font_7.ttf"
    };
    /**
     * Indexed by SlideFontStyle in the same way as clockFontFiles; entry 0 matches the medium face
     * already set on slideText.
     */
    final String[] slideFontFiles = {
            "Roboto-Medium.ttf",
            "font_1.ttf",
            "font_2.ttf",
            "font_3.otf",
            "font_4.ttf",
            "font_5.ttf",
            "font_6.ttf",
            "font_7.ttf"
    };
    /**
     * Pixel size of the default display, filled in onFinishInflate before any effect starts; every
     * Random.nextInt(screenHeight) call depends on it, and nextInt throws IllegalArgumentException
     * if it is still 0.
     */
    int screenWidth;
    int screenHeight;
    /**
     * The spawn fields at the end of these lines are overwritten on every firefly and butterfly
     * tick; each spawned view keeps its own listener, so only the newest animation stays reachable
     * here.
     */
    TranslateAnimation image1Move, image2Move, image3Move, image4Move, image5Move, image6Move, image7Move, image8Move, image9Move, image10Move, fireflySpawnMove;
    AnimationSet image1AnimSet, image2AnimSet, image3AnimSet, image4AnimSet, image5AnimSet, image6AnimSet, image7AnimSet, image8AnimSet, image9AnimSet, image10AnimSet, fireflySpawnSet;
    Animation image1Alpha, image1Zoom, image2Alpha, image2Zoom, image3Alpha, image3Zoom,
            image4Alpha, image4Zoom, image5Alpha, image5Zoom, image6Alpha, image6Zoom, image7Alpha, image7Zoom, image8Alpha, image8Zoom,
            image9Alpha, image9Zoom, image10Alpha, image10Zoom, fireflyZoom, fireflyAlpha;
    ImageView image1, image2, image3, image4, image5, image6, image7, image8, image9, image10;
    FrameLayout fireflyLayout, butterflyLayout;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view, so the
     * Runnables posted from Timer threads run there, one after another.
     */
    Handler handler = new Handler();

    /**
     * ------------------------------
     * STATIC VARIABLES AND METHODS
     * ------------------------------
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    @SuppressLint("StaticFieldLeak")
    private static ViewGroup parentLayout;

    /**
     * Integer arithmetic truncates the result: at 213 dpi, 20 dp gives 4260 / 160 = 26.625,
     * returned as 26 px.
     */
    public static int dpToPx(int dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Multiplying first keeps the fraction: at 240 dpi, 20 dp becomes 20 * 240 / 160 = 30 px.
        return (dp * displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Reads a string from the "pref" file. The fallback "0" acts as the marker for an unset value,
     * so a stored "0" counts as unset and the layout default is kept.
     */
    private String getPref(String key) {
        final String DEFAULT = "0";
        SharedPreferences themePrefs = appContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return themePrefs.getString(key, DEFAULT);
    }

    /**
     * ------------------------------
     * CONSTRUCTORS AND METHODS
     * ------------------------------
     */
    public static LockscrenLayout create(Context context, ViewGroup _parentLayout) {
        // Both statics must be set before inflate runs, since onFinishInflate runs during
        // inflate() and uses appContext.
        appContext = context;
        parentLayout = _parentLayout;

        // With attachToRoot set to false, the parent only supplies layout parameters; the view is
        // added later by attachToParent().
        return (LockscrenLayout) LayoutInflater.from(context).inflate(R.layout.fragment2,
                parentLayout, false);
    }

    /**
     * Cancelling stops future spawn ticks but does not remove views already animating. A cancelled
     * Timer cannot be reused, which is why each schedule method builds a new one.
     */
    public static void cancelTimers() {
        if (butterflyTimer != null) {
            butterflyTimer.cancel();
        }

        if (fireflyTimer != null) {
            fireflyTimer.cancel();
        }
    }

    /**
     * Shows the butterfly container and starts spawning; the first ButterflySpawnTask runs at once
     * because the delay is 0, then one runs every 5 s on the timer thread.
     */
    private void scheduleButterflies() {
        butterflyLayout = (FrameLayout) findViewById(R.id.butterflyLauout);
        butterflyLayout.setVisibility(VISIBLE);

        /* Make a new timer */
        butterflyTimer = new Timer();

        /* Set the timer to fire every 5000ms
         * From the moment this statement executes */
        butterflyTimer.scheduleAtFixedRate(new ButterflySpawnTask(),
                0,
                5000);

    }

    /**
     * Shows the firefly container, starts the ten fireflies declared in the layout, then starts
     * periodic spawning. screenWidth, screenHeight and image1 to image10 must already be set.
     */
    private void initFireflies() {
        fireflyLayout = (FrameLayout) findViewById(R.id.fireflyLauout);
        fireflyLayout.setVisibility(VISIBLE);

        // Must come first: each startImageNAnimation adds the zoom and alpha animations built here
        // to its set, and would add nulls without them.
        initAnimations();
        startImage1Animation();
        startImage2Animation();
        startImage3Animation();
        startImage4Animation();
        startImage5Animation();
        startImage6Animation();
        startImage7Animation();
        startImage8Animation();
        startImage9Animation();
        startImage10Animation();

        // Spawning starts only after the ten layout fireflies are running, so new views join an
        // effect already on screen.
        scheduleFireflies();
    }

    /**
     * Spawns a firefly immediately (delay 0) and then every 3 s until cancelTimers() is called.
     */
    private void scheduleFireflies() {
        /* Make a new timer */
        fireflyTimer = new Timer();

        /* Set the timer to fire every 3000ms
         * From the moment this statement executes */
        fireflyTimer.scheduleAtFixedRate(new FireflySpawnTask(),
                0,
                3000);
    }

    /**
     * Builds one zoom and one alpha animation per layout firefly, plus the fireflyZoom and
     * fireflyAlpha pair that every spawned firefly shares. Each animation reverses and repeats
     * forever with a random period, so the fireflies pulse out of step.
     */
    private void initAnimations() {
        image1Zoom = AnimationUtils.loadAnimation(appContext, R.anim.zoominout);
        // nextInt(1000) returns 0 to 999, so each pulse half lasts 1000 to 1999 ms.
        image1Zoom.setDuration(1000 + new Random().nextInt(1000));
        image1Zoom.setRepeatMode(Animation.REVERSE);
        image1Zoom.setRepeatCount(Animation.INFINITE);

        image2Zoom = AnimationUtils.loadAnimation(appContext, R.anim.zoominout);
        image2Zoom.setDuration(1000 + new Random().nextInt(1000));
        image2Zoom.setRepeatMode(Animation.REVERSE);
        image2Zoom.setRepeatCount(Animation.INFINITE);

        image3Zoom = AnimationUtils.loadAnimation(appContext, R.anim.zoominout);
        image3Zoom.setDuration(1000 + new Random().nextInt(1000));
        image3Zoom.setRepeatMode(Animation.REVERSE);
        image3Zoom.setRepeatCount(Animation.INFINITE);

        image4Zoom = AnimationUtils.loadAnimation(appContext, R.anim.zoominout);
        image4Zoom.setDuration(1000 + new Random().nextInt(1000));
        image4Zoom.setRepeatMode(Animation.REVERSE);
        image4Zoom.setRepeatCount(Animation.INFINITE);

        image5Zoom = AnimationUtils.loadAnimation(appContext, R.anim.zoominout);
        image5Zoom.setDuration(1000 + new Random().nextInt(1000));
        image5Zoom.setRepeatMode(Animation.REVERSE);
        image5Zoom.setRepeatCount(Animation.INFINITE);

        image6Zoom = AnimationUtils.loadAnimation(appContext, R.anim.zoominout);
        // The one fixed period in this method: image6 always pulses at 1500 ms, while the other
        // nine get random values.
        image6Zoom.setDuration(1500);
        image6Zoom.setRepeatMode(Animation.REVERSE);
        image6Zoom.setRepeatCount(Animation.INFINITE);

        image7Zoom = AnimationUtils.loadAnimation(appContext, R.anim.zoominout);
        image7Zoom.setDuration(1000 + new Random().nextInt(1000));
        image7Zoom.setRepeatMode(Animation.REVERSE);
        image7Zoom.setRepeatCount(Animation.INFINITE);

        image8Zoom = AnimationUtils.loadAnimation(appContext, R.anim.zoominout);
        image8Zoom.setDuration(1000 + new Random().nextInt(1000));
        image8Zoom.setRepeatMode(Animation.REVERSE);
        image8Zoom.setRepeatCount(Animation.INFINITE);

        image9Zoom = AnimationUtils.loadAnimation(appContext, R.anim.zoominout);
        image9Zoom.setDuration(1000 + new Random().nextInt(1000));
        image9Zoom.setRepeatMode(Animation.REVERSE);
        image9Zoom.setRepeatCount(Animation.INFINITE);

        image10Zoom = AnimationUtils.loadAnimation(appContext, R.anim.zoominout);
        image10Zoom.setDuration(1000 + new Random().nextInt(1000));
        image10Zoom.setRepeatMode(Animation.REVERSE);
        image10Zoom.setRepeatCount(Animation.INFINITE);

        // One instance is added to the AnimationSet of every spawned firefly, so all spawned
        // fireflies share this object and its random duration.
        fireflyZoom = AnimationUtils.loadAnimation(appContext, R.anim.zoominout);
        fireflyZoom.setDuration(1000 + new Random().nextInt(1000));
        fireflyZoom.setRepeatMode(Animation.REVERSE);
        fireflyZoom.setRepeatCount(Animation.INFINITE);

        // Fades from invisible to fully opaque and, with REVERSE, back again, which produces the
        // blink.
        image1Alpha = new AlphaAnimation(0.0f, 1.0f);
        // The AnimationSets below are created with shareInterpolator true, which applies the set's
        // LinearInterpolator to its children instead of this one.
        image1Alpha.setInterpolator(new DecelerateInterpolator());
        image1Alpha.setDuration(1000 + new Random().nextInt(1000));
        image1Alpha.setRepeatMode(Animation.REVERSE);
        image1Alpha.setRepeatCount(Animation.INFINITE);

        image2Alpha = new AlphaAnimation(0.0f, 1.0f);
        image2Alpha.setInterpolator(new DecelerateInterpolator());
        image2Alpha.setDuration(1000 + new Random().nextInt(1000));
        image2Alpha.setRepeatMode(Animation.REVERSE);
        image2Alpha.setRepeatCount(Animation.INFINITE);

        image3Alpha = new AlphaAnimation(0.0f, 1.0f);
        image3Alpha.setInterpolator(new DecelerateInterpolator());
        image3Alpha.setDuration(1000 + new Random().nextInt(1000));
        image3Alpha.setRepeatMode(Animation.REVERSE);
        image3Alpha.setRepeatCount(Animation.INFINITE);

        image4Alpha = new AlphaAnimation(0.0f, 1.0f);
        image4Alpha.setInterpolator(new DecelerateInterpolator());
        image4Alpha.setDuration(1000 + new Random().nextInt(1000));
        image4Alpha.setRepeatMode(Animation.REVERSE);
        image4Alpha.setRepeatCount(Animation.INFINITE);

        image5Alpha = new AlphaAnimation(0.0f, 1.0f);
        image5Alpha.setInterpolator(new DecelerateInterpolator());
        image5Alpha.setDuration(1000 + new Random().nextInt(1000));
        image5Alpha.setRepeatMode(Animation.REVERSE);
        image5Alpha.setRepeatCount(Animation.INFINITE);

        image6Alpha = new AlphaAnimation(0.0f, 1.0f);
        image6Alpha.setInterpolator(new DecelerateInterpolator());
        image6Alpha.setDuration(1000 + new Random().nextInt(1000));
        image6Alpha.setRepeatMode(Animation.REVERSE);
        image6Alpha.setRepeatCount(Animation.INFINITE);

        image7Alpha = new AlphaAnimation(0.0f, 1.0f);
        image7Alpha.setInterpolator(new DecelerateInterpolator());
        image7Alpha.setDuration(1000 + new Random().nextInt(1000));
        image7Alpha.setRepeatMode(Animation.REVERSE);
        image7Alpha.setRepeatCount(Animation.INFINITE);

        image8Alpha = new AlphaAnimation(0.0f, 1.0f);
        image8Alpha.setInterpolator(new DecelerateInterpolator());
        image8Alpha.setDuration(1000 + new Random().nextInt(1000));
        image8Alpha.setRepeatMode(Animation.REVERSE);
        image8Alpha.setRepeatCount(Animation.INFINITE);

        image9Alpha = new AlphaAnimation(0.0f, 1.0f);
        image9Alpha.setInterpolator(new DecelerateInterpolator());
        image9Alpha.setDuration(1000 + new Random().nextInt(1000));
        image9Alpha.setRepeatMode(Animation.REVERSE);
        image9Alpha.setRepeatCount(Animation.INFINITE);

        image10Alpha = new AlphaAnimation(0.0f, 1.0f);
        image10Alpha.setInterpolator(new DecelerateInterpolator());
        image10Alpha.setDuration(1000 + new Random().nextInt(1000));
        image10Alpha.setRepeatMode(Animation.REVERSE);
        image10Alpha.setRepeatCount(Animation.INFINITE);

        fireflyAlpha = new AlphaAnimation(0.0f, 1.0f);
        fireflyAlpha.setInterpolator(new DecelerateInterpolator());
        fireflyAlpha.setDuration(1000 + new Random().nextInt(1000));
        fireflyAlpha.setRepeatMode(Animation.REVERSE);
        fireflyAlpha.setRepeatCount(Animation.INFINITE);
    }

    /**
     * Image6 to image10 fly right to left: x runs from screenWidth to 0 while y moves between two
     * random rows. Images 1 to 5 run the mirror path.
     */
    private void startImage10Animation() {
        Random generator = new Random();
        // yTo is drawn before yFrom here, unlike in the left-to-right methods; both come from the
        // same generator, so the order only changes which random draw lands where.
        int yTo = generator.nextInt(screenHeight);
        int xTo = 0;
        int xFrom = screenWidth;
        int yFrom = generator.nextInt(screenHeight);
        // The four values are offsets in pixels from the view's laid-out position, not absolute
        // screen points.
        image10Move = new TranslateAnimation(xFrom,
                xTo,
                yFrom,
                yTo);
        // 12000 + nextInt(13000) gives a crossing time of 12000 to 24999 ms.
        image10Move.setDuration(12000 + (new Random().nextInt(13000)));
        image10Move.setFillAfter(true);
        // The second startAnimation call below replaces this one, so the view runs the set, in
        // which this move is one child.
        image10.startAnimation(image10Move);
        // The move, zoom and alpha run together in one set; setFillAfter keeps the final transform
        // instead of letting the view jump back to its layout position.
        image10AnimSet = new AnimationSet(true);
        image10AnimSet.setFillAfter(true);
        image10AnimSet.setInterpolator(new LinearInterpolator());
        image10AnimSet.addAnimation(image10Zoom);
        image10AnimSet.addAnimation(image10Alpha);
        image10AnimSet.addAnimation(image10Move);
        // The move has no repeat count of its own; removal is tied to the end event of the move,
        // not of this set.
        image10AnimSet.setRepeatCount(Animation.INFINITE);
        image10.startAnimation(image10AnimSet);
        // The listener is attached after the animation has started; its end callback removes
        // image10 from fireflyLayout.
        image10Move.setAnimationListener(new Image10EndListener());
    }

    private void startImage9Animation() {
        Random generator = new Random();
        int yTo = generator.nextInt(screenHeight);
        int xTo = 0;
        int xFrom = screenWidth;
        int yFrom = generator.nextInt(screenHeight);
        image9Move = new TranslateAnimation(xFrom,
                xTo,
                yFrom,
                yTo);
        image9Move.setDuration(12000 + (new Random().nextInt(13000)));
        image9Move.setFillAfter(true);
        image9.startAnimation(image9Move);
        image9AnimSet = new AnimationSet(true);
        image9AnimSet.setFillAfter(true);
        image9AnimSet.setInterpolator(new LinearInterpolator());
        image9AnimSet.addAnimation(image9Zoom);
        image9AnimSet.addAnimation(image9Alpha);
        image9AnimSet.addAnimation(image9Move);
        image9AnimSet.setRepeatCount(Animation.INFINITE);
        image9.startAnimation(image9AnimSet);
        image9Move.setAnimationListener(new Image9EndListener());
    }

    private void startImage8Animation() {
        Random generator = new Random();
        int yTo = generator.nextInt(screenHeight);
        int xTo = 0;
        int xFrom = screenWidth;
        int yFrom = generator.nextInt(screenHeight);
        image8Move = new TranslateAnimation(xFrom,
                xTo,
                yFrom,
                yTo);
        image8Move.setDuration(12000 + (new Random().nextInt(13000)));
        image8Move.setFillAfter(true);
        image8.startAnimation(image8Move);
        image8AnimSet = new AnimationSet(true);
        image8AnimSet.setFillAfter(true);
        image8AnimSet.setInterpolator(new LinearInterpolator());
        image8AnimSet.addAnimation(image8Zoom);
        image8AnimSet.addAnimation(image8Alpha);
        image8AnimSet.addAnimation(image8Move);
        image8AnimSet.setRepeatCount(Animation.INFINITE);
        image8.startAnimation(image8AnimSet);
        image8Move.setAnimationListener(new Image8EndListener());
    }

    private void startImage7Animation() {
        Random generator = new Random();
        int yTo = generator.nextInt(screenHeight);
        int xTo = 0;
        int xFrom = screenWidth;
        int yFrom = generator.nextInt(screenHeight);
        image7Move = new TranslateAnimation(xFrom,
                xTo,
                yFrom,
                yTo);
        image7Move.setDuration(12000 + (new Random().nextInt(13000)));
        image7Move.setFillAfter(true);
        image7.startAnimation(image7Move);
        image7AnimSet = new AnimationSet(true);
        image7AnimSet.setFillAfter(true);
        image7AnimSet.setInterpolator(new LinearInterpolator());
        image7AnimSet.addAnimation(image7Zoom);
        image7AnimSet.addAnimation(image7Alpha);
        image7AnimSet.addAnimation(image7Move);
        image7AnimSet.setRepeatCount(Animation.INFINITE);
        image7.startAnimation(image7AnimSet);
        image7Move.setAnimationListener(new Image7EndListener());
    }

    private void startImage6Animation() {
        Random generator = new Random();
        int yTo = generator.nextInt(screenHeight);
        int xTo = 0;
        int xFrom = screenWidth;
        int yFrom = generator.nextInt(screenHeight);
        image6Move = new TranslateAnimation(xFrom,
                xTo,
                yFrom,
                yTo);
        image6Move.setDuration(12000 + (new Random().nextInt(13000)));
        image6Move.setFillAfter(true);
        image6.startAnimation(image6Move);
        image6AnimSet = new AnimationSet(true);
        image6AnimSet.setFillAfter(true);
        image6AnimSet.setInterpolator(new LinearInterpolator());
        image6AnimSet.addAnimation(image6Zoom);
        image6AnimSet.addAnimation(image6Alpha);
        image6AnimSet.addAnimation(image6Move);
        image6AnimSet.setRepeatCount(Animation.INFINITE);
        image6.startAnimation(image6AnimSet);
        image6Move.setAnimationListener(new Image6EndListener());
    }

    /**
     * Left-to-right counterpart of startImage6Animation, with x running from 0 to screenWidth;
     * images 1 to 4 use the same body.
     */
    private void startImage5Animation() {
        Random generator = new Random();
        // xFrom is 0, so the path starts at the view's own layout x, and screenWidth is added to
        // reach the far edge.
        int xFrom = 0;
        int xTo = screenWidth;
        int yFrom = generator.nextInt(screenHeight);
        int yTo = generator.nextInt(screenHeight);
        image5Move = new TranslateAnimation(xFrom,
                xTo,
                yFrom,
                yTo);
        image5Move.setDuration(12000 + (new Random().nextInt(13000)));
        image5Move.setFillAfter(true);
        image5.startAnimation(image5Move);
        image5AnimSet = new AnimationSet(true);
        image5AnimSet.setFillAfter(true);
        image5AnimSet.setInterpolator(new LinearInterpolator());
        image5AnimSet.addAnimation(image5Zoom);
        image5AnimSet.addAnimation(image5Alpha);
        image5AnimSet.addAnimation(image5Move);
        image5AnimSet.setRepeatCount(Animation.INFINITE);
        image5.startAnimation(image5AnimSet);
        image5Move.setAnimationListener(new Image5EndListener());
    }

    /**
     * Same path and timing as startImage5Animation; only the removal listener is written inline
     * here.
     */
    private void startImage4Animation() {
        Random generator = new Random();
        int xFrom = 0;
        int xTo = screenWidth;
        int yFrom = generator.nextInt(screenHeight);
        int yTo = generator.nextInt(screenHeight);
        image4Move = new TranslateAnimation(xFrom,
                xTo,
                yFrom,
                yTo);
        image4Move.setDuration(12000 + (new Random().nextInt(13000)));
        image4Move.setFillAfter(true);
        image4.startAnimation(image4Move);
        image4AnimSet = new AnimationSet(true);
        image4AnimSet.setFillAfter(true);
        image4AnimSet.setInterpolator(new LinearInterpolator());
        image4AnimSet.addAnimation(image4Zoom);
        image4AnimSet.addAnimation(image4Alpha);
        image4AnimSet.addAnimation(image4Move);
        image4AnimSet.setRepeatCount(Animation.INFINITE);
        image4.startAnimation(image4AnimSet);

        /*Register listener*/
        image4Move.setAnimationListener(new Animation.AnimationListener() {
            // Unlike the listeners for image6 to image10, this one does not clear the animation or
            // drawable before removal; it only defers the removal.
            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal takes two queue hops, first through fireflyLayout's queue and then
                // through handler, so the view leaves its parent after this end callback has
                // returned.
                fireflyLayout.post(new Image4EndRunnable());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Local to the anonymous listener so it can reach image4 and fireflyLayout through the
            // enclosing instance.
            class Image4EndRunnable implements Runnable {
                @Override
                public void run() {
                    handler.post(new Image4RemoveRunnable());
                }

                class Image4RemoveRunnable implements Runnable {
                    @Override
                    public void run() {
                        // Removing the view and setting GONE both hide it; once it is removed,
                        // nothing shown re-adds image4, so this layout firefly appears only once
                        // per inflation.
                        fireflyLayout.removeView(image4);
                        image4.setVisibility(GONE);
                    }
                }
            }
        });
    }

    private void startImage3Animation() {
        Random generator = new Random();
        int xFrom = 0;
        int xTo = screenWidth;
        int yFrom = generator.nextInt(screenHeight);
        int yTo = generator.nextInt(screenHeight);
        image3Move = new TranslateAnimation(xFrom,
                xTo,
                yFrom,
                yTo);
        image3Move.setDuration(12000 + (new Random().nextInt(13000)));
        image3Move.setFillAfter(true);
        image3.startAnimation(image3Move);
        image3AnimSet = new AnimationSet(true);
        image3AnimSet.setFillAfter(true);
        image3AnimSet.setInterpolator(new LinearInterpolator());
        image3AnimSet.addAnimation(image3Zoom);
        image3AnimSet.addAnimation(image3Alpha);
        image3AnimSet.addAnimation(image3Move);
        image3AnimSet.setRepeatCount(Animation.INFINITE);
        image3.startAnimation(image3AnimSet);

        /*Register listener*/
        image3Move.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                fireflyLayout.post(new Image3EndRunnable());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            class Image3EndRunnable implements Runnable {
                @Override
                public void run() {
                    handler.post(new Image3RemoveRunnable());
                }

                class Image3RemoveRunnable implements Runnable {
                    @Override
                    public void run() {
                        fireflyLayout.removeView(image3);
                        image3.setVisibility(GONE);
                    }
                }
            }
        });
    }

    private void startImage2Animation() {
        Random generator = new Random();
        int xFrom = 0;
        int xTo = screenWidth;
        int yFrom = generator.nextInt(screenHeight);
        int yTo = generator.nextInt(screenHeight);
        image2Move = new TranslateAnimation(xFrom,
                xTo,
                yFrom,
                yTo);
        image2Move.setDuration(12000 + (new Random().nextInt(13000)));
        image2Move.setFillAfter(true);
        image2.startAnimation(image2Move);
        image2AnimSet = new AnimationSet(true);
        image2AnimSet.setFillAfter(true);
        image2AnimSet.setInterpolator(new LinearInterpolator());
        image2AnimSet.addAnimation(image2Zoom);
        image2AnimSet.addAnimation(image2Alpha);
        image2AnimSet.addAnimation(image2Move);
        image2AnimSet.setRepeatCount(Animation.INFINITE);
        image2.startAnimation(image2AnimSet);

        /*Register listener*/
        image2Move.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                fireflyLayout.post(new Image2EndRunnable());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            class Image2EndRunnable implements Runnable {
                @Override
                public void run() {
                    handler.post(new Image2RemoveRunnable());
                }

                class Image2RemoveRunnable implements Runnable {
                    @Override
                    public void run() {
                        fireflyLayout.removeView(image2);
                        image2.setVisibility(GONE);
                    }
                }
            }
        });
    }

    private void startImage1Animation() {
        Random generator = new Random();
        int xFrom = 0;
        int xTo = screenWidth;
        int yFrom = generator.nextInt(screenHeight);
        int yTo = generator.nextInt(screenHeight);
        image1Move = new TranslateAnimation(xFrom,
                xTo,
                yFrom,
                yTo);
        image1Move.setDuration(12000 + (new Random().nextInt(13000)));
        image1Move.setFillAfter(true);
        image1.startAnimation(image1Move);
        image1AnimSet = new AnimationSet(true);
        image1AnimSet.setFillAfter(true);
        image1AnimSet.setInterpolator(new LinearInterpolator());
        image1AnimSet.addAnimation(image1Zoom);
        image1AnimSet.addAnimation(image1Alpha);
        image1AnimSet.addAnimation(image1Move);
        image1AnimSet.setRepeatCount(Animation.INFINITE);
        image1.startAnimation(image1AnimSet);

        /*Register listener*/
        image1Move.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                fireflyLayout.post(new Image1EndRunnable());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            class Image1EndRunnable implements Runnable {
                @Override
                public void run() {
                    handler.post(new Image1RemoveRunnable());
                }

                class Image1RemoveRunnable implements Runnable {
                    @Override
                    public void run() {
                        fireflyLayout.removeView(image1);
                        image1.setVisibility(GONE);
                    }
                }
            }
        });
    }

    /**
     * parentLayout comes from the last create() call; calling this before create() leaves it null.
     */
    public void attachToParent() {
        // addView sits outside the try block, so its exceptions reach the caller.
        parentLayout.addView(this);

        // Exceptions from focus or layout requests are printed and swallowed, so the view stays
        // attached whatever they throw.
        try {
            this.requestFocus();
            this.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a separate preferences file from getPref; a missing key gives false, so fireflies are
     * off by default.
     */
    public boolean isFireflyEnabled(Context context) {
        return context.getSharedPreferences("PrefLockscreenSetting",
                Context.MODE_PRIVATE).getBoolean("PrefFireFly", false);
    }

    /**
     * Same file as the firefly flag; a missing key gives false, so butterflies are off by default.
     */
    public boolean isButterflyEnabled(Context context){
        return context.getSharedPreferences("PrefLockscreenSetting",
                Context.MODE_PRIVATE).getBoolean("PrefButterFly",false);
    }

    /**
     * Named listener for image5; it behaves like the inline listeners for images 1 to 4 and
     * removes the view after two deferred posts.
     */
    class Image5EndListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            // Only the end event matters; repeat and start are left empty.
            fireflyLayout.post(new Image5EndRunnable());
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        class Image5EndRunnable implements Runnable {
            @Override
            public void run() {
                handler.post(new Image5RemoveRunnable());
            }

            class Image5RemoveRunnable implements Runnable {
                @Override
                public void run() {
                    fireflyLayout.removeView(image5);
                    image5.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Listener for image6. Before the deferred removal it detaches the animation and drops the
     * image, so the view stops drawing at once.
     */
    class Image6EndListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            // Clearing the animation first stops the fill-after transform from keeping the view
            // drawn at its final position until removal.
            image6.setAnimation(null);
            image6.setImageDrawable(null);
            fireflyLayout.post(new Image6EndRunnable());
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        class Image6EndRunnable implements Runnable {
            @Override
            public void run() {
                handler.post(new Image6RemoveRunnable());
            }

            class Image6RemoveRunnable implements Runnable {
                @Override
                public void run() {
                    fireflyLayout.removeView(image6);
                    image6.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Same sequence as Image6EndListener, applied to image7: clear the animation and drawable,
     * then remove the view after two posts.
     */
    class Image7EndListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            image7.setAnimation(null);
            image7.setImageDrawable(null);
            fireflyLayout.post(new Image7EndRunnable());
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        class Image7EndRunnable implements Runnable {
            @Override
            public void run() {
                handler.post(new Image7RemoveRunnable());
            }

            class Image7RemoveRunnable implements Runnable {
                @Override
                public void run() {
                    fireflyLayout.removeView(image7);
                    image7.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Same sequence as Image6EndListener, applied to image8.
     */
    class Image8EndListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            image8.setAnimation(null);
            image8.setImageDrawable(null);
            fireflyLayout.post(new Image8EndRunnable());
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        class Image8EndRunnable implements Runnable {
            @Override
            public void run() {
                handler.post(new Image8RemoveRunnable());
            }

            class Image8RemoveRunnable implements Runnable {
                @Override
                public void run() {
                    fireflyLayout.removeView(image8);
                    image8.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Same sequence as Image6EndListener, applied to image9.
     */
    class Image9EndListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            image9.setAnimation(null);
            image9.setImageDrawable(null);
            fireflyLayout.post(new Image9EndRunnable());
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        class Image9EndRunnable implements Runnable {
            @Override
            public void run() {
                handler.post(new Image9RemoveRunnable());
            }

            class Image9RemoveRunnable implements Runnable {
                @Override
                public void run() {
                    fireflyLayout.removeView(image9);
                    image9.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Same sequence as Image6EndListener, applied to image10.
     */
    class Image10EndListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            image10.setAnimation(null);
            image10.setImageDrawable(null);
            fireflyLayout.post(new Image10EndRunnable());
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        class Image10EndRunnable implements Runnable {
            @Override
            public void run() {
                handler.post(new Image10RemoveRunnable());
            }

            class Image10RemoveRunnable implements Runnable {
                @Override
                public void run() {
                    fireflyLayout.removeView(image10);
                    image10.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Runs while create() is inflating the layout, so it may use appContext but not parentLayout's
     * attachment. The order is: fonts, view binding, preference overrides, date text, clock
     * watcher, screen metrics, firefly views, then effects.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Used only when the matching preference holds something other than "0".
        int clockFontId, slideFontId;
        /**
         * Get app's fonts
         */
        thinTypeface = Typeface.createFromAsset(appContext.getAssets(),
                "Roboto-Thin.ttf");
        // createFromAsset fails if the asset is missing; these three Roboto files must be in the
        // assets folder.
        mediumTypeface = Typeface.createFromAsset(appContext.getAssets(),
                "Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(appContext.getAssets(),
                "Roboto-Light.ttf");

        /**
         * Bind objects
         */
        clockText = (TextView) findViewById(R.id.UnlockTxtClock);
        // Each cast assumes the view with that id in fragment2 has the matching class, otherwise a
        // ClassCastException is thrown here.
        dayText = (TextView) findViewById(R.id.UnlockTxtDay);
        slideText = (ShinnyTextView) findViewById(R.id.UnlockTxtSlide);
        digitalClock = (CustomDigitalClock) findViewById(R.id.UnlockDClock);
        messageText = (TextView) findViewById(R.id.UnlockTxtMsg);

        // These defaults are set before the preference checks, so each later override replaces
        // them and an unset preference keeps them.
        slideText.setTypeface(mediumTypeface);
        clockText.setTypeface(thinTypeface);
        dayText.setTypeface(lightTypeface);
        messageText.setTypeface(lightTypeface);

        // DaySize is read only when ClockSize is set; if DaySize is then missing, getPref returns
        // "0" and the day text gets size 0. Non-numeric text makes parseFloat throw
        // NumberFormatException.
        if (!getPref("ClockSize").equalsIgnoreCase("0")) {
            clockText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(getPref("ClockSize")));
            // Clock and day sizes are in dip, while the slide text below uses sp and so also
            // follows the user's font scale.
            dayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(getPref("DaySize")));
        }

        // Slide text size stays at the layout value unless a value other than "0" is stored.
        if (!getPref("SlideTextSize").equalsIgnoreCase("0")) {
            slideText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(getPref("SlideTextSize")));
        }

        // The colour is stored as a decimal ARGB int in text: "-1" parses to 0xFFFFFFFF, opaque
        // white. Fully transparent black (0) cannot be chosen, because "0" means unset.
        if (!getPref("TextColor").equalsIgnoreCase("0")) {
            // The message and slide text keep their layout colours; only the clock and the day
            // line follow TextColor.
            clockText.setTextColor(Integer.parseInt(getPref("TextColor")));
            dayText.setTextColor(Integer.parseInt(getPref("TextColor")));
        }

        // The same face replaces the thin clock font and the light day font, so both lines always
        // share the chosen style.
        if (!getPref("FontStyle").equalsIgnoreCase("0")) {
            clockFontId = Integer.parseInt(getPref("FontStyle"));
            // A new Typeface is loaded from assets on every inflation; nothing is cached between
            // layouts.
            Typeface clockNewFont = Typeface.createFromAsset(appContext.getAssets(),
                    clockFontFiles[clockFontId]);
            clockText.setTypeface(clockNewFont, Typeface.NORMAL);
            dayText.setTypeface(clockNewFont, Typeface.NORMAL);
        }

        // Applies only to slideText; a stored value of "3" selects font_3.otf from slideFontFiles.
        if (!getPref("SlideFontStyle").equalsIgnoreCase("0")) {
            slideFontId = Integer.parseInt(getPref("SlideFontStyle"));
            Typeface slideNewFont = Typeface.createFromAsset(appContext.getAssets(),
                    slideFontFiles[slideFontId]);
            slideText.setTypeface(slideNewFont, Typeface.NORMAL);
        }

        // Custom text replaces the layout's slide prompt; the literal text "0" cannot be used
        // because it reads as unset.
        if (!getPref("SlideText").equalsIgnoreCase("0")) {
            slideText.setText(getPref("SlideText"));
        }

        // Same "0" rule as the slide text, applied to the message line.
        if (!getPref("MessageText").equalsIgnoreCase("0")) {
            messageText.setText(getPref("MessageText"));
        }

        // The date is computed once at inflation; no code here refreshes dayText if the lock
        // screen stays up past midnight.
        Calendar cal = Calendar.getInstance();

        /**
         * Set Day's Text
         */
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE");
        // "EEEE" gives the full weekday name in the default locale; this uses a fresh Date, while
        // the month and day below use cal, both taken at nearly the same moment.
        final String day = simpleDateformat.format(new Date());

        simpleDateformat = new SimpleDateFormat("MMMM");
        final String month = simpleDateformat.format(cal.getTime());
        // DAY_OF_MONTH has no zero padding, so the line reads weekday, comma, month name, then a
        // number such as 7 rather than 07.
        final int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

        // String.valueOf here does the same as plain concatenation of the int.
        dayText.setText(day + ", "
                + month + " "
                + String.valueOf(dayOfMonth));

        /**
         * Watch for any changes in Digital Clock
         */
        digitalClock.addTextChangedListener(new ClockTextWatcher());

        /**
         * ------------------------------
         * FIREFLIES METHODS AND CLASSES
         * ------------------------------
         */
        //get width and height of screen
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the metrics of the default display through the window service. The values include
        // pixels only, so the firefly and butterfly paths span the full screen size in pixels.
        WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Must be set before the effects below start, because every path picks its rows with
        // nextInt(screenHeight).
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Bound whether or not fireflies are enabled; they are only animated and removed when
        // initFireflies runs.
        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);
        image4 = (ImageView) findViewById(R.id.image4);
        image5 = (ImageView) findViewById(R.id.image5);
        image6 = (ImageView) findViewById(R.id.image6);
        image7 = (ImageView) findViewById(R.id.image7);
        image8 = (ImageView) findViewById(R.id.image8);
        image9 = (ImageView) findViewById(R.id.image9);
        image10 = (ImageView) findViewById(R.id.image10);

        // Runs after the metrics and image bindings above, which initFireflies depends on.
        if (isFireflyEnabled(appContext)) {
            initFireflies();
        }

        /**
         * ------------------------------
         * BUTTERFLY METHODS AND CLASSES
         * ------------------------------
         */
        if (isButterflyEnabled(appContext)){
            // Butterflies and fireflies use separate containers and timers, so either, both or
            // neither may run.
            scheduleButterflies();
        }

    }

    /**
     * Runs on the Timer's background thread, so it only posts; all view creation happens in
     * FireflySpawnRunnable on the handler's thread.
     */
    class FireflySpawnTask extends TimerTask {
        @Override
        public void run() {
            // Each tick queues one runnable; if that thread is busy, ticks pile up and run one
            // after another.
            handler.post(new FireflySpawnRunnable());
        }

        /**
         * Builds one firefly view, adds it to fireflyLayout and sends it across the screen in a
         * random direction with the shared pulse animations.
         */
        class FireflySpawnRunnable implements Runnable {
            @Override
            public void run() {
                // Each tick creates a new 20 dp square firefly.
                ImageView newView = new ImageView(appContext);
                newView.setImageResource(R.drawable.img_firefly);
                newView.setLayoutParams(new RelativeLayout.LayoutParams(dpToPx(20, appContext),
                        dpToPx(20, appContext)));
                // The view is added before its animation starts, so it is laid out at the
                // container's origin and the translate offsets move it from there.
                fireflyLayout.addView(newView);
                // nextInt(2) returns 0 or 1: 0 sends the firefly left to right, 1 right to left,
                // each about half the time.
                int randInt = new Random().nextInt(2);
                int xTo;
                int xFrom;
                int yTo;
                int yFrom;

                if (randInt == 0) {
                    //left to right movement
                    Random generator = new Random();
                    xTo = screenWidth;
                    xFrom = 0;
                    yTo = generator.nextInt(screenHeight);
                    yFrom = generator.nextInt(screenHeight);
                    fireflySpawnMove = new TranslateAnimation(xFrom,
                            xTo,
                            yFrom,
                            yTo);
                    // Same 12000 to 24999 ms range as the ten layout fireflies.
                    fireflySpawnMove.setDuration(12000 + (new Random().nextInt(13000)));
                    fireflySpawnMove.setFillAfter(true);
                    fireflySpawnSet = new AnimationSet(true);
                    fireflySpawnSet.setFillAfter(true);
                    fireflySpawnSet.setInterpolator(new LinearInterpolator());
                    // fireflyZoom and fireflyAlpha are the shared instances from initAnimations;
                    // the same objects join every spawned set.
                    fireflySpawnSet.addAnimation(fireflyZoom);
                    fireflySpawnSet.addAnimation(fireflyAlpha);
                    fireflySpawnSet.addAnimation(fireflySpawnMove);
                    fireflySpawnSet.setRepeatCount(Animation.INFINITE);
                    newView.startAnimation(fireflySpawnSet);

                    // The listener holds the local newView, so later ticks that overwrite
                    // fireflySpawnMove do not change which view it removes.
                    fireflySpawnMove.setAnimationListener(new FireflyReverseEndListener(newView));
                } else {
                    //right to left movement
                    Random generator = new Random();
                    yTo = generator.nextInt(screenHeight);
                    xTo = 0;
                    xFrom = screenWidth;
                    yFrom = generator.nextInt(screenHeight);
                    fireflySpawnMove = new TranslateAnimation(xFrom,
                            xTo,
                            yFrom,
                            yTo);
                    fireflySpawnMove.setDuration(12000 + (new Random().nextInt(13000)));
                    fireflySpawnMove.setFillAfter(true);
                    fireflySpawnSet = new AnimationSet(true);
                    fireflySpawnSet.setFillAfter(true);
                    fireflySpawnSet.setInterpolator(new LinearInterpolator());
                    fireflySpawnSet.addAnimation(fireflyZoom);
                    fireflySpawnSet.addAnimation(fireflyAlpha);
                    fireflySpawnSet.addAnimation(fireflySpawnMove);
                    fireflySpawnSet.setRepeatCount(Animation.INFINITE);
                    newView.startAnimation(fireflySpawnSet);

                    // Attached to the right-to-left path; it behaves like
                    // FireflyReverseEndListener and differs only in name.
                    fireflySpawnMove.setAnimationListener(new FireflyDriftEndListener(newView));
                }
            }

            /**
             * Holds the one spawned view it must remove; it clears the animation and drawable,
             * then removes the view after two posts.
             */
            class FireflyReverseEndListener implements Animation.AnimationListener {

                final ImageView view;

                FireflyReverseEndListener(ImageView _view) {
                    view = _view;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setAnimation(null);
                    view.setImageDrawable(null);
                    // Posting through fireflyLayout and then handler delays removal until after
                    // this end callback has returned.
                    fireflyLayout.post(new FireflyReverseRemoveRunnable());
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {

                }

                class FireflyReverseRemoveRunnable implements Runnable {
                    @Override
                    public void run() {
                        // The second post adds one more queue hop before removeView runs.
                        handler.post(new FireflyReverseViewRemover());
                    }

                    class FireflyReverseViewRemover implements Runnable {
                        @Override
                        public void run() {
                            fireflyLayout.removeView(view);
                            view.setVisibility(GONE);
                        }
                    }
                }
            }

            /**
             * Same three steps as FireflyReverseEndListener: clear the animation, clear the
             * drawable, then remove the view after two posts.
             */
            class FireflyDriftEndListener implements Animation.AnimationListener {

                final ImageView view;

                FireflyDriftEndListener(ImageView _view) {
                    view = _view;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setAnimation(null);
                    view.setImageDrawable(null);
                    fireflyLayout.post(new FireflyDriftRemoveRunnable());
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {

                }

                class FireflyDriftRemoveRunnable implements Runnable {
                    @Override
                    public void run() {
                        handler.post(new FireflyDriftViewRemover());
                    }

                    class FireflyDriftViewRemover implements Runnable {
                        @Override
                        public void run() {
                            fireflyLayout.removeView(view);
                            view.setVisibility(GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Timer-thread side of the butterfly spawner; like FireflySpawnTask, it only posts to handler.
     */
    class ButterflySpawnTask extends TimerTask {
        @Override
        public void run() {
            // The posted runnable runs on the handler's thread, where views may be created and
            // changed.
            handler.post(new ButterflySpawnRunnable());
        }

        class ButterflySpawnRunnable implements Runnable {
            @Override
            public void run() {
                ImageView newView = new ImageView(appContext);
                // The cast on the next line needs this background to be an AnimationDrawable, such
                // as a frame animation; any other drawable throws ClassCastException.
                newView.setBackgroundResource(R.drawable.butterfly);
                // The field is overwritten on every tick, so it refers only to the newest
                // butterfly's frame animation; older ones keep running on their own.
                butterflyAnimation = (AnimationDrawable) newView.getBackground();
                newView.setLayoutParams(new RelativeLayout.LayoutParams(dpToPx(20, appContext),
                        dpToPx(20, appContext)));
                butterflyLayout.addView(newView);

                // Starts the frame animation after the view is added, so the wing frames play
                // while the translate animation moves the view.
                butterflyAnimation.start();
                int randInt = new Random().nextInt(2);
                int xTo;
                int xFrom;
                int yTo;
                int yFrom;

                // Unlike the fireflies, butterflies get only a move, with no zoom or alpha, and
                // the two directions use different time ranges.
                if (randInt == 0) {
                    //left to right movement
                    Random generator = new Random();
                    xTo = screenWidth;
                    xFrom = 0;
                    yTo = generator.nextInt(screenHeight);
                    yFrom = generator.nextInt(screenHeight);
                    fireflySpawnMove = new TranslateAnimation(xFrom,
                            xTo,
                            yFrom,
                            yTo);
                    // Left-to-right butterflies take 5000 to 29999 ms and reuse the generator that
                    // picked the rows.
                    fireflySpawnMove.setDuration(5000 + (generator.nextInt(25000)));
                    fireflySpawnMove.setFillAfter(true);
                    fireflySpawnSet = new AnimationSet(true);
                    fireflySpawnSet.setFillAfter(true);
                    fireflySpawnSet.setInterpolator(new LinearInterpolator());
                    // These writes go to the firefly spawn fields; both spawners run on the
                    // handler's thread, so one tick's writes finish before the other spawner runs.
                    fireflySpawnSet.addAnimation(fireflySpawnMove);
                    fireflySpawnSet.setRepeatCount(Animation.INFINITE);
                    newView.startAnimation(fireflySpawnSet);

                    fireflySpawnMove.setAnimationListener(new ButterflyAltEndListener(newView));
                } else {
                    //right to left movement
                    Random generator = new Random();
                    yTo = generator.nextInt(screenHeight);
                    xTo = 0;
                    xFrom = screenWidth;
                    yFrom = generator.nextInt(screenHeight);
                    fireflySpawnMove = new TranslateAnimation(xFrom,
                            xTo,
                            yFrom,
                            yTo);
                    // Right-to-left butterflies use the firefly range of 12000 to 24999 ms.
                    fireflySpawnMove.setDuration(12000 + (new Random().nextInt(13000)));
                    fireflySpawnMove.setFillAfter(true);
                    fireflySpawnSet = new AnimationSet(true);
                    fireflySpawnSet.setFillAfter(true);
                    fireflySpawnSet.setInterpolator(new LinearInterpolator());
                    fireflySpawnSet.addAnimation(fireflySpawnMove);
                    fireflySpawnSet.setRepeatCount(Animation.INFINITE);
                    newView.startAnimation(fireflySpawnSet);

                    fireflySpawnMove.setAnimationListener(new ButterflyEndListener(newView));
                }
            }

            /**
             * Removes its butterfly after one post to handler; unlike the firefly listeners, it
             * leaves the animation and background in place until the view is removed.
             */
            class ButterflyEndListener implements Animation.AnimationListener {

                final ImageView view;

                ButterflyEndListener(ImageView _view) {
                    view = _view;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A single post is enough to run the removal after the end callback has
                    // returned.
                    handler.post(new ButterflyRemoveRunnable());
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {

                }

                class ButterflyRemoveRunnable implements Runnable {
                    @Override
                    public void run() {
                        butterflyLayout.removeView(view);
                        view.setVisibility(GONE);
                    }
                }
            }

            /**
             * Paired with the left-to-right path; its behaviour matches ButterflyEndListener.
             */
            class ButterflyAltEndListener implements Animation.AnimationListener {

                final ImageView view;

                ButterflyAltEndListener(ImageView _view) {
                    view = _view;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    handler.post(new ButterflyAltRemoveRunnable());
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {

                }

                class ButterflyAltRemoveRunnable implements Runnable {
                    @Override
                    public void run() {
                        butterflyLayout.removeView(view);
                        view.setVisibility(GONE);
                    }
                }
            }
        }
    }

    /**
     * Mirrors digitalClock into clockText so that clockText keeps its own font, size and colour
     * settings.
     */
    class ClockTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires after every change to the clock's text, so clockText always shows the clock's
            // latest string.
            clockText.setText(s.toString());
        }
    }

    /**
     * Plain constructor for building the view in code; create() inflates from XML instead.
     */
    public LockscrenLayout(Context context) {
        super(context);
    }

    /**
     * Inflation from XML uses this two-argument constructor, and onFinishInflate runs after the
     * children have been added.
     */
    public LockscrenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockscrenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
