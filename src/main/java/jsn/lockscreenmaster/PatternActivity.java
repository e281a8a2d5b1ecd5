/*
 * onPatternDetected runs the whole flow through two fields: a non-empty savedPattern means the
 * current pattern must be drawn first, and an empty firstPattern means the next drawing is the
 * first of the new pair. Confirming writes the pattern to "pref", where LockscreenService checks
 * drawings against it.
 */
package jsn.lockscreenmaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;
import unnamed.BaseActivity;

/**
 * Sets a pattern: draw it, then draw it again to confirm. With a pattern already stored the
 * current one is asked first; with "Confirm" a right current pattern leads to the passcode
 * settings instead. "NewPasscode" skips the current pattern.
 */
public class PatternActivity extends BaseActivity implements PatternView.OnPatternListener {
    PatternView patternView;
    TextView message;
    boolean confirm;
    String savedPattern;
    String firstPattern = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern);
        SharedPreferences prefs = getSharedPreferences("pref", Context.MODE_PRIVATE);
        confirm = getIntent().hasExtra("Confirm");
        message = (TextView) findViewById(R.id.patternMessage);
        patternView = (PatternView) findViewById(R.id.patternView);
        patternView.setOnPatternListener(this);
        // The current pattern is asked only when the stored type is Pattern; with a PIN or nothing
        // stored, drawing starts straight on a new pattern.
        if (!getIntent().hasExtra("NewPasscode")
                && prefs.getString("PasscodeType", "0").equalsIgnoreCase("Pattern")) {
            // A missing value reads as "", which also skips the check.
            savedPattern = prefs.getString("PatternValue", "");
            message.setText("Draw your current pattern");
        } else {
            savedPattern = "";
            message.setText("Draw a pattern");
        }
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        String drawn = PatternUtils.patternToString(pattern);
        if (!savedPattern.equals("")) {
            if (!savedPattern.equals(drawn)) {
                refuse("Wrong pattern, try again");
            } else if (confirm) {
                startActivity(new Intent(this, NewPasscodeSettingActivity.class));
                finish();
            } else {
                // Emptying savedPattern moves later drawings into the new-pattern steps.
                savedPattern = "";
                patternView.clearPattern();
                message.setText("Draw a new pattern");
            }
        } else if (firstPattern.equals("")) {
            // The first drawing is only kept; nothing is stored until the second one matches it.
            firstPattern = drawn;
            patternView.clearPattern();
            message.setText("Draw the pattern again to confirm");
        } else if (firstPattern.equals(drawn)) {
            SharedPreferences.Editor editor = getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
            // Both keys are written together, so the type Pattern comes with its value.
            editor.putString("PasscodeType", "Pattern");
            editor.putString("PatternValue", drawn);
            editor.apply();
            finish();
        } else {
            // firstPattern is kept, so the next drawing is compared with the same first one.
            refuse("Patterns do not match, try again");
        }
    }

    private void refuse(String text) {
        patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
        message.setText(text);
    }
}
