/*
 * Shows a grid of 26 thumbnails, and tapping one starts an image pick-and-crop session whose
 * result opens EditDIYActivity. onCreateView builds the shared gallery loader, style and options.
 * The click handler stores the tapped position and hands a new PipRenderTask to PipTaskRunner with
 * request code 1000. ResultListener later takes the first returned path and sends it on with the
 * mask and shadow drawables found at the stored position. thumbIds, maskIds and shadowIds are
 * parallel arrays: one grid position must mean the same tile in all three.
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

public class AlphabetFragment extends Fragment {
    GridView gridView;
    ThumbAdapter thumbAdapter;
    /**
     * Created in onCreateView and refilled on each successful result; only its first element is
     * ever read.
     */
    private List<DiyItem> selectedItems;
    PipRenderTask cropSession;
    PipOptions cropOptions;
    ImageActionPolicy actionPolicy;
    StyleConfig styleOptions;
    FrameSource imageLoader;
    /**
     * Set to 1000 in onCreateView and passed to PipTaskRunner.open; neither callback checks the
     * code it gets back.
     */
    Integer requestCode;
    /**
     * Null until the first tap; it is set before each open call, so onSuccess indexes the arrays
     * with the tile that started the session.
     */
    Integer selectedIndex;
    /**
     * Its length sets the grid size through ThumbAdapter.getCount, so maskIds and shadowIds need
     * at least as many entries in the same order.
     */
    private Integer[] thumbIds = {R.drawable.alpha_thumb_1, R.drawable.alpha_thumb_2, R.drawable.alpha_thumb_3, R.drawable.alpha_thumb_4, R.drawable.alpha_thumb_5, R.drawable.alpha_thumb_6, R.drawable.alpha_thumb_7, R.drawable.alpha_thumb_8, R.drawable.alpha_thumb_9, R.drawable.alpha_thumb_10, R.drawable.alpha_thumb_11, R.drawable.alpha_thumb_12, R.drawable.alpha_thumb_13, R.drawable.alpha_thumb_14, R.drawable.alpha_thumb_15, R.drawable.alpha_thumb_16, R.drawable.alpha_thumb_17, R.drawable.alpha_thumb_18, R.drawable.alpha_thumb_19, R.drawable.alpha_thumb_20, R.drawable.alpha_thumb_21, R.drawable.alpha_thumb_22, R.drawable.alpha_thumb_23, R.drawable.alpha_thumb_24, R.drawable.alpha_thumb_25, R.drawable.alpha_thumb_26};
    Integer[] maskIds = {R.drawable.mask_alpha_a, R.drawable.mask_alpha_b, R.drawable.mask_alpha_c, R.drawable.mask_alpha_d, R.drawable.mask_alpha_e, R.drawable.mask_alpha_f, R.drawable.mask_alpha_g, R.drawable.mask_alpha_h, R.drawable.mask_alpha_i, R.drawable.mask_alpha_j, R.drawable.mask_alpha_k, R.drawable.mask_alpha_l, R.drawable.mask_alpha_m, R.drawable.mask_alpha_n, R.drawable.mask_alpha_o, R.drawable.mask_alpha_p, R.drawable.mask_alpha_q, R.drawable.mask_alpha_r, R.drawable.mask_alpha_s, R.drawable.mask_alpha_t, R.drawable.mask_alpha_u, R.drawable.mask_alpha_v, R.drawable.mask_alpha_w, R.drawable.mask_alpha_x, R.drawable.mask_alpha_y, R.drawable.mask_alpha_z};
    Integer[] shadowIds = {R.drawable.mask_shadow_a, R.drawable.mask_shadow_b, R.drawable.mask_shadow_c, R.drawable.mask_shadow_d, R.drawable.mask_shadow_e, R.drawable.mask_shadow_f, R.drawable.mask_shadow_g, R.drawable.mask_shadow_h, R.drawable.mask_shadow_i, R.drawable.mask_shadow_j, R.drawable.mask_shadow_k, R.drawable.mask_shadow_l, R.drawable.mask_shadow_m, R.drawable.mask_shadow_n, R.drawable.mask_shadow_o, R.drawable.mask_shadow_p, R.drawable.mask_shadow_q, R.drawable.mask_shadow_r, R.drawable.mask_shadow_s, R.drawable.mask_shadow_t, R.drawable.mask_shadow_u, R.drawable.mask_shadow_v, R.drawable.mask_shadow_w, R.drawable.mask_shadow_x, R.drawable.mask_shadow_y, R.drawable.mask_shadow_z};
    /**
     * One listener instance is created with the fragment and reused for every session this
     * fragment opens.
     */
    private PipTaskRunner.PipTaskListener resultListener = new ResultListener();

    public AlphabetFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.tab_three_alphabets, container, false);
        gridView = (GridView) view.findViewById(R.id.grid_view);
        requestCode = 1000;
        selectedItems = new ArrayList<>();
        // The activity is passed as context because ThumbAdapter casts its context to Activity
        // when it inflates rows.
        thumbAdapter = new ThumbAdapter(getActivity(), R.layout.items_div, thumbIds);
        // Title bar, title text, check, icon and fab colors get R.color resource identifiers,
        // while the crop control gets a literal ARGB int (Color.BLACK).
        styleOptions = new StyleConfig.StyleConfigBuilder().setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_app)).setPreviewBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_app)).setTitleBarColor(R.color.transpent).setTitleTextColor(R.color.transpent).setCheckColor(R.color.transpent).setIconColor(R.color.white).setFabColor(R.color.transpent).setCropControlColor(Color.BLACK).build();
        imageLoader = new GalleryImageLoader();
        actionPolicy = new ImageActionPolicy(false, true);
        // Single selection with edit, crop, rotate and camera enabled; square crop, forced crop
        // and preview are off.
        cropOptions = new PipOptions.PipOptionsBuilder().setMultiSelect(false).setEditEnabled(true).setCropEnabled(true).setRotateEnabled(true).setCameraEnabled(true).setSquareCrop(false).setForceCrop(false).setPreviewEnabled(false).build();

        if (thumbAdapter != null) gridView.setAdapter(thumbAdapter);
        gridView.setOnItemClickListener(new ItemClickHandler());

        return view;
    }

    class ItemClickHandler implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
            // Stored before the session opens because onSuccess reads it later to choose the mask
            // and shadow.
            selectedIndex = pos;
            // A new task is built on every click so each pick starts from the current shared
            // options; the policy passed here is a fresh copy, not actionPolicy.
            cropSession = new PipRenderTask.PipRenderTaskBuilder(getActivity(), imageLoader, styleOptions).setOptions(cropOptions).setActionPolicy(new ImageActionPolicy(false, true)).build();
            PipTaskRunner.init(cropSession);
            // The outcome reaches this fragment only through resultListener's onError or
            // onSuccess.
            PipTaskRunner.open(requestCode, resultListener);
        }
    }

    class ResultListener implements PipTaskRunner.PipTaskListener {
        @Override
        public void onError(int i, String s) {
            // The error code is ignored; only the message is shown, as a short toast.
            Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int i, List<DiyItem> list) {
            // A null list is ignored without feedback; a non-null list must hold at least one item
            // because get(0) is read unconditionally.
            if (list != null) {
                // Clearing first makes selectedItems hold only the latest result and not an
                // accumulation of earlier picks.
                selectedItems.clear();
                selectedItems.addAll(list);
                // Only the first item is used, which fits the single-selection option set in
                // onCreateView.
                String filePath = selectedItems.get(0).getPath().toString();
                Intent intent = new Intent(getActivity(), EditDIYActivity.class);
                intent.putExtra("Path", filePath);
                // Example: after a tap on position 2, "Mask" carries maskIds[2] (mask_alpha_c) and
                // "Background" carries shadowIds[2] (mask_shadow_c); EditDIYActivity reads these
                // keys.
                intent.putExtra("Mask", maskIds[selectedIndex]);
                intent.putExtra("Background", shadowIds[selectedIndex]);
                startActivity(intent);

            }
        }
    }
}
