/*
 * Parcelable creator that rebuilds a Settings object from a SafeParcel-framed parcel, reading four
 * numbered fields in any order until the object's end position. newArray supplies typed Settings
 * arrays for the Parcelable framework.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object's payload, and the loop below reads field
        // headers until the parcel reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        long longValue = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                intValue = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                firstFlag = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 3) {
                longValue = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId != 4) {
                // Any id other than 1 to 4 is skipped, so unknown fields don't stop reading; id 4
                // falls through to the else branch.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                secondFlag = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A field that never appears keeps its default of 0, 0L or false.
        return new Settings(intValue, firstFlag, longValue, secondFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Settings[size];
    }
}
