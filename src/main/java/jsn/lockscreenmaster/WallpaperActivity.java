package jsn.lockscreenmaster;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.DiyItem;
import unnamed.GalleryImageLoader;
import unnamed.ImageActionPolicy;
import unnamed.PipOptions;
import unnamed.PipRenderTask;
import unnamed.PipTaskRunner;
import unnamed.StyleConfig;
import unnamed.ThumbAdapter;
import unnamed.WallpaperResources;

/**
 * The wallpapers: a tap on one of the built-in ones, or a photo picked from the device, becomes
 * the lock-screen wallpaper. The one that is set shows on top.
 */
public class WallpaperActivity extends BaseActivity {
    static final int GALLERY_REQUEST = 100;
    ImageView current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        current = (ImageView) findViewById(R.id.wallpaperCurrent);
        showCurrent();

        Integer[] thumbs = new Integer[WallpaperResources.thumbResIds.length];
        for (int i = 0; i < thumbs.length; i++) {
            thumbs[i] = WallpaperResources.thumbResIds[i];
        }
        GridView grid = (GridView) findViewById(R.id.wallpaperGrid);
        grid.setAdapter(new ThumbAdapter(this, R.layout.items_div, thumbs));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                        .putString("Wallpaper", String.valueOf(position)).apply();
                showCurrent();
            }
        });
        findViewById(R.id.wallpaperGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PipTaskRunner.init(new PipRenderTask.PipRenderTaskBuilder(WallpaperActivity.this,
                        new GalleryImageLoader(), new StyleConfig.StyleConfigBuilder().build())
                        .setOptions(new PipOptions.PipOptionsBuilder().setMultiSelect(false).build())
                        .setActionPolicy(new ImageActionPolicy(false, true)).build());
                PipTaskRunner.open(GALLERY_REQUEST, new GalleryPick());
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
        String wallpaper = prefs.getString("Wallpaper", "0");
        if (wallpaper.equalsIgnoreCase("false")) {
            view.setImageBitmap(BitmapFactory.decodeFile(prefs.getString("WallpaperGallery", "0")));
        } else {
            view.setImageResource(WallpaperResources.wallpaperResIds[Integer.parseInt(wallpaper)]);
        }
    }

    class GalleryPick implements PipTaskRunner.PipTaskListener {
        @Override
        public void onSuccess(int requestCode, List<DiyItem> items) {
            try {
                EditDIYActivity.saveAsWallpaper(WallpaperActivity.this, BitmapFactory.decodeFile(items.get(0).getPath()));
                showCurrent();
            } catch (IOException e) {
                Toast.makeText(WallpaperActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(int requestCode, String message) {
            Toast.makeText(WallpaperActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
