package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the records that ParcelWriter writes.
 */
final class ParcelReader {

    private ParcelReader() {
    }

    /**
     * Reads a record's size and returns the position where the record ends.
     */
    static int readSize(Parcel parcel) {
        int size = parcel.readInt();
        // The position after the size int plus the size: a record of 20 bytes whose size is read
        // at 100 ends at 124.
        return parcel.dataPosition() + size;
    }

    /**
     * Reads a field's header; its id is getFieldId(header), its size follows it in the parcel.
     */
    static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    static int getFieldId(int header) {
        return header;
    }

    static String readString(Parcel parcel, int header) {
        int size = parcel.readInt();
        // Size zero is how ParcelWriter marks a written null.
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        String value = parcel.readString();
        // Jump to the field's end by its recorded size, whatever readString consumed.
        parcel.setDataPosition(start + size);
        return value;
    }

    static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = parcel.readInt();
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    static void skipField(Parcel parcel, int header) {
        // Moves past the value by its recorded size, for fields this reader does not know.
        int size = parcel.readInt();
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /**
     * A record whose fields run past its size.
     */
    static class ParseException extends RuntimeException {
        ParseException(String message, Parcel parcel) {
            super(message + " (parcel position " + parcel.dataPosition() + ", size " + parcel.dataSize() + ")");
        }
    }
}
