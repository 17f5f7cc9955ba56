/*
 * Converts nl values to and from a tagged-field Parcel. Field 1 nests a LocationRequest: the
 * reader rebuilds it through LocationRequest.CREATOR, and the writer passes it to
 * ParcelWriter.writeParcelable with the caller's flags. Fields 2 to 4 are booleans, 5 is a typed
 * list of nd items, 6 is a tag string and 1000 is the version. readLocationRequest starts from
 * defaults, overwrites only the fields present, then calls the nl constructor once.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

public final class LocationRequestCreator
    implements Parcelable.Creator
{
    public static com.google.android.gms.internal.nl readLocationRequest(Parcel parcel)
    {
        LocationRequest request = null;
        int end = com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel);
        int versionCode = 0;
        boolean field2Enabled = false;
        // Fields 3 and 4 default to true and field 2 to false, so an absent field 3 or 4 reads as
        // enabled.
        boolean field3Enabled = true;
        boolean field4Enabled = true;
        // The list starts as nl.ahg, not null, so a parcel without field 5 passes the object held
        // in nl.ahg to the constructor.
        List entries = com.google.android.gms.internal.nl.ahg;
        String tag = null;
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
                // A single nested object goes through the a.ˊ overload that takes a creator, while
                // the list field below uses a.ˎ.
                request = com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, LocationRequest.CREATOR);
                break;

            case 2: // '\002'
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 4);
                field2Enabled = parcel.readInt() != 0;
                break;

            case 3: // '\003'
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 4);
                field3Enabled = parcel.readInt() != 0;
                break;

            case 4: // '\004'
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 4);
                field4Enabled = parcel.readInt() != 0;
                break;

            case 5: // '\005'
                entries = com.google.android.gms.common.internal.safeparcel.a.ˎ(parcel, header, com.google.android.gms.internal.nd.CREATOR);
                break;

            case 6: // '\006'
                tag = com.google.android.gms.common.internal.safeparcel.a.ˏ(parcel, header);
                break;

            default:
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header);
                break;
            }
        }

        // Stopping anywhere but end throws, even when every known field was read.
        if (parcel.dataPosition() != end)
        {
            throw new com.google.android.gms.common.internal.safeparcel.a.a_2((new StringBuilder("Overread allowed size end=")).append(end).toString(), parcel);
        } else
        {
            return new com.google.android.gms.internal.nl(versionCode, request, field2Enabled, field3Enabled, field4Enabled, entries, tag);
        }
    }

    /**
     * flags is forwarded only to the nested LocationRequest write. Every other field is written
     * directly.
     */
    public static void writeLocationRequest(com.google.android.gms.internal.nl locationRequest, Parcel parcel, int flags)
    {
        // Object header with a length placeholder patched once all fields are written;
        // field headers are (size << 16) | field id
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        ParcelWriter.writeParcelable(parcel, 1, locationRequest.We, flags);
        int versionCode = locationRequest.getVersionCode();
        parcel.writeInt(263144);
        parcel.writeInt(versionCode);
        boolean field2Enabled = locationRequest.ahh;
        // 262146, and then 262147 and 262148, are (4 << 16) | 2, 3 and 4: each boolean is stored
        // as 1 or 0 in a 4-byte slot.
        parcel.writeInt(262146);
        parcel.writeInt(field2Enabled ? 1 : 0);
        boolean field3Enabled = locationRequest.ahi;
        parcel.writeInt(262147);
        parcel.writeInt(field3Enabled ? 1 : 0);
        boolean field4Enabled = locationRequest.ahj;
        parcel.writeInt(262148);
        parcel.writeInt(field4Enabled ? 1 : 0);
        ParcelWriter.writeTypedList(parcel, 5, locationRequest.ahk);
        // The tag is written last at id 6, and it may be null, which is also what the reader
        // returns when field 6 is absent.
        ParcelWriter.writeString(parcel, 6, locationRequest.mTag);
        int end = parcel.dataPosition();
        // The length covers the nested LocationRequest and the typed list, whose sizes are known
        // only after writing, so it is patched afterwards.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new com.google.android.gms.internal.nl[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return readLocationRequest(parcel);
    }
}
