/*
 * Lets the user pick the slide-to-unlock text size with a SeekBar, saving it under "SlideTextSize"
 * in the "pref" shared preferences and reporting it through SizeListener. The reported size is the
 * bar's progress plus 22, so progress 0 means size 22. When the view is created, a saved size is
 * restored to the bar and sent to the listener. Each later progress change saves and reports the
 * new size. onAttach binds the host activity as listener and onDetach clears it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import jsn.lockscreenmaster.R;

public class SlideSizeFragment extends Fragment {

    public SeekBar sizeBar;
    SizeListener listener;


    /**
     * Gives "0" for a missing key, which onCreateView treats as unset.
     */
    private String loadPref(String key) {
        String pref = "pref";

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(pref, Context.MODE_PRIVATE);
        String myPref = sharedPreferences.getString(key, "0");
        return myPref;
    }


    private void savePref(String key, String value) {

        String pref = "pref";

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Sends the size with 3 as text and the string "null" as value, and does nothing when no
     * activity is attached.
     */
    public void notifySizeChanged(int size) {

        if (listener != null) {
            // call your activity's listener method
            listener.onSizeChanged(size, 3, "null");
        }
    }


    class SizeChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar s, int sizeProgress, boolean fromUser) {
            // Progress 10 gives size 32, saved as "32"; since saved sizes are never below 22, a
            // stored "0" can only mean unset.
            savePref("SlideTextSize", sizeProgress + 22 + "");
            notifySizeChanged(sizeProgress + 22);
        }

        @Override
        public void onStartTrackingTouch(SeekBar s) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar s) {
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host without SizeListener fails here with a ClassCastException naming the
            // activity.
            listener = (SizeListener) activity;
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

        View view = inflater.inflate(R.layout.slidetounlock_size, container, false);

        sizeBar = (SeekBar) view.findViewById(R.id.seekBar_fontsize);
        // When the key is unset, the bar stays at 0 (size 22) and no notification is sent; a
        // stored "30" sets progress 8 and reports 30.
        if (loadPref("SlideTextSize").equalsIgnoreCase("0")) {
            sizeBar.setProgress(0);
        } else {
            sizeBar.setProgress(Integer.parseInt(loadPref("SlideTextSize")) - 22);
            notifySizeChanged(Integer.parseInt(loadPref("SlideTextSize")));
        }


        // The listener is registered after the restore above, so that setProgress call neither
        // saves nor notifies a second time.
        sizeBar.setOnSeekBarChangeListener(new SizeChangeListener());
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface SizeListener {
        /**
         * size is the bar's progress plus 22.
         */
        public void onSizeChanged(int size, int text, String value);
    }
}
