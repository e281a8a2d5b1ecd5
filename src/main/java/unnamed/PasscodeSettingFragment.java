/*
 * Inflates the passcode settings layout and wires three rows. Each click reads the stored
 * "PasscodeType" from the "pref" preferences at that moment, so a type changed elsewhere is seen.
 * The style row always opens PasscodeSettingActivity. The change row opens the setup screen for
 * the stored type, or PasscodeSettingActivity when none matches. The length row offers 4 to 8 and
 * reopens the matching setup screen with the chosen length.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import jsn.lockscreenmaster.PasscodeSettingActivity;
import jsn.lockscreenmaster.PatternActivity;
import jsn.lockscreenmaster.R;
import jsn.lockscreenmaster.SetPhotoBigStarPasscodeActivity;
import jsn.lockscreenmaster.SetPhotoHeartPasscodeActivity;
import jsn.lockscreenmaster.SetPhotoOctaPasscodeActivity;
import jsn.lockscreenmaster.SetPhotoPasscodeActivity;
import jsn.lockscreenmaster.SetPhotoSquarePasscodeActivity;
import jsn.lockscreenmaster.SetPhotoStarPasscodeActivity;
import jsn.lockscreenmaster.SetPinPasscodeActivity;

/**
 * The passcode settings: the passcode style screen, changing the current passcode, and the
 * passcode length.
 */
public class PasscodeSettingFragment extends Fragment {
    /**
     * The chosen entry is parsed back with Integer.parseInt, so every item must stay a plain
     * integer string.
     */
    static final String[] LENGTHS = {"4", "5", "6", "7", "8"};

    private String passcodeType() {
        // Defaults to "0" when nothing is stored.
        return getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE).getString("PasscodeType", "0");
    }

    /**
     * The setup screen of the stored passcode type; null when no passcode is set.
     */
    private Class<?> setupScreen() {
        // Matching ignores case, so "pin" and "PIN" both give the PIN screen. Any unmatched value,
        // including the "0" default, gives null.
        String type = passcodeType();
        if (type.equalsIgnoreCase("Pin")) return SetPinPasscodeActivity.class;
        if (type.equalsIgnoreCase("Pattern")) return PatternActivity.class;
        if (type.equalsIgnoreCase("Photo")) return SetPhotoPasscodeActivity.class;
        if (type.equalsIgnoreCase("PhotoHeart")) return SetPhotoHeartPasscodeActivity.class;
        if (type.equalsIgnoreCase("PhotoSquare")) return SetPhotoSquarePasscodeActivity.class;
        if (type.equalsIgnoreCase("PhotoBigStar")) return SetPhotoBigStarPasscodeActivity.class;
        if (type.equalsIgnoreCase("PhotoOcta")) return SetPhotoOctaPasscodeActivity.class;
        if (type.equalsIgnoreCase("PhotoStar")) return SetPhotoStarPasscodeActivity.class;
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_passcode_setting, container, false);
        view.findViewById(R.id.rowPasscodeStyle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PasscodeSettingActivity.class));
            }
        });
        view.findViewById(R.id.rowChangePasscode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Class<?> screen = setupScreen();
                // With no matching type, the user lands on the style screen to pick one instead.
                startActivity(new Intent(getActivity(), screen == null ? PasscodeSettingActivity.class : screen));
            }
        });
        view.findViewById(R.id.rowPasscodeLength).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Held final so the dialog's click listener can use the same screen class.
                final Class<?> screen = setupScreen();
                // Lengths are offered only for non-pattern setup screens; with no passcode or a
                // pattern, a toast shows and nothing opens.
                if (screen == null || screen == PatternActivity.class) {
                    Toast.makeText(getActivity(), R.string.length_needs_digits, Toast.LENGTH_SHORT).show();
                    return;
                }
                new AlertDialog.Builder(getActivity()).setTitle(R.string.passcode_length)
                        .setItems(LENGTHS, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getActivity(), screen);
                                intent.putExtra("NewPasscode", "Yes");
                                // Example: tapping the third item (which = 2) sends
                                // ChangePasscodeLenth = 6, alongside NewPasscode = "Yes".
                                intent.putExtra("ChangePasscodeLenth", Integer.parseInt(LENGTHS[which]));
                                startActivity(intent);
                            }
                        }).show();
            }
        });
        return view;
    }
}
