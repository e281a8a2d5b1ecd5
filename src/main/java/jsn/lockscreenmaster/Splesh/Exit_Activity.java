/*
 * Shows an exit confirmation screen with a grid of promoted apps, filled from the shared
 * `WelcomeActivity.appList` or, when that is empty, from a list stored under
 * `WelcomeActivity.appListKey`. Tapping a tile opens that app's URL and the More button opens the
 * first entry's more-apps URL, both only while `isOnline()` reports a connection. Yes finishes the
 * task's activities and broadcasts "ACTION_CLOSE". No returns to `MainActivity12`, which opens
 * this screen from its own back handler.
 */
package jsn.lockscreenmaster.Splesh;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

import jsn.lockscreenmaster.R;

import unnamed.AdHelper;
import unnamed.AppItem;

public class Exit_Activity extends Activity {
    /**
     * Reports true only when an active network exists and is connected or connecting. Any
     * exception, such as a missing connectivity service, is logged and treated as offline.
     */
    public boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stays null when both list sources are empty or throw. The grid then has no adapter, and the
     * tile and More handlers fail inside their own try blocks without any visible effect.
     */
    AppListAdapter adapter;
    Button yesButton, noButton;
    private GridView gridView;

    @Override
    public void onBackPressed() {
        // Back is ignored; the user has to pick yes or no.
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.exit_layout);
        yesButton = (Button) findViewById(R.id.btnyes);
        noButton = (Button) findViewById(R.id.btnno);
        gridView = (GridView) findViewById(R.id.list_exit);

        AdHelper.showAd(this);

        try {

            // A null shared list makes `size()` throw, and the empty catch below swallows it, so
            // the stored list is then not tried either.
            if (WelcomeActivity.appList.size() >= 1) {
                adapter = new AppListAdapter(this, WelcomeActivity.appList);
                gridView.setAdapter(adapter);
                // Shuffling reorders the same list the adapter holds, so the grid and the click
                // handler that reads the adapter's list by position stay in step.
                Collections.shuffle(WelcomeActivity.appList);
            } else if (WelcomeActivity.loadAppList(getApplicationContext(), WelcomeActivity.appListKey) != null && WelcomeActivity.loadAppList(getApplicationContext(), WelcomeActivity.appListKey).size() > 0) {
                // The stored list is loaded again here for the adapter, its third load in this
                // branch. Unlike the in-memory list, it is not shuffled.
                adapter = new AppListAdapter(this, WelcomeActivity.loadAppList(getApplicationContext(), WelcomeActivity.appListKey));
                gridView.setAdapter(adapter);
            }
        } catch (Exception e) {
        }

        // The grid position indexes `adapter.items` directly, so a tile opens the entry drawn at
        // that position.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (isOnline()) {
                    try {
                        Uri uri = Uri.parse(adapter.items.get(position).getAppUrl().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {

                    }


                } else {
                    Toast.makeText(Exit_Activity.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                try {

                    // `finishAffinity` closes this activity and those below it in the task that
                    // share its affinity. The broadcast lets registered receivers close themselves
                    // too, and `finish` runs even if the call above throws first.
                    finishAffinity();
                    Exit_Activity.this.sendBroadcast(new Intent("ACTION_CLOSE"));
                    Exit_Activity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // `FLAG_ACTIVITY_CLEAR_TOP` reuses an existing `MainActivity12` in the task
                    // and drops activities above it. `finish` closes this screen in either case.
                    Intent intent = new Intent(Exit_Activity.this, MainActivity12.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.btnMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (isOnline()) {
                    try {
                        // The more-apps link is always read from the first entry of the grid's
                        // list; with no list it throws and is silently ignored.
                        Uri uri = Uri.parse(adapter.items.get(0).getMoreAppsUrl().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);

                    } catch (Exception e) {


                    }


                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
                }


            }
        });

    }


    /**
     * Binds a list of `AppItem` to grid tiles, keeping a reference to the caller's list rather
     * than a copy, so shuffling that list reorders the tiles.
     */
    public class AppListAdapter extends BaseAdapter {

        Context context;
        ArrayList<AppItem> items;
        LayoutInflater inflater;

        public AppListAdapter(Context context, ArrayList<AppItem> aList) {
            this.context = context;
            this.items = aList;

            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the `AppItem`, so callers read `items` directly
            // instead of using `getItem`.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.splash_adview_listitem, null);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The views are looked up again on every bind, even for a recycled tile whose holder
            // already has them.
            holder.icon = (ImageView) convertView.findViewById(R.id.appicon);
            holder.name = (TextView) convertView.findViewById(R.id.appname);

            holder.name.setText(items.get(position).getAppName());
            // Glide loads the icon URL asynchronously into the tile. Binding a recycled view
            // replaces any earlier load for that `ImageView`.
            Glide.with(context)
                    .load(items.get(position).getIconUrl())
                    .into(holder.icon);

            return convertView;


        }

        class ViewHolder {
            ImageView icon;
            TextView name;
        }


    }

}
