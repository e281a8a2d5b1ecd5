package jsn.lockscreenmaster.Splesh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import jsn.lockscreenmaster.R;
import unnamed.AppItem;

/**
 * The launcher: a splash, then the home screen. It also loads the stored more-apps list that the
 * exit screen shows.
 */
public class WelcomeActivity extends Activity {
    /**
     * Static and shared with the exit screen; it is replaced with a new list on every launch.
     */
    public static ArrayList<AppItem> appList = new ArrayList<>();
    public static final String appListKey = "AppList";
    static final long SPLASH_MILLIS = 1500;

    /**
     * The list stored under key in "pref": a JSON array of objects with appName, iconUrl, appUrl
     * and moreAppsUrl; empty when nothing valid is stored.
     */
    public static ArrayList<AppItem> loadAppList(Context context, String key) {
        ArrayList<AppItem> items = new ArrayList<>();
        // A null default tells an absent key apart from a stored empty array. Both give an empty
        // list.
        String stored = context.getSharedPreferences("pref", Context.MODE_PRIVATE).getString(key, null);
        if (stored == null) {
            return items;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // optString gives "" for a missing field, so an entry with missing fields is still
                // added.
                items.add(new AppItem(item.optString("appName"), item.optString("iconUrl"),
                        item.optString("appUrl"), item.optString("moreAppsUrl")));
            }
        } catch (JSONException e) {
            // One malformed entry empties the whole list rather than keeping the entries read so
            // far.
            items.clear();
        }
        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        appList = loadAppList(this, appListKey);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After SPLASH_MILLIS, 1.5 s. finish keeps Back from returning to the splash.
                startActivity(new Intent(WelcomeActivity.this, MainActivity12.class));
                finish();
            }
        }, SPLASH_MILLIS);
    }
}
