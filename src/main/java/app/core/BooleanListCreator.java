/*
 * Converts nq values to and from a Parcel in a tagged-field layout. readBooleanList loops over
 * field headers and dispatches on the low 16 bits of each. writeBooleanList emits the same ids and
 * then back-patches the object length. The Parcelable.Creator methods delegate to readBooleanList
 * and allocate nq arrays. Reader and writer must agree on the field ids: 1000 for the version, 1
 * for the flag and 2 for the list of oa items.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class BooleanListCreator
    implements Parcelable.Creator
{
    public static com.google.android.gms.internal.nq readBooleanList(Parcel parcel)
    {
        int versionCode = 0;
        // end bounds the loop below, and the position must land on it exactly or the method
        // throws.
        int end = com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel);
        boolean enabled = false;
        ArrayList names = null;
        while (parcel.dataPosition() < end) 
        {
            int header = parcel.readInt();
            // Only the low 16 bits pick the field, while the high bits hold the size: a header of
            // 262145 is field 1 with size 4.
            switch (0xffff & header)
            {
            case 1000: 
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 4);
                versionCode = parcel.readInt();
                break;

            case 1: // '\001'
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 4);
                enabled = parcel.readInt() != 0;
                break;

            case 2: // '\002'
                names = com.google.android.gms.common.internal.safeparcel.a.ˎ(parcel, header, com.google.android.gms.internal.oa.CREATOR);
                break;

            // Any other id goes to the two-argument a.ˊ call and changes none of the locals.
            default:
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header);
                break;
            }
        }
        // If the position ends beyond end, a field ran past the object's bounds, and the method
        // throws instead of returning an nq.
        if (parcel.dataPosition() != end)
        {
            throw new com.google.android.gms.common.internal.safeparcel.a.a_2((new StringBuilder("Overread allowed size end=")).append(end).toString(), parcel);
        } else
        {
            return new com.google.android.gms.internal.nq(versionCode, enabled, names);
        }
    }

    public static void writeBooleanList(com.google.android.gms.internal.nq booleanList, Parcel parcel)
    {
        // Object header with a length placeholder patched once all fields are written;
        // field headers are (size << 16) | field id
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        boolean enabled = booleanList.nr();
        // 262145 is (4 << 16) | 1, a 4-byte field 1 that holds the flag as 1 or 0.
        parcel.writeInt(262145);
        parcel.writeInt(enabled ? 1 : 0);
        int versionCode = booleanList.CK;
        // 263144 is (4 << 16) | 1000, the 4-byte version field.
        parcel.writeInt(263144);
        parcel.writeInt(versionCode);
        ParcelWriter.writeTypedList(parcel, 2, booleanList.ahn);
        int end = parcel.dataPosition();
        // end - start counts only the field bytes, because start was taken after the placeholder.
        // Seeking back 4 lands on that placeholder, and restoring end lets later writes append.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new com.google.android.gms.internal.nq[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return readBooleanList(parcel);
    }
}
