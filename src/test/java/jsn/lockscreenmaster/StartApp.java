/*
 * Walks the app's chain of screens, starting from the splash. For each screen it advances the main
 * looper's virtual clock by two seconds so timed hand-offs fire, draws the window to a numbered
 * PNG, and then builds the first activity that screen started as the next screen. The walk ends at
 * the first screen that starts nothing.
 */
package jsn.lockscreenmaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jsn.lockscreenmaster.Splesh.WelcomeActivity;

/**
 * The start command (see README): runs the launcher under Robolectric, follows each screen it
 * opens, and saves a screenshot of every screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        File screens = new File("target/screens");
        screens.mkdirs();
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().visible().get();
        for (int count = 1; screen != null; count++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            save(screen, new File(screens, count + "-" + screen.getClass().getSimpleName() + ".png"));
            Intent next = shadowOf(screen).getNextStartedActivity();
            // The next screen is built from the started intent itself, so it receives the same
            // extras and action.
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().visible().get();
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws when the decor view has zero width or height, so this relies on the
        // screen having already been made visible and laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
