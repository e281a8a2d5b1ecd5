/*
 * Shows a grid of font files and reports the tapped grid position to the hosting activity through
 * FontStyleListener, saving it under "FontStyle" in the "pref" shared preferences. onAttach binds
 * the activity as listener and onDetach clears it, so notifications reach only an attached host.
 * When the view is created, a saved position other than "0" is sent to the listener before the
 * grid is built. Each later tap saves the new position and notifies again. Position 0 is stored as
 * "0", the same string as the default for a missing key, so it is not re-sent at startup.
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

public class FontStyleFragment extends Fragment {

    public GridView fontGrid;
    // this is your list of font file names
    final String fontFiles[] = {"Roboto-Thin.ttf", "font_1.ttf", "font_2.ttf", "font_3.otf", "font_4.ttf", "font_5.ttf", "font_6.ttf", "font_7.ttf"};

    //this is your currently selected font's file name
    String selectedFont;

    Typeface thinTypeface;
    Typeface mediumTypeface;
    Typeface lightTypeface;


    FontStyleListener listener;


    /**
     * Returns "0" when the key is absent, so callers cannot tell an unset preference from a saved
     * position 0.
     */
    private String loadPref(String key) {
        String pref = "pref";

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(pref, Context.MODE_PRIVATE);
        String myPref = sharedPreferences.getString(key, "0");
        return myPref;
    }

    // interface any activity you want to use this fragment in must implement this
    public static interface FontStyleListener {
        /**
         * fontID carries the grid position, and this fragment passes 2 as text.
         */
        public void onFontStyleSelected(int fontID, int text);
    }

    /**
     * Drops the event when no activity is attached, for example after onDetach.
     */
    public void notifyFontSelected(int font) {

        if (listener != null) {
            // call your activity's listener method
            listener.onFontStyleSelected(font, 2);
        }
    }


    /**
     * apply writes in the background, so a following loadPref already sees the value even if it is
     * not yet on disk.
     */
    public void savePref(String key, String value) {

        String pref = "pref";

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    class FontStyleClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> arg0, android.view.View view,
                                int position, long id) {

            // position indexes fontFiles directly because the adapter is built from the same
            // array.
            selectedFont = fontFiles[position];

            // The position is stored as a decimal string, so position 3 becomes "3", which
            // onCreateView parses back.
            savePref("FontStyle", position + "");
            notifyFontSelected(position);
        }

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement FontStyleListener fails here with a
            // ClassCastException naming the activity.
            listener = (FontStyleListener) activity;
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

        View view = inflater.inflate(R.layout.dateandtimefont_style, container, false);

        thinTypeface = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Thin.ttf");
        mediumTypeface = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light.ttf");

        // With a stored "5", the value is parsed to 5 and sent, so the host restores the font
        // before any tap.
        if (loadPref("FontStyle").equalsIgnoreCase("0")) {

        } else {
            notifyFontSelected(Integer.parseInt(loadPref("FontStyle")));
        }

        fontGrid = (GridView) view.findViewById(R.id.GridForFontStyle);
        // Passing fontFiles keeps grid positions aligned with the indices saved above.
        fontGrid.setAdapter(new FontAdapter(getActivity(), fontFiles));
        fontGrid.setOnItemClickListener(new FontStyleClickListener());
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference keeps taps from reaching an activity that has left.
        listener = null;
    }

}
