package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes records of tagged fields. A record is its byte size followed by its fields; a field is
 * its id, its byte size and its value, so a reader can skip fields it does not know.
 */
final class ParcelWriter {

    private ParcelWriter() {
    }

    /**
     * Opens a record and returns where its fields start, for finishHeader.
     */
    static int writeHeader(Parcel parcel) {
        // Placeholder size, filled in by finishHeader once the fields are written.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Writes the size of the record opened at start.
     */
    static void finishHeader(Parcel parcel, int start) {
        writeSizeBefore(parcel, start);
    }

    static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            // With writeNull false a null field is left out entirely, so a reader never sees its
            // id.
            if (writeNull) {
                writeEmptyField(parcel, id);
            }
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeString(value);
        writeSizeBefore(parcel, start);
    }

    static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeEmptyField(parcel, id);
            }
            return;
        }
        int start = beginField(parcel, id);
        value.writeToParcel(parcel, flags);
        writeSizeBefore(parcel, start);
    }

    private static void writeEmptyField(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
    }

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void writeSizeBefore(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // Step back one int to the placeholder: a field whose value starts at 108 and ends at 120
        // gets size 12 written at 104.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
