/*
 * Holds seven strings and an Intent in final, package-private fields that ItemParcelCreator reads.
 * Android locates the static CREATOR to read items back, and writeToParcel hands writing to
 * ItemParcelCreator's static writer.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Seven strings and an intent, parcelled by ItemParcelCreator as one record of tagged fields.
 */
public class ParcelItem implements Parcelable {
    /**
     * Parcelable classes must expose a public static CREATOR; Android looks it up by that name to
     * recreate instances.
     */
    public static final ItemParcelCreator CREATOR = new ItemParcelCreator();

    final String field2;
    final String field3;
    final String field4;
    final String field5;
    final String field6;
    final String field7;
    final String field8;
    final Intent intent;

    public ParcelItem(String field2, String field3, String field4, String field5, String field6,
                      String field7, String field8, Intent intent) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.intent = intent;
    }

    @Override
    public int describeContents() {
        // Reports no special contents flags for this object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ItemParcelCreator.writeToParcel(this, parcel, flags);
    }
}
