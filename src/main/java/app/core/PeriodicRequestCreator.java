/*
 * Serialises ny values: a nested nu at field 2, a long interval at 3, an int priority at 4 and the
 * version at 1000. Numbering starts at 2, with no field 1 on either side. readPeriodicRequest
 * rebuilds the nested nu via nu.CREATOR. writePeriodicRequest hands the nested nu to
 * ParcelWriter.writeParcelable with the caller's flags and patches the outer length after it.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class PeriodicRequestCreator
    implements Parcelable.Creator
{
    public static com.google.android.gms.internal.ny readPeriodicRequest(Parcel parcel)
    {
        com.google.android.gms.internal.nu config = null;
        int end = com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel);
        // An absent interval falls back to ny.ahz and an absent priority to 102. config stays null
        // when field 2 is missing.
        long interval = com.google.android.gms.internal.ny.ahz;
        int versionCode = 0;
        int priority = 102;
        while (parcel.dataPosition() < end) 
        {
            int header = parcel.readInt();
            switch (0xffff & header)
            {
            case 1000: 
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 4);
                versionCode = parcel.readInt();
                break;

            case 2: // '\002'
                config = com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, com.google.android.gms.internal.nu.CREATOR);
                break;

            case 3: // '\003'
                // Width 8 matches the long interval. The priority below checks 4.
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 8);
                interval = parcel.readLong();
                break;

            case 4: // '\004'
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 4);
                priority = parcel.readInt();
                break;

            default:
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header);
                break;
            }
        }
        // Reading beyond end throws, and that includes a nested nu that consumed more than its
        // field allowed.
        if (parcel.dataPosition() != end)
        {
            throw new com.google.android.gms.common.internal.safeparcel.a.a_2((new StringBuilder("Overread allowed size end=")).append(end).toString(), parcel);
        } else
        {
            return new com.google.android.gms.internal.ny(versionCode, config, interval, priority);
        }
    }

    public static void writePeriodicRequest(com.google.android.gms.internal.ny periodicRequest, Parcel parcel, int flags)
    {
        // Object header with a length placeholder patched once all fields are written;
        // field headers are (size << 16) | field id
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        int versionCode = periodicRequest.CK;
        parcel.writeInt(263144);
        parcel.writeInt(versionCode);
        // flags reaches only the nested nu. The interval and priority are written directly.
        ParcelWriter.writeParcelable(parcel, 2, periodicRequest.nt(), flags);
        long interval = periodicRequest.getInterval();
        // 524291 is (8 << 16) | 3, the 8-byte interval. 262148 below is (4 << 16) | 4, the
        // priority.
        parcel.writeInt(524291);
        parcel.writeLong(interval);
        int priority = periodicRequest.getPriority();
        parcel.writeInt(262148);
        parcel.writeInt(priority);
        int end = parcel.dataPosition();
        // The nested object at field 2 lies inside this object's length, so the patch must follow
        // every field write.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new com.google.android.gms.internal.ny[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return readPeriodicRequest(parcel);
    }
}
