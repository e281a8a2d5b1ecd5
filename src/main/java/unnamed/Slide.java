package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jsn.lockscreenmaster.R;

/**
 * One slide of an intro: a title and a description on its background colour. A slide may need
 * runtime permissions, or the overlay permission, before the user can move on.
 */
public class Slide extends Fragment {
    private static final String BACKGROUND = "background";
    private static final String BUTTONS = "buttons";
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String PERMISSIONS = "permissions";
    private static final String OVERLAY = "overlay";

    TextView descriptionView;

    /**
     * Everything goes into the arguments bundle, so the values survive the fragment being
     * recreated. A null permissions array means none are needed.
     */
    public static Slide create(int backgroundColor, int buttonsColor, String title, String description,
                               String[] permissions, boolean needsOverlay) {
        Bundle args = new Bundle();
        args.putInt(BACKGROUND, backgroundColor);
        args.putInt(BUTTONS, buttonsColor);
        args.putString(TITLE, title);
        args.putString(DESCRIPTION, description);
        args.putStringArray(PERMISSIONS, permissions);
        args.putBoolean(OVERLAY, needsOverlay);
        Slide slide = new Slide();
        slide.setArguments(args);
        return slide;
    }

    public int getBackgroundColor() {
        return getArguments().getInt(BACKGROUND);
    }

    public int getButtonsColor() {
        return getArguments().getInt(BUTTONS);
    }

    /**
     * The runtime permissions of this slide that are not granted yet.
     */
    String[] missingPermissions() {
        String[] permissions = getArguments().getStringArray(PERMISSIONS);
        // No permissions, or a slide not attached to an activity, counts as nothing missing.
        if (permissions == null || getActivity() == null) {
            return new String[0];
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    public boolean needsPermission() {
        return missingPermissions().length > 0;
    }

    /**
     * Whether the user may move on from this slide: true unless it waits for the overlay
     * permission.
     */
    public boolean isLocked() {
        // True when the slide needs no overlay permission, is detached, runs below API 23, where
        // Settings.canDrawOverlays does not exist, or the grant is there.
        return !getArguments().getBoolean(OVERLAY) || getActivity() == null
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(getActivity());
    }

    /**
     * What the user has to do on this slide.
     */
    public String getMessage() {
        return getArguments().getString(DESCRIPTION);
    }

    /**
     * Shows that the slide's needs are met.
     */
    void updateState() {
        // Before onCreateView there is no text view; onCreateView calls this once it has one.
        if (descriptionView != null) {
            // The done text shows only when no permission is missing and the overlay condition
            // holds; otherwise the description stays.
            descriptionView.setText(!needsPermission() && isLocked()
                    ? getString(R.string.slide_done) : getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.slide, container, false);
        ((TextView) view.findViewById(R.id.slideTitle)).setText(getArguments().getString(TITLE));
        descriptionView = (TextView) view.findViewById(R.id.slideDescription);
        updateState();
        return view;
    }
}
