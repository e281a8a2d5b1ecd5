/*
 * Builds the permission intro in onCreate, after IntroActivity's own setup has run. The first
 * three slides each pass one runtime permission and a false final flag, with no PageDone button.
 * The fourth slide passes no permission list and a true final flag. Its PageDone button opens the
 * system overlay-permission settings for this package.
 */
package jsn.lockscreenmaster.appintro;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import jsn.lockscreenmaster.R;
import unnamed.IntroActivity;
import unnamed.PageDone;
import unnamed.Slide;

/**
 * Asks for what the lock screen needs, one slide each: phone state, accounts, storage and drawing
 * over other apps. Finishing returns to the home screen.
 */
public class PermissionCheckActivity extends IntroActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each of these three slides carries a one-element permission array and null for its
        // PageDone, so the slide has no message button.
        addSlide(Slide.create(R.color.slide_phone, R.color.slide_phone_buttons, getString(R.string.slide_phone_title),
                getString(R.string.slide_phone_text), new String[]{Manifest.permission.READ_PHONE_STATE}, false), null);
        addSlide(Slide.create(R.color.slide_accounts, R.color.slide_accounts_buttons, getString(R.string.slide_accounts_title),
                getString(R.string.slide_accounts_text), new String[]{Manifest.permission.GET_ACCOUNTS}, false), null);
        addSlide(Slide.create(R.color.slide_storage, R.color.slide_storage_buttons, getString(R.string.slide_storage_title),
                getString(R.string.slide_storage_text), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, false), null);
        // The overlay slide passes null for permissions because drawing over other apps is granted
        // in system settings, not through a runtime permission request.
        addSlide(Slide.create(R.color.slide_overlay, R.color.slide_overlay_buttons, getString(R.string.slide_overlay_title),
                getString(R.string.slide_overlay_text), null, true),
                new PageDone(getString(R.string.slide_overlay_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "package:" URI plus getPackageName() opens the settings page for
                        // this app alone, not the list of all apps.
                        startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName())));
                    }
                }));
    }
}
