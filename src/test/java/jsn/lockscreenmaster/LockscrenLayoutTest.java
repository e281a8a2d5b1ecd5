/*
 * Robolectric tests that build the lock screen layout under a bare FrameLayout and check two
 * things: that it takes its text, colour, sizes and fonts from the "pref" file, and that it shows
 * the firefly and butterfly layers only when the "PrefLockscreenSetting" file enables them. Each
 * test first builds a layout with nothing stored, to get a baseline. It then writes the
 * preferences and builds a second layout, which reads them at creation. The spawn timers are
 * stopped through a static call after every test, so views they create cannot spill into the next
 * test.
 */
package jsn.lockscreenmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockscrenLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, including ones that fail mid-way, so timers started by any layout are
     * stopped before the next test builds its own.
     */
    @After
    public void stopTimers() {
        LockscrenLayout.cancelTimers();
    }

    /**
     * Gives a fresh parent each time, so the two layouts a test builds never share a parent. The
     * assertSame proves that attachToParent put the layout into exactly that parent.
     */
    private LockscrenLayout create() {
        FrameLayout parent = new FrameLayout(context);
        LockscrenLayout layout = LockscrenLayout.create(context, parent);
        layout.attachToParent();
        assertSame(parent, layout.getParent());
        return layout;
    }

    /**
     * Returns the size in pixels, not sp or dp. The cast assumes the id belongs to a TextView.
     */
    private static float size(View root, int id) {
        return ((TextView) root.findViewById(id)).getTextSize();
    }

    @Test
    public void appliesStoredStyleAndKeepsDefaultsOnZero() {
        LockscrenLayout plain = create();
        float defaultClock = size(plain, R.id.UnlockTxtClock);
        float defaultSlide = size(plain, R.id.UnlockTxtSlide);
        int defaultColor = ((TextView) plain.findViewById(R.id.UnlockTxtClock)).getCurrentTextColor();
        assertEquals("Slide to unlock", ((TextView) plain.findViewById(R.id.UnlockTxtSlide)).getText().toString());

        // Every value is stored as a String, the colour included. String.valueOf(0xFFFF0000)
        // stores the signed decimal "-65536", which the layout must parse back to the same int for
        // the colour assertions to pass.
        context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                .putString("SlideText", "Swipe away").putString("MessageText", "Hello")
                .putString("TextColor", String.valueOf(0xFFFF0000))
                .putString("FontStyle", "3").putString("SlideFontStyle", "2")
                .putString("SlideTextSize", "40").putString("ClockSize", "30").putString("DaySize", "12")
                .commit();
        LockscrenLayout styled = create();
        TextView clock = (TextView) styled.findViewById(R.id.UnlockTxtClock);
        TextView day = (TextView) styled.findViewById(R.id.UnlockTxtDay);
        TextView slide = (TextView) styled.findViewById(R.id.UnlockTxtSlide);
        assertEquals("Swipe away", slide.getText().toString());
        assertEquals("Hello", ((TextView) styled.findViewById(R.id.UnlockTxtMsg)).getText().toString());
        assertEquals(0xFFFF0000, clock.getCurrentTextColor());
        assertEquals(0xFFFF0000, day.getCurrentTextColor());
        // Clock and day sizes are expected in dp, scaled by density, and the slide text in sp,
        // scaled by scaledDensity. So "30" must become 30 * density pixels on the clock, and "40"
        // must become 40 * scaledDensity on the slide text.
        float density = context.getResources().getDisplayMetrics().density;
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(30 * density, clock.getTextSize(), 0.01);
        assertEquals(12 * density, day.getTextSize(), 0.01);
        assertEquals(40 * scaled, slide.getTextSize(), 0.01);
        // Font style "3" must replace the Roboto-Thin face on the clock, and the day text must get
        // the very same Typeface instance.
        Typeface thin = Typeface.createFromAsset(context.getAssets(), "Roboto-Thin.ttf");
        assertNotEquals(thin, clock.getTypeface());
        assertSame(clock.getTypeface(), day.getTypeface());

        // Proves the stored values really differ from the defaults, so the checks above cannot
        // pass by accident.
        assertNotEquals(defaultColor, clock.getCurrentTextColor());
        assertNotEquals(defaultClock, clock.getTextSize(), 0.01);
        assertNotEquals(defaultSlide, slide.getTextSize(), 0.01);
    }

    @Test
    public void firefliesAndButterfliesFollowTheirSettings() throws Exception {
        LockscrenLayout off = create();
        assertEquals(View.GONE, off.findViewById(R.id.fireflyLauout).getVisibility());
        assertEquals(View.GONE, off.findViewById(R.id.butterflyLauout).getVisibility());

        // The flags live in a different preferences file from the style values above.
        context.getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE).edit()
                .putBoolean("PrefFireFly", true).putBoolean("PrefButterFly", true).commit();
        LockscrenLayout on = create();
        FrameLayout fireflies = (FrameLayout) on.findViewById(R.id.fireflyLauout);
        FrameLayout butterflies = (FrameLayout) on.findViewById(R.id.butterflyLauout);
        assertEquals(View.VISIBLE, fireflies.getVisibility());
        assertEquals(View.VISIBLE, butterflies.getVisibility());

        // Slot 0 counts fireflies added and slot 1 counts butterflies. The listeners are set after
        // creation, so only views spawned later are counted.
        final int[] added = new int[2];
        fireflies.setOnHierarchyChangeListener(new Counter(added, 0));
        butterflies.setOnHierarchyChangeListener(new Counter(added, 1));
        // both timers fire at once: one firefly and one butterfly are spawned
        for (int waited = 0; (added[0] == 0 || added[1] == 0) && waited < 10000; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Cancels straight away so no second spawn can push a count above 1 before the checks.
        LockscrenLayout.cancelTimers();
        assertEquals(1, added[0]);
        assertEquals(1, added[1]);

        // the firefly timer would spawn again after 3000 ms, but it was cancelled
        for (int waited = 0; waited < 3300; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, added[0]);
    }

    /**
     * Adds one to its slot in the shared array for each child added. Removals are ignored, so a
     * spawned view that is later removed still counts.
     */
    private static class Counter implements ViewGroup.OnHierarchyChangeListener {
        final int[] counts;
        final int slot;

        Counter(int[] counts, int slot) {
            this.counts = counts;
            this.slot = slot;
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            counts[slot]++;
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
        }
    }
}
