/*
 * Writes and reads oa values in the tagged-field Parcel layout: a string at field 1 and a version
 * at field 1000. Reading happens inline in createFromParcel rather than in a static helper, so
 * this creator is the only read path shown for oa. The writer emits the string first, and the
 * reader does not depend on that order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class NameCreator
    implements Parcelable.Creator
{
    public static void writeName(com.google.android.gms.internal.oa name, Parcel parcel)
    {
        // Object header with a length placeholder patched once all fields are written;
        // field headers are (size << 16) | field id
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        // The string goes through ParcelWriter.writeString at id 1 before the version header.
        ParcelWriter.writeString(parcel, 1, name.vc);
        int versionCode = name.CK;
        parcel.writeInt(263144);
        parcel.writeInt(versionCode);
        int end = parcel.dataPosition();
        // Back-patching the length after both fields lets the reader's end bound match exactly
        // what was written.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new com.google.android.gms.internal.oa[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // When fields are missing, the returned oa has value null and versionCode 0.
        int end = com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel);
        int versionCode = 0;
        String value = null;
        while (parcel.dataPosition() < end) 
        {
            int header = parcel.readInt();
            switch (0xffff & header)
            {
            case 1000: 
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 4);
                versionCode = parcel.readInt();
                break;

            case 1: // '\001'
                value = com.google.android.gms.common.internal.safeparcel.a.ˏ(parcel, header);
                break;

            default:
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header);
                break;
            }
        }
        // Ending past end throws instead of returning an oa built from a partly read object.
        if (parcel.dataPosition() != end)
        {
            throw new com.google.android.gms.common.internal.safeparcel.a.a_2((new StringBuilder("Overread allowed size end=")).append(end).toString(), parcel);
        } else
        {
            return new com.google.android.gms.internal.oa(versionCode, value);
        }
    }
}
