/*
 * Foreground service that listens for screen on and off broadcasts and keeps an ongoing
 * notification with four shortcut buttons. Each onStartCommand registers a
 * DIYLockscreenIntentReceiver for the two screen actions. It then builds the custom notification
 * and promotes the service with startForeground. onDestroy unregisters the receiver stored in
 * screenReceiver. DIYLockscreenServiceReceiver starts this service when it finds it is not already
 * running.
 */
package jsn.lockscreenmaster.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import jsn.lockscreenmaster.DIVLockSceenActivity;
import jsn.lockscreenmaster.MainSettingActivity;
import jsn.lockscreenmaster.PhoneBoostActivity;
import jsn.lockscreenmaster.R;
import jsn.lockscreenmaster.WallpaperActivity;

public class DIYLockscreenServiceStart extends Service {

    /**
     * Built in showNotification; each one opens a single activity from one notification button.
     */
    Intent settingsIntent;
    Intent wallpaperIntent;
    Intent lockIntent;
    Intent boostIntent;
    /**
     * Holds the receiver that onStartCommand registers, so that onDestroy can unregister it.
     */
    private BroadcastReceiver screenReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Screen on and off broadcasts are delivered only to receivers registered at runtime, so
        // the filter is set up here rather than in the manifest.
        final IntentFilter theFilter = new IntentFilter();

        theFilter.addAction(Intent.ACTION_SCREEN_ON);
        theFilter.addAction(Intent.ACTION_SCREEN_OFF);

        screenReceiver = new DIYLockscreenIntentReceiver();
        registerReceiver(screenReceiver, theFilter);

        showNotification();

        // If the process is killed, the system recreates the service and calls onStartCommand
        // again with a null intent. The intent is never read here, so the receiver and the
        // notification are simply set up afresh.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only ever started.
        return null;
    }

    private void showNotification() {
        // The custom layout is drawn by the notification system, outside this process, so its
        // buttons can only act through PendingIntents.
        RemoteViews mcustomnotificationView = new RemoteViews(getPackageName(), R.layout.custom_notification);


        settingsIntent = new Intent(getApplicationContext(), MainSettingActivity.class);
        // SINGLE_TOP reuses the activity when it is already on top of its task, instead of
        // stacking a second copy. The same flag is used for the other three buttons.
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Each button has its own request code and target activity, so the four PendingIntents
        // stay separate. FLAG_UPDATE_CURRENT refreshes an existing matching one instead of
        // creating another.
        PendingIntent settingspendingIntent = PendingIntent.getActivity(getApplicationContext(), 11111, settingsIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mcustomnotificationView.setOnClickPendingIntent(R.id.NotificationBtnsettting, settingspendingIntent);

        lockIntent = new Intent(getApplicationContext(), DIVLockSceenActivity.class);
        lockIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent lockpendingIntent = PendingIntent.getActivity(getApplicationContext(), 22222, lockIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mcustomnotificationView.setOnClickPendingIntent(R.id.NotificationBtnDIY, lockpendingIntent);

        wallpaperIntent = new Intent(getApplicationContext(), WallpaperActivity.class);
        wallpaperIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent wallpenpendingIntent = PendingIntent.getActivity(getApplicationContext(), 33333, wallpaperIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mcustomnotificationView.setOnClickPendingIntent(R.id.NotificationBtnWallpaper, wallpenpendingIntent);

        boostIntent = new Intent(getApplicationContext(), PhoneBoostActivity.class);
        boostIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent boostenpendingIntent = PendingIntent.getActivity(getApplicationContext(), 44444, boostIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mcustomnotificationView.setOnClickPendingIntent(R.id.NotificationBtnBoost, boostenpendingIntent);

        // The launcher icon is decoded into a bitmap for setLargeIcon; the small status-bar icon
        // is a separate drawable.
        Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                R.drawable.ic_launcher);

        Notification mNotification;
        // The two branches differ only in PRIORITY_MIN. Notification priority exists only from
        // Jelly Bean onward, so the older branch leaves it out. setContent swaps the standard
        // layout for the custom view, and setAutoCancel(false) keeps the notification after a tap.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mNotification = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_stat_ic_notification_icon)
                    .setLargeIcon(icon)
                    .setColor(Color.parseColor("#4D000000"))
                    .setContentTitle("Lock Screen")
                    .setContentText("Lock Screen")
                    .setAutoCancel(false)
                    .setContent(mcustomnotificationView).build();
        } else {
            mNotification = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_stat_ic_notification_icon).setLargeIcon(icon)
                    .setColor(Color.parseColor("#4D000000"))
                    .setContentTitle("Lock Screen")
                    .setContentText("Lock Screen")
                    .setAutoCancel(false).setContent(mcustomnotificationView)
                    .setPriority(NotificationCompat.PRIORITY_MIN).build();
        }

        // The notification id must be non-zero for startForeground. While the service is in the
        // foreground, the notification stays posted and the system is less likely to kill the
        // process.
        startForeground(14523, mNotification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the registration made in onStartCommand; otherwise the receiver would leak with
        // the destroyed service.
        unregisterReceiver(screenReceiver);
    }
}
