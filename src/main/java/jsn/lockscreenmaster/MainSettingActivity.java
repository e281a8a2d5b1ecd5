/*
 * SettingsFragment edits the settings file and the activity listens to the same file, registering
 * in onCreate and unregistering in onDestroy, so a change of the switch reaches
 * onSharedPreferenceChanged while the activity lives.
 */
package jsn.lockscreenmaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import jsn.lockscreenmaster.utils.DIYLockscreenServiceStart;
import unnamed.BaseActivity;

/**
 * The lock screen settings of res/xml/settings.xml, kept in "PrefLockscreenSetting". Switching the
 * lock screen on or off starts or stops the screen service.
 */
public class MainSettingActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    SharedPreferences settings;

    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must name the file the activity listens to, or changes made here go unseen.
            getPreferenceManager().setSharedPreferencesName("PrefLockscreenSetting");
            addPreferencesFromResource(R.xml.settings);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE);
        settings.registerOnSharedPreferenceChangeListener(this);
        if (savedInstanceState == null) {
            // Only on first creation; after a recreation the fragment manager restores the
            // fragment, so adding it again would stack two.
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        settings.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("PrefLockscreenActive".equals(key)) {
            Intent service = new Intent(this, DIYLockscreenServiceStart.class);
            // A removed key reads as true, so the service is started.
            if (sharedPreferences.getBoolean(key, true)) {
                startService(service);
            } else {
                stopService(service);
            }
        }
    }
}
