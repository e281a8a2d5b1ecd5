/*
 * Takes the running task, listener and request code from PipTaskRunner's static fields and queries
 * MediaStore for image paths, newest first. It shows them in a grid of square cells a third of the
 * screen wide, styled from the task's StyleConfig. Tapping a cell sends that one path to the
 * listener's onSuccess and finishes. Finding no images sends onError and finishes before any
 * layout is set. The task's frameSource loads each cell and is released in onDestroy, and its
 * actionPolicy listens to grid scrolling.
 */
package unnamed;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.finalteam.galleryfinal.widget.GFImageView;
import jsn.lockscreenmaster.R;

/**
 * The picker screen: a grid of the device's images; the tapped one goes to the task's listener.
 */
public class PipPickerActivity extends BaseActivity {
    private final List<String> paths = new ArrayList<>();
    private PipRenderTask task;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from a static field, so PipTaskRunner.task must be set before this screen starts;
        // style, policy and frameSource are all read from it.
        task = PipTaskRunner.task;
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is the only projected column, the DATA file path. With DATE_ADDED DESC
                // ordering, position 0 is the newest image.
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        // A null cursor also leaves the list empty and ends here.
        if (paths.isEmpty()) {
            PipTaskRunner.listener.onError(PipTaskRunner.requestCode, getString(R.string.no_images));
            finish();
            return;
        }

        setContentView(R.layout.activity_pip_picker);
        StyleConfig style = task.styleConfig;
        // A background drawable, when given, takes precedence over the background colour.
        if (style.background != null) {
            findViewById(R.id.pickerRoot).setBackground(style.background);
        } else {
            findViewById(R.id.pickerRoot).setBackgroundColor(color(style.backgroundColor));
        }
        TextView title = (TextView) findViewById(R.id.pickerTitle);
        title.setBackgroundColor(color(style.titleBarColor));
        title.setTextColor(color(style.titleTextColor));

        // For example, a 1080-pixel-wide screen gives 360-pixel cells.
        cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = (GridView) findViewById(R.id.pickerGrid);
        grid.setAdapter(new ImageAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PipTaskRunner.listener.onSuccess(PipTaskRunner.requestCode,
                        Collections.singletonList(new DiyItem(paths.get(position))));
                finish();
            }
        });
        // The policy gets this screen before it becomes the scroll listener, so getHost returns it
        // once scroll callbacks arrive.
        task.actionPolicy.attach(this);
        grid.setOnScrollListener(task.actionPolicy);
    }

    /**
     * Callers give either a colour resource id or a colour value.
     */
    private int color(int value) {
        try {
            // A valid colour resource id resolves here; otherwise the NotFoundException is caught
            // and the int itself is used as the colour.
            return ContextCompat.getColor(this, value);
        } catch (Resources.NotFoundException e) {
            return value;
        }
    }

    @Override
    protected void onDestroy() {
        // onDestroy also runs after the early finish for an empty list, so frameSource must exist
        // by then too.
        task.frameSource.release();
        super.onDestroy();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GFImageView cell = (GFImageView) convertView;
            // Only new cells get their scale type and square size; recycled ones already have
            // both.
            if (cell == null) {
                cell = new GFImageView(PipPickerActivity.this);
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            }
            // Loads on every bind, recycled or not, so a reused cell gets the image for its new
            // position, with no_photo as the default drawable.
            task.frameSource.loadImage(PipPickerActivity.this, paths.get(position), cell,
                    ContextCompat.getDrawable(PipPickerActivity.this, R.drawable.no_photo), cellSize, cellSize);
            return cell;
        }
    }
}
