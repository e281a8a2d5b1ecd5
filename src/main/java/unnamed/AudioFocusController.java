/*
 * Tracks whether a player should hold transient music-stream audio focus. It derives the answer
 * from three inputs: wants to play, muted, and volume. Each of play, pause, setVolume and setMuted
 * stores its input and re-runs updateFocus. updateFocus requests or abandons focus and notifies
 * the callback after each attempt, whatever the attempt returned. Focus changes from the system
 * update hasFocus directly. Callers read getEffectiveVolume for the volume to actually apply.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

@ClassMarker @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH) public class AudioFocusController implements AudioManager.OnAudioFocusChangeListener {
    private final AudioManager audioManager;

    private final FocusCallback callback;
    private boolean hasFocus;
    private boolean wantsPlay;
    private boolean muted;
    private float volume = 1.0f;

    interface FocusCallback {
        void onFocusChanged();
    }

    public AudioFocusController(Context context, FocusCallback callback) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.callback = callback;
    }

    private void updateFocus() {
        // Focus is wanted only while playing, unmuted and at a volume above zero. Setting the
        // volume to 0 while playing therefore releases focus.
        boolean shouldHaveFocus = wantsPlay && !muted && volume > 0.0f;

        if (shouldHaveFocus && !hasFocus) {
            requestFocus();
            callback.onFocusChanged();
        } else if (!shouldHaveFocus && hasFocus) {
            abandonFocus();
            callback.onFocusChanged();
        }
    }

    private void requestFocus() {
        if (audioManager != null && !hasFocus) {
            // hasFocus becomes true only when the request is granted; a refused request leaves it
            // false and updateFocus will ask again on its next call.
            hasFocus = audioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }

    private void abandonFocus() {
        if (audioManager != null && hasFocus) {
            // hasFocus stays true only if abandoning fails.
            hasFocus = audioManager.abandonAudioFocus(this)
                    == AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
    }

    public float getEffectiveVolume() {
        float effectiveVolume = muted ? 0.0f : volume;
        // Example: volume 0.6, unmuted, with focus gives 0.6; the same with muted set gives 0; any
        // state without focus gives 0.
        return hasFocus ? effectiveVolume : 0.0f;
    }

    public void play() {
        wantsPlay = true;
        updateFocus();
    }

    public void setVolume(float newVolume) {
        volume = newVolume;
        updateFocus();
    }

    public void setMuted(boolean newMuted) {
        muted = newMuted;
        updateFocus();
    }

    public void pause() {
        wantsPlay = false;
        updateFocus();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Gain constants are positive and loss constants negative, so any loss clears hasFocus.
        // wantsPlay is left untouched, so the next play, setVolume or setMuted call requests focus
        // again.
        hasFocus = focusChange > 0;
        callback.onFocusChanged();
    }
}
