/*
 * Robolectric tests for helpers in the package unnamed: the ParcelItem parcel format and its
 * reader, a 250 ms ticker, and an audio-focus controller. The parcel tests write a record with
 * ParcelWriter (a header, the fields, then the size filled in) and read it back. They check that
 * fields round-trip, that a field id the reader does not know is skipped, and that a record whose
 * stated size ends inside a field throws ParseException. The ticker and focus tests drive the main
 * looper's virtual clock and the AudioManager shadow.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Parcel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void parcelItemRoundTripsAndMissingFieldsStayNull() {
        // The null third field must still read as null after the round trip.
        ParcelItem item = new ParcelItem("a", "b", null, "d", "e", "f", "g", new Intent("go"));
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ParcelItem read = (ParcelItem) ParcelItem.CREATOR.createFromParcel(parcel);
        assertEquals("a", read.field2);
        assertEquals("b", read.field3);
        assertNull(read.field4);
        assertEquals("g", read.field8);
        assertEquals("go", read.intent.getAction());
        // The read must consume exactly the bytes that were written.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void unknownFieldIsSkippedAndOverrunRecordThrows() {
        Parcel parcel = Parcel.obtain();
        // writeHeader returns the record's start position, which finishHeader needs to fill in the
        // size once the fields are written.
        int start = ParcelWriter.writeHeader(parcel);
        ParcelWriter.writeString(parcel, 2, "known", false);
        // Field id 12 sits between two known fields; reading "after" correctly shows the reader
        // skipped it and resumed at the right place.
        ParcelWriter.writeString(parcel, 12, "from a newer writer", false);
        ParcelWriter.writeString(parcel, 3, "after", false);
        ParcelWriter.finishHeader(parcel, start);
        parcel.setDataPosition(0);
        ParcelItem read = new ItemParcelCreator().readFromParcel(parcel);
        assertEquals("known", read.field2);
        assertEquals("after", read.field3);

        // the record claims 4 bytes fewer than its fields take
        int size = parcel.dataSize();
        // Rewinding before writeInt overwrites the first int in place rather than appending; the
        // second rewind sets the parcel up for the read.
        parcel.setDataPosition(0);
        parcel.writeInt(size - 8);
        parcel.setDataPosition(0);
        try {
            new ItemParcelCreator().readFromParcel(parcel);
            fail("a field running past the record must throw");
        } catch (ParcelReader.ParseException expected) {
        }
    }

    @Test
    public void tickerTicksEvery250msWithoutStackingAndStopsOnStop() {
        // A one-element array serves as a counter the anonymous callback can change.
        final int[] ticks = new int[1];
        PeriodicTicker ticker = new PeriodicTicker(new TickCallback() {
            @Override
            public void onTick() {
                ticks[0]++;
            }
        });
        ticker.start();
        // start is called twice. Ticks at 250 and 500 ms, with none at 249 ms, show one tick per
        // 250 ms, so the second call added no second timer.
        ticker.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(249));
        assertEquals(0, ticks[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, ticks[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(2, ticks[0]);
        // After stop, two more seconds of virtual time add no ticks.
        ticker.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, ticks[0]);
    }

    @Test
    public void focusIsHeldOnlyWhilePlayingAudibly() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        ShadowAudioManager shadow = shadowOf(audioManager);
        final int[] changes = new int[1];
        AudioFocusController controller = new AudioFocusController(context, new AudioFocusController.FocusCallback() {
            @Override
            public void onFocusChanged() {
                changes[0]++;
            }
        });
        // play requests transient focus, and the effective volume is then 1.0.
        controller.play();
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, shadow.getLastAudioFocusRequest().durationHint);
        assertEquals(1.0f, controller.getEffectiveVolume(), 0f);
        // Volume 0 abandons focus with the controller itself as the listener.
        controller.setVolume(0f);
        assertSame(controller, shadow.getLastAbandonedAudioFocusListener());
        assertEquals(0f, controller.getEffectiveVolume(), 0f);
        controller.setVolume(0.5f);
        assertEquals(0.5f, controller.getEffectiveVolume(), 0f);
        controller.setMuted(true);
        assertEquals(0f, controller.getEffectiveVolume(), 0f);
        // The callback fired four times over play, the two volume changes and mute.
        assertEquals(4, changes[0]);

        AudioFocusController refused = new AudioFocusController(context, new AudioFocusController.FocusCallback() {
            @Override
            public void onFocusChanged() {
            }
        });
        // When the focus request is refused, play leaves the effective volume at 0.
        shadow.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        refused.play();
        assertEquals(0f, refused.getEffectiveVolume(), 0f);
    }
}
