/*
 * Starts DIYLockscreenServiceStart when a broadcast carries the extra "Service" set to
 * "ServiceStart", compared without regard to case. Before starting it, the receiver looks the
 * service's class name up among running services, so a service that is already up is left alone.
 * The received Context is kept in a field for that lookup.
 */
package jsn.lockscreenmaster.utils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DIYLockscreenServiceReceiver extends BroadcastReceiver {

    /**
     * Set at the top of each onReceive call and read by isServiceRunning, so that lookup must only
     * run after it is set.
     */
    Context context;

    @Override
    public void onReceive(Context mcontext, Intent m_intent) {
        context = mcontext;

        if (m_intent.hasExtra("Service")) {
            String m_type  = m_intent.getStringExtra("Service");
            if (m_type.equalsIgnoreCase("ServiceStart")) {
                boolean bservicerunning = isServiceRunning(DIYLockscreenServiceStart.class);

                if (!bservicerunning) {
                    mcontext.startService(new Intent(mcontext, DIYLockscreenServiceStart.class));
                }
            }
        }

    }

    /**
     * Matches by fully qualified class name, so it ignores which process or component instance
     * hosts the service.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE removes the cap on how many running services are listed, so the target
        // can't be cut off the end of the list.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
