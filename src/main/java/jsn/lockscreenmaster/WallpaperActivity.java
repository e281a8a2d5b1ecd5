package jsn.lockscreenmaster;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import unnamed.BaseActivity;
import unnamed.ThumbAdapter;
import unnamed.WallpaperResources;

/**
 * The wallpapers: a tap on one of the built-in ones becomes the lock-screen wallpaper. The one
 * that is set shows on top.
 */
public class WallpaperActivity extends BaseActivity {
    ImageView current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        current = (ImageView) findViewById(R.id.wallpaperCurrent);
        showCurrent();

        // ThumbAdapter is given Integer objects, so the loop boxes each resource id.
        Integer[] thumbs = new Integer[WallpaperResources.thumbResIds.length];
        for (int i = 0; i < thumbs.length; i++) {
            thumbs[i] = WallpaperResources.thumbResIds[i];
        }
        GridView grid = (GridView) findViewById(R.id.wallpaperGrid);
        grid.setAdapter(new ThumbAdapter(this, R.layout.items_div, thumbs));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is stored as the wallpaper index. This also replaces "false",
                // so a saved DIY picture is no longer shown.
                getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                        .putString("Wallpaper", String.valueOf(position)).apply();
                showCurrent();
            }
        });
    }

    void showCurrent() {
        showWallpaper(this, current);
    }

    /**
     * Shows the lock-screen wallpaper that is set: a built-in one by its index in "Wallpaper", or
     * the picture saved under "WallpaperGallery" when "Wallpaper" is "false".
     */
    static void showWallpaper(Context context, ImageView view) {
        SharedPreferences prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // An unset value reads as "0", the first built-in wallpaper.
        String wallpaper = prefs.getString("Wallpaper", "0");
        if (wallpaper.equalsIgnoreCase("false")) {
            // decodeFile returns null when the file is missing or cannot be decoded, which leaves
            // the view empty.
            view.setImageBitmap(BitmapFactory.decodeFile(prefs.getString("WallpaperGallery", "0")));
        } else {
            // Any value other than "false" must be a number within wallpaperResIds; otherwise
            // parseInt or the array index throws.
            view.setImageResource(WallpaperResources.wallpaperResIds[Integer.parseInt(wallpaper)]);
        }
    }
}
