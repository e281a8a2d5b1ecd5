/*
 * Shows a grid of font files for the slide-to-unlock text and reports the tapped position to the
 * host activity through StyleListener, saving it under "SlideFontStyle" in the "pref" shared
 * preferences. onAttach binds the activity as listener and onDetach clears it. When the view is
 * created, a saved position other than "0" is sent before the grid is built, and each tap saves
 * and sends the new one. Position 0 shares its stored string with the missing-key default, so it
 * is not re-sent at startup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import jsn.lockscreenmaster.R;

public class SlideStyleFragment extends Fragment {

    GridView styleGrid;
    /**
     * Array order defines the saved positions; index 0 is Roboto-Medium.ttf.
     */
    final String styleFiles[] = {"Roboto-Medium.ttf", "font_1.ttf", "font_2.ttf", "font_3.otf", "font_4.ttf", "font_5.ttf", "font_6.ttf", "font_7.ttf"};
    /**
     * Set in onAttach and null after onDetach.
     */
    StyleListener listener;
    String selectedStyle;
    Typeface thinTypeface;
    Typeface mediumTypeface;
    Typeface lightTypeface;


    /**
     * Returns "0" when the key is absent, the same as a saved position 0.
     */
    private String loadPref(String key) {
        String pref = "pref";

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(pref, Context.MODE_PRIVATE);
        String myPref = sharedPreferences.getString(key, "0");
        return myPref;
    }


    /**
     * apply writes in the background, but a following loadPref already sees the new value.
     */
    private void savePref(String key, String value) {

        String pref = "pref";

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }


    /**
     * Sends the grid position with 2 as text and the string "null" as value, and does nothing when
     * no activity is attached.
     */
    public void notifyStyleSelected(int font) {

        if (listener != null) {
            listener.onStyleChanged(font, 2, "null");
        }
    }

    class StyleClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> arg0, android.view.View view,
                                int position, long id) {

            // position indexes styleFiles because the adapter is built from the same array.
            selectedStyle = styleFiles[position];

            // Position 6 is saved as "6" and parsed back in onCreateView.
            savePref("SlideFontStyle", position + "");
            notifyStyleSelected(position);
        }

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host without StyleListener fails here with a ClassCastException naming the
            // activity.
            listener = (StyleListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.slidetounlock_style, container, false);

        thinTypeface = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Thin.ttf");
        mediumTypeface = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light.ttf");

        // A stored "4" is parsed to 4 and sent, so the host applies the style before any tap.
        if (loadPref("SlideFontStyle").equalsIgnoreCase("0")) {

        } else {
            notifyStyleSelected(Integer.parseInt(loadPref("SlideFontStyle")));
        }

        styleGrid = (GridView) view.findViewById(R.id.GridForFontStyle);
        // Passing styleFiles keeps grid positions aligned with the saved indices.
        styleGrid.setAdapter(new FontAdapter(getActivity(), styleFiles));
        styleGrid.setOnItemClickListener(new StyleClickListener());
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface StyleListener {
        /**
         * style is the grid position within styleFiles.
         */
        public void onStyleChanged(int style, int text, String value);
    }
}
