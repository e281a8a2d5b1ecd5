/*
 * Abstract base for a swipeable intro made of slides. onCreate inflates the layout, creates the
 * adapter and the button helpers, and chains every page listener onto the pager. Subclasses then
 * add slides with addSlide. While the user scrolls, background, text, status bar, indicator and
 * button tints blend between neighbouring slides. The next button switches between next and
 * finish, depending on the current slide's permission need and position. Finishing calls the
 * onFinished hook before closing the activity.
 */
package unnamed;

import agency.tango.materialintroscreen.widgets.InkPageIndicator;
import agency.tango.materialintroscreen.widgets.OverScrollViewPager;

import android.animation.ArgbEvaluator;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import jsn.lockscreenmaster.R;

public abstract class IntroActivity extends BaseActivity {

    private CoordinatorLayout coordinatorLayout;
    private LinearLayout navigationView;
    private Button messageButton;
    private ImageButton nextButton;
    private ImageButton backButton;
    private ImageButton skipButton;

    private OverScrollViewPager overScrollPager;
    private SlidesPager viewPager;
    private SlidesAdapter slidesAdapter;

    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();

    /**
     * Keyed by the index of the slide it belongs to. The centre key clicks the message button only
     * on pages that have an entry.
     */
    private SparseArray<PageDone> pageDone = new SparseArray<>();

    private InkPageIndicator indicator;

    /**
     * Helper objects that receive page events through the PageChangeChain built in setupPager.
     */
    private ViewHelper nextButtonHelper;
    private ViewHelper backButtonHelper;
    private ViewHelper indicatorHelper;
    private ViewHelper pagerHelper;
    private ViewHelper skipHelper;

    /**
     * Both are assigned in onCreate and are only read by updateNextButton, which first runs in the
     * deferred post.
     */
    private View.OnClickListener nextListener;
    private View.OnClickListener doneListener;

    private SlidePresenter slidePresenter;

    private int resolveColor(int colorId) {
        return ContextCompat.getColor(this, colorId);
    }

    /**
     * Needs a slide at position + 1, so callers must exclude the last index. Example: offset 0.25
     * gives a colour three quarters of the way toward the left slide's colour.
     */
    private Integer blendPageColor(int position, float positionOffset) {
        int leftSlideColorValue = resolveColor(slidesAdapter.getSlide(position).getBackgroundColor());
        int rightSlideColorValue = resolveColor(slidesAdapter.getSlide(position + 1).getBackgroundColor());

        return (Integer) colorEvaluator.evaluate(positionOffset,
                leftSlideColorValue,
                rightSlideColorValue);
    }

    /**
     * Same blend, but over each slide's buttons colour; the result tints the status bar, the
     * indicator and the three image buttons.
     */
    private Integer blendStatusColor(int position, float positionOffset) {
        int leftSlideColorValue = resolveColor(slidesAdapter.getSlide(position).getButtonsColor());
        int rightSlideColorValue = resolveColor(slidesAdapter.getSlide(position + 1).getButtonsColor());
        return (Integer) colorEvaluator.evaluate(positionOffset,
                leftSlideColorValue,
                rightSlideColorValue);
    }

    class PageListener implements PageScrollCallback {
        private void tintButtons(ColorStateList colorStateList) {
            ViewCompat.setBackgroundTintList(nextButton, colorStateList);
            ViewCompat.setBackgroundTintList(backButton, colorStateList);
            ViewCompat.setBackgroundTintList(skipButton, colorStateList);
        }

        private void blendColors(int position, float positionOffset) {
            int pageColor = blendPageColor(position, positionOffset);
            viewPager.setBackgroundColor(pageColor);
            messageButton.setTextColor(pageColor);
            int buttonsColor = blendStatusColor(position, positionOffset);
            // setStatusBarColor exists only from Lollipop, so older devices keep their status bar
            // colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(buttonsColor);
            indicator.setPageIndicatorColor(buttonsColor);
            tintButtons(ColorStateList.valueOf(buttonsColor));
        }

        @Override
        public void onPageScrolled(int position, float positionOffset) {
            // Blending needs a right-hand neighbour, so the last slide is skipped. The single
            // exception is an intro with exactly one slide, which has no scroll partner and gets
            // its colours set directly. The status bar and indicator are not recoloured in that
            // case.
            if (position < slidesAdapter.getCount() - 1) {
                blendColors(position, positionOffset);
            } else {
                if (slidesAdapter.getCount() == 1) {
                    viewPager.setBackgroundColor(resolveColor(slidesAdapter.getSlide(position)
                            .getBackgroundColor()));
                    messageButton.setTextColor(resolveColor(slidesAdapter
                            .getSlide(position).getBackgroundColor()));
                    tintButtons(ColorStateList.valueOf(resolveColor(slidesAdapter.getSlide(position)
                            .getButtonsColor())));
                }
            }
        }
    }

    private void updateNextButton(int currentSlideIndex, final Slide currentSlide) {

        // Checked before the last-slide case, so a final slide that still needs a permission shows
        // next with nextListener instead of finish.
        if (currentSlide.needsPermission()) {
            nextButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next));
            nextButton.setOnClickListener(nextListener);
        } else if (slidesAdapter.isLastSlide(currentSlideIndex)) {
            nextButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_finish));
            nextButton.setOnClickListener(doneListener);
        } else {
            nextButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next));
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // currentSlide is the slide captured when the listener was set; every page
                    // selection replaces the listener. If isLocked is false, the press shows the
                    // slide's message instead of moving on.
                    if (!currentSlide.isLocked())
                        goToSlide(currentSlide);
                    else
                        viewPager.nextPage();
                }
            });
        }
    }

    private void goToSlide(Slide currentSlide) {
        // Updates the next-button helper, then shows the slide's message; the page itself does not
        // change.
        nextButtonHelper.update();
        showSnackbar(currentSlide.getMessage());
    }

    private void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, message,
                Snackbar.LENGTH_SHORT).addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                // Puts the navigation bar back at its resting Y once the snackbar goes away,
                // whatever moved it while the snackbar showed.
                navigationView.setTranslationY(0);
                super.onDismissed(snackbar, event);
            }
        });
        snackbar.show();
    }

    private void setupPager() {
        // The chain below adds nextButtonHelper, so onCreate must create it before calling this
        // method.
        slidePresenter = new SlidePresenter(messageButton, slidesAdapter, pageDone);
        backButtonHelper = new BackButtonHelper(backButton);
        indicatorHelper = new IndicatorHelper(indicator);
        pagerHelper = new PagerHelper(viewPager);
        skipHelper = new SkipHelper(skipButton);

        // Over-scrolling past the end finishes the intro the same way as the finish button.
        overScrollPager.registerFinishListener(new OverScrollFinishListener() {
            @Override
            public void onOverScrolled() {
                finishIntro();
            }
        });

        // Listeners receive events in the order they are added: the helpers first, then colour
        // blending, slide state, the presenter, and finally the next-button refresh.
        viewPager.addOnPageChangeListener(new PageChangeChain(slidesAdapter)
                .add(nextButtonHelper)
                .add(backButtonHelper)
                .add(indicatorHelper)
                .add(pagerHelper)
                .add(skipHelper)
                .add(new PageScrollCallback() {
                    @Override
                    public void onPageScrolled(final int position, float positionOffset) {

                        viewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                // Posted so it runs after the current scroll callback. It then
                                // moves the pager back to the page at position whenever that slide
                                // needs a permission or isLocked is false, which undoes the swipe.
                                if (slidesAdapter.getSlide(position).needsPermission() ||
                                        !slidesAdapter.getSlide(position).isLocked()) {

                                    viewPager.setCurrentItem(position, true);
                                    indicator.clearJoiningFractions();

                                }
                            }
                        });

                    }
                })
                .add(new PageListener())
                .add(new SlideStateListener(slidesAdapter))
                .add(slidePresenter)
                .add(new PageSelectedCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        Slide currentSlide = slidesAdapter.getSlide(position);
                        updateNextButton(position, currentSlide);
                        // Selecting the page that isEndOfIntro reports finishes the intro without
                        // any button press.
                        if (slidesAdapter.isEndOfIntro(position)) {
                            finishIntro();
                        }
                    }
                })
        );

    }

    private void finishIntro() {
        // The subclass hook runs while the activity is still alive; finish follows.
        onFinished();
        finish();
    }

    private void goBack() {
        // On the first page, back closes the activity without calling onFinished.
        if (viewPager.getCurrentItem() == 0)
            finish();
        else
            viewPager.setCurrentItem(viewPager.getPreviousItem(), true);
    }

    public void showPermissionDenied() {
        showSnackbar(getString(R.string.please_grant_permissions));
    }

    public void showBackButton() {
        skipButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike goBack, this button only steps to the previous item and never closes the
                // activity.
                viewPager.setCurrentItem(viewPager.getPreviousItem(), true);
            }
        });
    }

    /**
     * Adds a slide; pageDone, when given, is what its message button says and does.
     */
    protected void addSlide(Slide slide, PageDone done) {
        if (done != null) {
            // The key is the count before the slide is added, which is the index the slide is
            // about to get. With two slides present, the new slide's entry goes under 2, so this
            // put must come before addSlide.
            pageDone.put(slidesAdapter.getCount(), done);
        }
        slidesAdapter.addSlide(slide);
    }

    /**
     * Empty hook that subclasses override; it runs from finishIntro just before finish.
     */
    public void onFinished() {

    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status lets the slide background show behind the status bar from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            );
        }
        setContentView(R.layout.activity_material_intro);
        overScrollPager = (OverScrollViewPager) findViewById(R.id.view_pager_slides);
        viewPager = overScrollPager.getOverScrollView();
        indicator = (InkPageIndicator) findViewById(R.id.indicator);
        backButton = (ImageButton) findViewById(R.id.button_back);
        nextButton = (ImageButton) findViewById(R.id.button_next);
        skipButton = (ImageButton) findViewById(R.id.button_skip);
        messageButton = (Button) findViewById(R.id.button_message);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout_slide);
        navigationView = (LinearLayout) findViewById(R.id.navigation_view);

        slidesAdapter = new SlidesAdapter(getSupportFragmentManager());
        viewPager.setAdapter(slidesAdapter);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        indicator.setViewPager(viewPager);

        nextButtonHelper = new NextButtonHelper(nextButton);

        setupPager();
        nextListener = new SlideNextListener(this, nextButtonHelper);
        doneListener = new NextClickListener();
        showBackButton();
        // Deferred until after onCreate returns, so a subclass's onCreate has had its chance to
        // call addSlide. With no slides at all the activity closes; otherwise the presenter and
        // next button are set up for the first visible page.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                if (slidesAdapter.getCount() == 0) {
                    finish();
                } else {
                    int currentPosition = viewPager.getCurrentItem();
                    slidePresenter.updateForPage(currentPosition);
                    Slide currentSlide = slidesAdapter.getSlide(currentPosition);
                    updateNextButton(currentPosition, currentSlide);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                int currentPosition = viewPager.getCurrentItem();
                // Right key: a last slide whose isLocked is true finishes the intro. A slide that
                // requiresStep shows its message instead of advancing. Any other slide moves to
                // the next page. Every key still goes on to the superclass.
                if (slidesAdapter.isLastSlide(currentPosition) && slidesAdapter.getSlide(currentPosition).isLocked())
                    finishIntro();
                else {
                    if (slidesAdapter.requiresStep(currentPosition)) {
                        Slide currentSlide = slidesAdapter.getSlide(viewPager.getCurrentItem());
                        goToSlide(currentSlide);
                    } else
                        viewPager.nextPage();

                }
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_LEFT:
                goBack();
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Only pages registered with a PageDone have a message-button action to trigger.
                if (pageDone.get(viewPager.getCurrentItem()) != null) {
                    messageButton.performClick();
                }
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Slide currentSlide = slidesAdapter.getSlide(viewPager.getCurrentItem());
        // The slide is asked again after the dialog. Once it no longer needsPermission, swiping
        // right is re-enabled and the next button and presenter refresh; otherwise the snackbar
        // asks again.
        if (!currentSlide.needsPermission()) {
            viewPager.setSwipingRightAllowed(true);
            updateNextButton(viewPager.getCurrentItem(), currentSlide);
            slidePresenter.updateForPage(viewPager.getCurrentItem());
        } else {
            showPermissionDenied();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    class NextClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Always inspects the last slide, not the current page, since this listener is only
            // installed on the last slide.
            Slide currentSlide = slidesAdapter.getSlide(slidesAdapter.getLastIndex());
            if (!currentSlide.isLocked())
                goToSlide(currentSlide);
            else
                finishIntro();
        }
    }
}
