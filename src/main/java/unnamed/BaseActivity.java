/*
 * Gives every screen that extends it a receiver that calls finish() on an "ACTION_CLOSE"
 * broadcast. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: while it lives, it closes itself on the "ACTION_CLOSE" broadcast
 * that the exit screen sends.
 */
public class BaseActivity extends AppCompatActivity {

    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("ACTION_CLOSE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later, a receiver registered at runtime takes an export flag;
            // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts from reaching it.
            registerReceiver(closeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registration in onCreate; without it the receiver stays registered
        // after the activity is gone.
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
