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

public class ShapeFragment extends Fragment {
    GridView gridView;
    ThumbAdapter thumbAdapter;
    private List<DiyItem> selectedItems;
    PipRenderTask cropSession;
    PipOptions cropOptions;
    ImageActionPolicy actionPolicy;
    FrameSource imageLoader;
    StyleConfig styleOptions;
    Integer requestCode;
    Integer selectedIndex;
    /**
     * The three arrays are parallel, 24 entries each: the clicked position picks a thumbnail here
     * and the mask and shadow at the same index, so lengths and order must stay matched.
     */
    private Integer[] thumbIds = {R.drawable.shape_thumb_1, R.drawable.shape_thumb_2, R.drawable.shape_thumb_3, R.drawable.shape_thumb_4, R.drawable.shape_thumb_5, R.drawable.shape_thumb_6, R.drawable.shape_thumb_7, R.drawable.shape_thumb_8, R.drawable.shape_thumb_9, R.drawable.shape_thumb_10, R.drawable.shape_thumb_11, R.drawable.shape_thumb_12, R.drawable.shape_thumb_13, R.drawable.shape_thumb_14, R.drawable.shape_thumb_15, R.drawable.shape_thumb_16, R.drawable.shape_thumb_17, R.drawable.shape_thumb_18, R.drawable.shape_thumb_19, R.drawable.shape_thumb_20, R.drawable.shape_thumb_21, R.drawable.shape_thumb_22, R.drawable.shape_thumb_23, R.drawable.shape_thumb_24};
    Integer[] maskIds = {R.drawable.mask_shape_1, R.drawable.mask_shape_2, R.drawable.mask_shape_3, R.drawable.mask_shape_4, R.drawable.mask_shape_5, R.drawable.mask_shape_6, R.drawable.mask_shape_7, R.drawable.mask_shape_8, R.drawable.mask_shape_9, R.drawable.mask_shape_10, R.drawable.mask_shape_11, R.drawable.mask_shape_12, R.drawable.mask_shape_13, R.drawable.mask_shape_14, R.drawable.mask_shape_15, R.drawable.mask_shape_16, R.drawable.mask_shape_17, R.drawable.mask_shape_18, R.drawable.mask_shape_19, R.drawable.mask_shape_20, R.drawable.mask_shape_21, R.drawable.mask_shape_22, R.drawable.mask_shape_23, R.drawable.mask_shape_24};
    Integer[] shadowIds = {R.drawable.mask_shape_shadow_1, R.drawable.mask_shape_shadow_2, R.drawable.mask_shape_shadow_3, R.drawable.mask_shape_shadow_4, R.drawable.mask_shape_shadow_5, R.drawable.mask_shape_shadow_6, R.drawable.mask_shape_shadow_7, R.drawable.mask_shape_shadow_8, R.drawable.mask_shape_shadow_9, R.drawable.mask_shape_shadow_10, R.drawable.mask_shape_shadow_11, R.drawable.mask_shape_shadow_12, R.drawable.mask_shape_shadow_13, R.drawable.mask_shape_shadow_14, R.drawable.mask_shape_shadow_15, R.drawable.mask_shape_shadow_16, R.drawable.mask_shape_shadow_17, R.drawable.mask_shape_shadow_18, R.drawable.mask_shape_shadow_19, R.drawable.mask_shape_shadow_20, R.drawable.mask_shape_shadow_21, R.drawable.mask_shape_shadow_22, R.drawable.mask_shape_shadow_23, R.drawable.mask_shape_shadow_24};
    private PipTaskRunner.PipTaskListener resultListener = new ResultListener();

    public ShapeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_two_shape, container, false);
        gridView = (GridView) view.findViewById(R.id.grid_view);
        // Every item shares one request code; the chosen shape is tracked by selectedIndex
        // instead.
        requestCode = 1000;
        selectedItems = new ArrayList<>();
        thumbAdapter = new ThumbAdapter(getActivity(), R.layout.items_div, thumbIds);
        styleOptions = new StyleConfig.StyleConfigBuilder().setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_app)).setPreviewBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_app)).setTitleBarColor(R.color.transpent).setTitleTextColor(R.color.transpent).setCheckColor(R.color.transpent).setIconColor(R.color.white).setFabColor(R.color.transpent).setCropControlColor(Color.BLACK).build();
        imageLoader = new GalleryImageLoader();
        actionPolicy = new ImageActionPolicy(false, true);
        cropOptions = new PipOptions.PipOptionsBuilder().setMultiSelect(false).setEditEnabled(true).setCropEnabled(true).setRotateEnabled(true).setCameraEnabled(true).setSquareCrop(false).setForceCrop(false).setPreviewEnabled(false).build();

        // Grid size follows thumbIds, since the adapter counts that array.
        if (thumbAdapter != null) gridView.setAdapter(thumbAdapter);
        gridView.setOnItemClickListener(new ItemClickHandler());

        return view;
    }

    class ItemClickHandler implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
            selectedIndex = pos;
            // A fresh task is built per click from the current options, with a new policy object
            // rather than actionPolicy.
            cropSession = new PipRenderTask.PipRenderTaskBuilder(getActivity(), imageLoader, styleOptions).setOptions(cropOptions).setActionPolicy(new ImageActionPolicy(false, true)).build();
            // init must come before open so the runner uses this task and delivers results to
            // resultListener.
            PipTaskRunner.init(cropSession);
            PipTaskRunner.open(requestCode, resultListener);
        }
    }

    class ResultListener implements PipTaskRunner.PipTaskListener {
        @Override
        public void onError(int i, String s) {
            Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int i, List<DiyItem> list) {
            // A null list ends the flow silently; a non-null empty list would throw on get(0)
            // below.
            if (list != null) {
                // Clearing first keeps get(0) pointing at this result rather than an earlier one.
                selectedItems.clear();
                selectedItems.addAll(list);
                // Only the first picked image is passed on, matching the single-select option.
                String filePath = selectedItems.get(0).getPath().toString();
                Intent intent = new Intent(getActivity(), EditDIYActivity.class);
                intent.putExtra("Path", filePath);
                // selectedIndex is the position stored by the last grid click; it must stay below
                // 24, the length of maskIds and shadowIds, or indexing throws.
                intent.putExtra("Mask", maskIds[selectedIndex]);
                intent.putExtra("Background", shadowIds[selectedIndex]);
                startActivity(intent);

            }
        }
    }
}
