/*
 * Shows a grid of 15 picture-in-picture thumbnails and, when one is tapped, opens an image picker
 * through PipTaskRunner. The tapped position goes into selectedIndex, and the picker reports back
 * to PipTaskCallback. On success, the callback starts EditDIYActivity with the first picked
 * image's path plus the mask and foreground drawables at that same position. thumbIds, maskIds and
 * foregroundIds are parallel arrays, so one grid position picks one entry from each. onCreateView
 * must run before any callback, because it creates the results list the callback fills.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import jsn.lockscreenmaster.EditDIYActivity;
import jsn.lockscreenmaster.R;

public class PipFragment extends Fragment {
    GridView gridView;
    ThumbAdapter thumbAdapter;
    ImageActionPolicy actionPolicy;
    PipRenderTask renderTask;
    PipOptions options;
    FrameSource imageLoader;
    StyleConfig styleConfig;

    Integer selectedIndex;
    private List<DiyItem> results;
    Integer requestCode;

    /**
     * Entry i is the thumbnail for grid position i, and maskIds[i] and foregroundIds[i] belong to
     * it. All three arrays must keep the same length and order.
     */
    private Integer[] thumbIds = {
            R.drawable.pip_thumb_1, R.drawable.pip_thumb_2,
            R.drawable.pip_thumb_3, R.drawable.pip_thumb_4,
            R.drawable.pip_thumb_5, R.drawable.pip_thumb_6,
            R.drawable.pip_thumb_7, R.drawable.pip_thumb_8,
            R.drawable.pip_thumb_9, R.drawable.pip_thumb_10,
            R.drawable.pip_thumb_11, R.drawable.pip_thumb_12,
            R.drawable.pip_thumb_13, R.drawable.pip_thumb_14,
            R.drawable.pip_thumb_15
    };

    Integer[] maskIds = {
            R.drawable.pip_mask_1, R.drawable.pip_mask_2,
            R.drawable.pip_mask_3, R.drawable.pip_mask_4,
            R.drawable.pip_mask_5, R.drawable.pip_mask_6,
            R.drawable.pip_mask_7, R.drawable.pip_mask_8,
            R.drawable.pip_mask_9, R.drawable.pip_mask_10,
            R.drawable.pip_mask_11, R.drawable.pip_mask_12,
            R.drawable.pip_mask_13, R.drawable.pip_mask_14,
            R.drawable.pip_mask_15
    };

    Integer[] foregroundIds = {
            R.drawable.pip_obj_1, R.drawable.pip_obj_2,
            R.drawable.pip_obj_3, R.drawable.pip_obj_4,
            R.drawable.pip_obj_5, R.drawable.pip_obj_6,
            R.drawable.pip_obj_7, R.drawable.pip_obj_8,
            R.drawable.pip_obj_9, R.drawable.pip_obj_10,
            R.drawable.pip_obj_11, R.drawable.pip_obj_12,
            R.drawable.pip_obj_13, R.drawable.pip_obj_14,
            R.drawable.pip_obj_15
    };

    /**
     * A single listener instance is reused for every picker session that a grid tap opens.
     */
    private PipTaskRunner.PipTaskListener callback = new PipFragment.PipTaskCallback();

    /**
     * Receives the picker outcome and ignores the request code it is handed.
     */
    class PipTaskCallback implements PipTaskRunner.PipTaskListener {
        @Override
        public void onError(int requestCode, String message) {
            // A failure only shows the message as a short toast; selectedIndex and results stay as
            // they were.
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int requestCode, List<DiyItem> pickedItems) {
            if (pickedItems == null) {
                return;
            }

            // Clears earlier picks so results holds only this session's items.
            results.clear();
            results.addAll(pickedItems);


            // Only the first picked item is used, matching the single-select options, so a
            // non-null list is expected to hold at least one item.
            String path = results.get(0).getPath().toString();
            Intent intent = new Intent(getActivity(), EditDIYActivity.class);
            intent.putExtra("Path", path);
            // selectedIndex was set by the grid tap that opened this picker; for example, tapping
            // position 2 sends pip_mask_3 and pip_obj_3.
            intent.putExtra("Mask", maskIds[selectedIndex]);
            intent.putExtra("Forground", foregroundIds[selectedIndex]);
            PipFragment.this.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.tab_one_pip, container, false);

        gridView = (GridView) rootView.findViewById(R.id.grid_view);
        // This value is passed to PipTaskRunner.open and returned in both callback methods.
        requestCode = 1000;
        // Created here rather than at the field, so the callback depends on the view having been
        // built first.
        results = new ArrayList<>();
        thumbAdapter = new ThumbAdapter(getActivity(), R.layout.items_div,
                thumbIds);

        this.styleConfig = new StyleConfig.StyleConfigBuilder()
                .setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_app))
                .setPreviewBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_app))
                .setTitleBarColor(R.color.transpent)
                .setTitleTextColor(R.color.transpent)
                .setButtonColor(R.color.transpent)
                .setCheckColor(R.color.white)
                .setButtonPressedColor(R.color.transpent)
                .setIconColor(Color.BLACK).build();

        this.imageLoader = new GalleryImageLoader();
        this.actionPolicy = new ImageActionPolicy(false, true);

        // Multi-select is off, so a successful pick is expected to carry one image; camera, edit,
        // crop and rotate are offered, and preview is off.
        this.options = new PipOptions.PipOptionsBuilder().setMultiSelect(false)
                .setCameraEnabled(true).setEditEnabled(true).setCropEnabled(true).setRotateEnabled(true)
                .setForceCrop(false).setForceCropEdit(false).setPreviewEnabled(false).build();

        if (thumbAdapter != null) {
            gridView.setAdapter(thumbAdapter);
        }

        gridView.setOnItemClickListener(new PipFragment.PipItemClickListener());

        return rootView;
    }

    class PipItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View v,
                                int position, long id) {


            // Stored before the picker opens so onSuccess can look up the matching mask and
            // foreground.
            selectedIndex = position;
            // A fresh render task is built on every tap from the loader, style and options
            // prepared in onCreateView.
            PipFragment.this.renderTask = new PipRenderTask.PipRenderTaskBuilder(
                    getActivity(), imageLoader, styleConfig)
                    .setOptions(options).setActionPolicy(new ImageActionPolicy(false, true)).build();


            // The new task is handed to PipTaskRunner.init before open is called with the request
            // code and the shared callback.
            PipTaskRunner.init(renderTask);
            PipTaskRunner.open(requestCode, callback);

        }
    }
}
