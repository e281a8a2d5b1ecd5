/*
 * Runs a one-shot boost screen. On creation it asks the system to kill the background processes of
 * every installed non-system package, then plays a chain of view animations in which each stage's
 * end listener starts the next. The rocket slides up, the circles fade in and spin while the
 * rocket shakes, the circles vanish as the rocket slides away, a done badge flips in, and finally
 * the boost text fades in. Every animation is loaded once in onCreate and kept in a field that the
 * nested listener classes read directly.
 */
package jsn.lockscreenmaster;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.BaseActivity;

public class PhoneBoostActivity extends BaseActivity
{
    Toolbar toolbar;
    Animation slideUpLeft,slideUpLeftTwo,fadeIn,fadeOut,rotateAnticlockwise,rotateClockwise,fadeInText,slideUp,rocketShake;
    ImageView rocketView,bigCircle,smallCircle;
    RelativeLayout doneLayout;
    TextView boostText;
    String prefRemoveAdsKey = "PrefRemoveAds";


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_boost);
        toolbar = (Toolbar)findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // if the action bar is available
        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setTitle("Boost");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        rocketView = (ImageView)findViewById(R.id.rocket);
        bigCircle = (ImageView)findViewById(R.id.bigCircle);
        smallCircle = (ImageView)findViewById(R.id.smallCircle);
        doneLayout = (RelativeLayout)findViewById(R.id.ic_done);
        boostText = (TextView)findViewById(R.id.textForBoost);

        // Everything except the rocket starts hidden; later listeners reveal the circles, the done
        // badge and the text in turn.
        bigCircle.setVisibility(View.GONE);
        smallCircle.setVisibility(View.GONE);
        doneLayout.setVisibility(View.GONE);
        boostText.setVisibility(View.GONE);


        ActivityManager activityManager =  (ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        // Flag 0 asks for the plain list of installed packages without extra metadata.
        final List<ApplicationInfo> app = getPackageManager().getInstalledApplications(0);

        for(ApplicationInfo applicationInfo : app)
        {
            // Non-system applications only
            if((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 1)
            {
               // killBackgroundProcesses acts only on processes the system treats as background;
               // foreground apps keep running.
               activityManager.killBackgroundProcesses(applicationInfo.packageName);
            }
        }


        slideUpLeft = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slideup_left);
        rocketShake = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rocket_shake);
        slideUpLeftTwo = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slideup_left_two);
        fadeIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_out);
        rotateAnticlockwise = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate_anticlockwise);
        rotateClockwise = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate_clockwise);
        fadeInText = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in_text);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slideup);

        // Starts the chain. The listener is attached right after startAnimation, which still works
        // because the animation runs on later frames and its end callback arrives after this
        // method returns.
        rocketView.startAnimation(slideUpLeft);
        slideUpLeft.setAnimationListener(new BoostAnimationListener());

    }

    /**
     * Returning true with no items inflated gives the toolbar an empty options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }

    /**
     * Up presses go to the base class here, whereas the passcode screens call finish themselves.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }


    /**
     * End of the first slide: shows both circles with fadeIn and starts the rocket shake at the
     * same time, so two branches run in parallel from here: the circles through
     * CircleRotateListener and the rocket through RocketShakeListener.
     */
    class BoostAnimationListener implements Animation.AnimationListener
    {

        @Override
        public void onAnimationStart(Animation animation)
        {

        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            slideUpLeft.cancel();
            bigCircle.setVisibility(View.VISIBLE);
            smallCircle.setVisibility(View.VISIBLE);
            bigCircle.setAnimation(fadeIn);
            smallCircle.setAnimation(fadeIn);
            fadeIn.setAnimationListener(new CircleRotateListener());

            rocketView.startAnimation(rocketShake);
            rocketShake.setAnimationListener(new RocketShakeListener());

        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {

        }



        /**
         * Once the circles have faded in, they get opposite rotations: the big one clockwise, the
         * small one anticlockwise.
         */
        class CircleRotateListener implements Animation.AnimationListener
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                bigCircle.setAnimation(rotateClockwise);
                smallCircle.setAnimation(rotateAnticlockwise);


            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        }

        class RocketShakeListener implements Animation.AnimationListener
        {
            @Override
            public void onAnimationStart (Animation animation)
            {

            }

            /**
             * Ends the circle stage: the circles are set to GONE and the rocket moves on to the
             * second slide, whose end hands off to DoneFlipListener.
             */
            @Override
            public void onAnimationEnd(Animation animation)
            {
                bigCircle.setAnimation(fadeOut);
                smallCircle.setAnimation(fadeOut);
                bigCircle.setVisibility(View.GONE);
                smallCircle.setVisibility(View.GONE);

                rocketShake.cancel();
                rocketView.setAnimation(slideUpLeftTwo);
                slideUpLeftTwo.setAnimationListener(new DoneFlipListener());

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }

            class DoneFlipListener implements Animation.AnimationListener
            {
                @Override
                public void onAnimationStart (Animation animation)
                {

                }

                /**
                 * Swaps the rocket for the done badge and flips the badge with the animator from
                 * R.animator.flip, with its duration set to 500 ms and played once.
                 */
                @Override
                public void onAnimationEnd(Animation animation)
                {
                    slideUpLeftTwo.cancel();
                    rocketView.setVisibility(View.GONE);
                    doneLayout.setVisibility(View.VISIBLE);
                    // Loaded from the application context; flipAnimator is local, so this listener is the
                    // only handle on it.
                    final ObjectAnimator flipAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(PhoneBoostActivity.this.getApplicationContext(), R.animator.flip);
                    flipAnimator.setTarget(doneLayout);
                    flipAnimator.setDuration(500);
                    flipAnimator.setRepeatCount(0);
                    flipAnimator.start();
                    // The listener is added after start; the end callback still arrives because
                    // the animator finishes on a later frame.
                    flipAnimator.addListener(new FlipEndListener());
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }

                class FlipEndListener implements android.animation.Animator.AnimatorListener
                {

                    @Override
                    public void onAnimationStart(android.animation.Animator animation) {

                    }

                    /**
                     * Final visible step: when the flip ends, the boost text is shown and given
                     * the fade-in, whose listener ends the chain.
                     */
                    @Override
                    public void onAnimationEnd(android.animation.Animator animation)
                    {
                        boostText.setVisibility(View.VISIBLE);
                        boostText.setAnimation(fadeInText);
                        fadeInText.setAnimationListener(new TextFadeEndListener());
                    }

                    @Override
                    public void onAnimationCancel(android.animation.Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(android.animation.Animator animation) {

                    }

                    /**
                     * Last link of the chain; its callbacks do nothing, so the screen stays on the
                     * done badge and text until the user leaves.
                     */
                    class TextFadeEndListener implements Animation.AnimationListener
                    {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    }
                }
            }
        }
    }
}
