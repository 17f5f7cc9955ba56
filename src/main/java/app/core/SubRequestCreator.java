/*
 * Reads and writes ns values: an int at field 1, an int at field 2, a nested nu at field 3 and the
 * version at 1000. The reader defaults field 2 to -1 and the others to 0 or null. The writer emits
 * the ids in the order 1, 1000, 2, 3 and back-patches the length after the nested object.
 * createFromParcel delegates to readSubRequest.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SubRequestCreator
    implements Parcelable.Creator
{
    public static com.google.android.gms.internal.ns readSubRequest(Parcel parcel)
    {
        com.google.android.gms.internal.nu config = null;
        int end = com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel);
        int versionCode = 0;
        int type = 0;
        // Field 2 defaults to -1. A writer that stores -1 gives the same result as a parcel
        // without field 2.
        int optionalValue = -1;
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
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 4);
                type = parcel.readInt();
                break;

            case 2: // '\002'
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 4);
                optionalValue = parcel.readInt();
                break;

            case 3: // '\003'
                // The nested nu is rebuilt through nu.CREATOR. It stays null if field 3 is absent.
                config = com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, com.google.android.gms.internal.nu.CREATOR);
                break;

            default:
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header);
                break;
            }
        }
        // Any overrun, including one inside the nested nu, ends here as a thrown exception rather
        // than a partial ns.
        if (parcel.dataPosition() != end)
        {
            throw new com.google.android.gms.common.internal.safeparcel.a.a_2((new StringBuilder("Overread allowed size end=")).append(end).toString(), parcel);
        } else
        {
            return new com.google.android.gms.internal.ns(versionCode, type, optionalValue, config);
        }
    }

    public static void writeSubRequest(com.google.android.gms.internal.ns subRequest, Parcel parcel, int flags)
    {
        // Object header with a length placeholder patched once all fields are written;
        // field headers are (size << 16) | field id
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        int type = subRequest.np();
        // 262145 is (4 << 16) | 1 for the type. 262146 further down is the 4-byte field 2.
        parcel.writeInt(262145);
        parcel.writeInt(type);
        int versionCode = subRequest.getVersionCode();
        parcel.writeInt(263144);
        parcel.writeInt(versionCode);
        int optionalValue = subRequest.ns();
        parcel.writeInt(262146);
        parcel.writeInt(optionalValue);
        // flags reaches only the nested nu. The writer's order need not match the reader's,
        // because each id is matched on its own.
        ParcelWriter.writeParcelable(parcel, 3, subRequest.nt(), flags);
        int end = parcel.dataPosition();
        // The patch follows the nested write, so the stored length includes the nu's bytes.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new com.google.android.gms.internal.ns[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return readSubRequest(parcel);
    }
}
