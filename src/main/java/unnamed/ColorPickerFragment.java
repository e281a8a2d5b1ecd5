/*
 * Shows the colors from WallpaperResources.colorValues in a grid and reports the tapped one to the
 * host activity. onAttach requires the activity to implement OnColorSelectedListener, and onDetach
 * clears it. A tap parses the tapped entry, passes the ARGB int through onColorPicked, and saves
 * it as a decimal string under "TextColor" in the "pref" preferences.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import jsn.lockscreenmaster.R;

public class ColorPickerFragment extends Fragment {

    public interface OnColorSelectedListener {
        /**
         * color_code is an ARGB int; this fragment always sends 1 as position.
         */
        void onColorSelected(int color_code, int position);
    }

    OnColorSelectedListener listener;
    ColorGridAdapter colorAdapter;
    GridView gridView;
    ImageView selectedView;
    /**
     * Passed to the adapter as the color for cell 0; nothing in this class changes it.
     */
    int selectedColor = Color.BLACK;

    /**
     * apply() queues the write to disk without blocking the UI thread.
     */
    private void savePreference(String key, String value) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }


    /**
     * Does nothing while no listener is attached, for example after onDetach.
     */
    public void onColorPicked(int colorCode) {

        if (listener != null) {
            listener.onColorSelected(colorCode, 1);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here at attach time, with a
            // message naming the activity, and not later at the first tap.
            listener = (OnColorSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public ColorPickerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dateandtimefont_color, container, false);
        // selectedColor, black, fills cell 0 in place of the first entry of WallpaperResources.colorValues.
        colorAdapter = new ColorGridAdapter(getActivity(), WallpaperResources.colorValues, selectedColor);
        gridView = (GridView) view.findViewById(R.id.grid_color);
        gridView.setAdapter(colorAdapter);

        gridView.setOnItemClickListener(new ColorClickHandler());

        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a tap arriving after detach does not call into the old activity.
        listener = null;
    }

    class ColorClickHandler implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            selectedView = (ImageView) view.findViewById(R.id.grid_img);
            // The reported color is parsed from colorValues[position] and not read from the
            // adapter; a string that cannot be parsed throws here, before anything is saved.
            onColorPicked(Color.parseColor(WallpaperResources.colorValues[position]));
            // Stored as the signed decimal form of the ARGB int: "#FF0000" gives 0xFFFF0000, saved
            // as "-65536".
            savePreference("TextColor", "" + Color.parseColor(WallpaperResources.colorValues[position]));
        }
    }

}
