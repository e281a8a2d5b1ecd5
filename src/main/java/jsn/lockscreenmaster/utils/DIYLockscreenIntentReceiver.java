package jsn.lockscreenmaster.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jsn.lockscreenmaster.LockscreenService;

/**
 * Shows the lock screen when the screen goes off, while the lock screen is switched on.
 */
public class DIYLockscreenIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no saved setting the lock screen counts as switched on, so a fresh install starts
        // the service on every screen-off.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
                && context.getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE)
                .getBoolean("PrefLockscreenActive", true)) {
            context.startService(new Intent(context, LockscreenService.class));
        }
    }
}
