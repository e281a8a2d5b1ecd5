/*
 * Serializes ParcelItem as a tagged record of seven strings, ids 2 to 8, and one Intent, id 9.
 * Writing and reading use the same ids. The reader loops until the record's end position and fills
 * in whichever fields it finds, in any order. Unknown ids are skipped and missing ones stay null.
 * createFromParcel and newArray are the raw Parcelable.Creator entry points; they delegate to the
 * typed readFromParcel and newArrayOf.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class ItemParcelCreator implements Parcelable.Creator  {
    static void writeToParcel(ParcelItem item, Parcel parcel, int flags) {
        // The position returned by writeHeader is passed back to finishHeader once every field is
        // written, so the record can be closed.
        int headerPosition = ParcelWriter.writeHeader(parcel);
        // Field ids must match the switch in readFromParcel; changing an id on one side only would
        // make the reader skip that field and leave it null.
        ParcelWriter.writeString(parcel, 2, item.field2, false);
        ParcelWriter.writeString(parcel, 3, item.field3, false);
        ParcelWriter.writeString(parcel, 4, item.field4, false);
        ParcelWriter.writeString(parcel, 5, item.field5, false);
        ParcelWriter.writeString(parcel, 6, item.field6, false);
        ParcelWriter.writeString(parcel, 7, item.field7, false);
        ParcelWriter.writeString(parcel, 8, item.field8, false);
        // flags is passed through to the Intent's own write.
        ParcelWriter.writeParcelable(parcel, 9, item.intent, flags, false);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }

    public ParcelItem readFromParcel(Parcel parcel) {
        // end is compared with dataPosition below, so it marks the absolute position where this
        // record stops.
        int end = ParcelReader.readSize(parcel);
        // Each field starts null and keeps that value if its id never appears in the record.
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        Intent intent = null;

        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getFieldId(header)) {
            case 2:
                field2 = ParcelReader.readString(parcel, header);
                break;
            case 3:
                field3 = ParcelReader.readString(parcel, header);
                break;
            case 4:
                field4 = ParcelReader.readString(parcel, header);
                break;
            case 5:
                field5 = ParcelReader.readString(parcel, header);
                break;
            case 6:
                field6 = ParcelReader.readString(parcel, header);
                break;
            case 7:
                field7 = ParcelReader.readString(parcel, header);
                break;
            case 8:
                field8 = ParcelReader.readString(parcel, header);
                break;
            case 9:
                intent = ParcelReader.readParcelable(parcel, header, Intent.CREATOR);
                break;
            default:
                // Ids this reader does not know are skipped by their header, so records with extra
                // fields still parse.
                ParcelReader.skipField(parcel, header);
            }
        }

        // A field that read past its bounds leaves the position beyond end, and the record is
        // rejected with a ParseException.
        if(parcel.dataPosition() != end) {
            throw new ParcelReader.ParseException((new StringBuilder(37)).append("Overread allowed size end=").append(end).toString(), parcel);
        } else {
            return new ParcelItem(field2, field3, field4, field5, field6, field7, field8, intent);
        }
    }

    public ParcelItem[] newArrayOf(int size) {
        return new ParcelItem[size];
    }

    /**
     * The raw interface returns Object, so this delegates to the typed reader.
     */
    public Object createFromParcel(Parcel parcel) {
        return this.readFromParcel(parcel);
    }

    public Object[] newArray(int size) {
        return this.newArrayOf(size);
    }
}
