/*
 * Runs the app's home menu, where six image buttons lead to the passcode, wallpaper, settings,
 * style, theme and rating screens. On creation it sends the user to `PermissionCheckActivity` when
 * a runtime permission or overlay access is missing. It then seeds lock screen defaults and starts
 * the lock screen service when the "PrefLockscreenActive" setting is on. Finally it creates two
 * hidden folders at the external storage root. Back opens `Exit_Activity` instead of leaving, and
 * the passcode button picks its screen from the "PasscodeType" value in the "pref" preferences.
 */
package jsn.lockscreenmaster.Splesh;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

import jsn.lockscreenmaster.DIVLockSceenActivity;
import jsn.lockscreenmaster.MainSettingActivity;
import jsn.lockscreenmaster.NewPasscodeSettingActivity;
import jsn.lockscreenmaster.PatternActivity;
import jsn.lockscreenmaster.R;
import jsn.lockscreenmaster.SetPhotoBigStarPasscodeActivity;
import jsn.lockscreenmaster.SetPhotoHeartPasscodeActivity;
import jsn.lockscreenmaster.SetPhotoOctaPasscodeActivity;
import jsn.lockscreenmaster.SetPhotoPasscodeActivity;
import jsn.lockscreenmaster.SetPhotoSquarePasscodeActivity;
import jsn.lockscreenmaster.SetPhotoStarPasscodeActivity;
import jsn.lockscreenmaster.SetPinPasscodeActivity;
import jsn.lockscreenmaster.SetStyleActivity;
import jsn.lockscreenmaster.WallpaperActivity;
import jsn.lockscreenmaster.appintro.PermissionCheckActivity;
import jsn.lockscreenmaster.utils.DIYLockscreenServiceStart;

import unnamed.AppUtils;

public class MainActivity12 extends Activity implements View.OnClickListener {
    ImageView lockPatternButton, wallpaperButton, settingButton, lockStyleButton, wallThemeButton, rateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);

        lockPatternButton = (ImageView) findViewById(R.id.lockpatternbtn);
        wallpaperButton = (ImageView) findViewById(R.id.wallpaperbtn);
        settingButton = (ImageView) findViewById(R.id.settingbtn);
        lockStyleButton = (ImageView) findViewById(R.id.lockstylebtn);
        wallThemeButton = (ImageView) findViewById(R.id.wallthemebtn);
        rateButton = (ImageView) findViewById(R.id.rategbtn);
        lockPatternButton.setOnClickListener(this);
        wallpaperButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        lockStyleButton.setOnClickListener(this);
        wallThemeButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Runtime permissions and `Settings.canDrawOverlays` exist only from API 23. Below that,
        // the permission screen is never shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || !Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(this, PermissionCheckActivity.class);
                startActivity(intent);
            }
        }

        // `readAgain=true` reapplies the XML defaults on every launch, but only keys without a
        // stored value are written. User changes in "PrefLockscreenSetting" therefore survive.
        PreferenceManager.setDefaultValues(getApplicationContext(), "PrefLockscreenSetting", Context.MODE_PRIVATE, R.xml.settings, true);
        // Runs after the defaults above, so the service start sees the seeded value. If the key is
        // still absent, `isLockscreenActive` treats the lock screen as on.
        if (isLockscreenActive(getApplicationContext())) {
            startService(new Intent(this, DIYLockscreenServiceStart.class));
        }
        // The leading dot hides these folders from normal file listings. The results of `mkdirs`
        // and `mkdir` are ignored, so when storage cannot be written the folders are simply absent
        // and no error is raised.
        File file = new File(Environment.getExternalStorageDirectory(), ".templockimg");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file1 = new File(Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp");
        if (!file1.exists()) {
            file1.mkdir();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Never calls `super`, so back does not finish this screen. `Exit_Activity` decides between
     * closing everything and coming back here with its own `CLEAR_TOP` intent.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MainActivity12.this, Exit_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Reads the same "PrefLockscreenSetting" file that `onCreate` seeds. A missing
     * "PrefLockscreenActive" key counts as active.
     */
    public boolean isLockscreenActive(Context context) {
        SharedPreferences sharedPreferences;
        sharedPreferences = context.getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("PrefLockscreenActive", true);
    }

    @Override
    public void onClick(View v) {
        // Each branch first calls an `AppUtils` navigation helper, alternating between two
        // variants across the buttons, and then starts its target screen. The rate branch skips
        // that helper.
        switch (v.getId()) {
            case R.id.lockpatternbtn:
                AppUtils.onNavigate(MainActivity12.this);
                // The stored type is compared case-insensitively and as a whole string, re-read
                // for each test. For example, "photoheart" skips the "Photo" test and opens
                // `SetPhotoHeartPasscodeActivity`. Each matched screen gets `Confirm=Yes`.
                if (getPreference("PasscodeType").equalsIgnoreCase("Pin")) {
                    Intent intent = new Intent(this, SetPinPasscodeActivity.class);
                    intent.putExtra("Confirm", "Yes");
                    startActivity(intent);
                } else if (getPreference("PasscodeType").equalsIgnoreCase("Pattern")) {
                    Intent intent = new Intent(this, PatternActivity.class);
                    intent.putExtra("Confirm", "Yes");
                    startActivity(intent);
                } else if (getPreference("PasscodeType").equalsIgnoreCase("Photo")) {
                    Intent intent = new Intent(this, SetPhotoPasscodeActivity.class);
                    intent.putExtra("Confirm", "Yes");
                    startActivity(intent);
                } else if (getPreference("PasscodeType").equalsIgnoreCase("PhotoHeart")) {
                    Intent intent = new Intent(this,
                            SetPhotoHeartPasscodeActivity.class);
                    intent.putExtra("Confirm", "Yes");
                    startActivity(intent);

                } else if (getPreference("PasscodeType").equalsIgnoreCase("PhotoSquare")) {
                    Intent intent = new Intent(this,
                            SetPhotoSquarePasscodeActivity.class);
                    intent.putExtra("Confirm", "Yes");
                    startActivity(intent);
                } else if (getPreference("PasscodeType").equalsIgnoreCase("PhotoBigStar")) {
                    Intent intent = new Intent(this,
                            SetPhotoBigStarPasscodeActivity.class);
                    intent.putExtra("Confirm", "Yes");
                    startActivity(intent);
                } else if (getPreference("PasscodeType").equalsIgnoreCase("PhotoOcta")) {
                    Intent intent = new Intent(this,
                            SetPhotoOctaPasscodeActivity.class);
                    intent.putExtra("Confirm", "Yes");
                    startActivity(intent);
                } else if (getPreference("PasscodeType").equalsIgnoreCase("PhotoStar")) {
                    Intent intent = new Intent(this, SetPhotoStarPasscodeActivity.class
                    );
                    intent.putExtra("Confirm", "Yes");
                    startActivity(intent);
                } else {
                    // Reached when no passcode type has been saved, because `getPreference` then
                    // returns "0", or when the saved value matches none of the names above. This
                    // screen starts without the `Confirm` extra.
                    Intent intent = new Intent(this, NewPasscodeSettingActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.wallpaperbtn:
                AppUtils.onNavigateAlternate(MainActivity12.this);
                Intent wallpaperIntent = new Intent(this, WallpaperActivity.class);
                startActivity(wallpaperIntent);
                break;

            case R.id.settingbtn:
                AppUtils.onNavigate(MainActivity12.this);
                Intent settingsIntent = new Intent(this, MainSettingActivity.class);
                startActivity(settingsIntent);
                break;

            case R.id.lockstylebtn:
                AppUtils.onNavigateAlternate(MainActivity12.this);
                Intent styleIntent = new Intent(this, SetStyleActivity.class);
                startActivity(styleIntent);
                break;

            case R.id.wallthemebtn:
                AppUtils.onNavigate(MainActivity12.this);
                Intent themeIntent = new Intent(this, DIVLockSceenActivity.class);
                startActivity(themeIntent);

                break;

            case R.id.rategbtn:
                // The network is checked before the rating link is opened. When no installed app
                // can handle the URI, the `ActivityNotFoundException` is caught and shown as a
                // toast rather than crashing.
                if (AppUtils.isNetworkAvailable(MainActivity12.this)) {
                    Uri uri = Uri.parse(AppUtils.rateUrl);
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);

                    try {
                        startActivity(rateIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), " Unable to find market app", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
                }

                break;


        }
    }

    /**
     * Reads from the "pref" file, which is separate from "PrefLockscreenSetting". It returns "0"
     * for a missing key, so the passcode switch never compares against a null value.
     */
    private String getPreference(String key) {
        SharedPreferences pref;
        pref = getSharedPreferences("pref", MODE_PRIVATE);

        String value = pref.getString(key, "0");
        return value;
    }


}
