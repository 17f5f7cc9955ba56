/*
 * Reads and writes nu values in the tagged-field Parcel layout. The fields are the version (1000),
 * a typed list of oa items (1), a string (2), a flag (3), a typed list of oe items (4) and a
 * string list (6). Neither direction uses a field 5. readConfig fills locals and then builds the
 * nu with one constructor call. writeConfig writes each field and back-patches the object length.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ConfigCreator
    implements Parcelable.Creator
{
    public static com.google.android.gms.internal.nu readConfig(Parcel parcel)
    {
        // Each local keeps its default when its field is absent: null for the lists and the
        // string, false for the flag, 0 for the version. A parcel that carries only some ids still
        // yields an nu.
        ArrayList<String> strings = null;
        int end = com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel);
        int versionCode = 0;
        ArrayList names = null;
        String text = null;
        boolean enabled = false;
        ArrayList entries = null;
        while (parcel.dataPosition() < end) 
        {
            int header = parcel.readInt();
            // Fields may arrive in any order. Each case overwrites only its own local, so if an id
            // repeats, the last value read wins.
            switch (0xffff & header)
            {
            case 1000: 
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 4);
                versionCode = parcel.readInt();
                break;

            case 1: // '\001'
                names = com.google.android.gms.common.internal.safeparcel.a.ˎ(parcel, header, com.google.android.gms.internal.oa.CREATOR);
                break;

            case 2: // '\002'
                text = com.google.android.gms.common.internal.safeparcel.a.ˏ(parcel, header);
                break;

            case 3: // '\003'
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 4);
                enabled = parcel.readInt() != 0;
                break;

            case 4: // '\004'
                entries = com.google.android.gms.common.internal.safeparcel.a.ˎ(parcel, header, com.google.android.gms.internal.oe.CREATOR);
                break;

            case 6: // '\006'
                strings = com.google.android.gms.common.internal.safeparcel.a.ι(parcel, header);
                break;

            default:
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header);
                break;
            }
        }
        // Reading past end throws, so a partly consumed object never reaches the nu constructor.
        if (parcel.dataPosition() != end)
        {
            throw new com.google.android.gms.common.internal.safeparcel.a.a_2((new StringBuilder("Overread allowed size end=")).append(end).toString(), parcel);
        } else
        {
            return new com.google.android.gms.internal.nu(versionCode, names, text, enabled, entries, strings);
        }
    }

    public static void writeConfig(com.google.android.gms.internal.nu config, Parcel parcel)
    {
        // Object header with a length placeholder patched once all fields are written;
        // field headers are (size << 16) | field id
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        // Field 1 is written before the version. Order does not matter to the reader, because its
        // switch matches each id on its own.
        ParcelWriter.writeTypedList(parcel, 1, config.ahn);
        int versionCode = config.CK;
        parcel.writeInt(263144);
        parcel.writeInt(versionCode);
        ParcelWriter.writeString(parcel, 2, config.nu());
        boolean enabled = config.nv();
        // 262147 is (4 << 16) | 3, the flag field stored as 1 or 0.
        parcel.writeInt(262147);
        parcel.writeInt(enabled ? 1 : 0);
        ParcelWriter.writeTypedList(parcel, 4, config.aht);
        // Field 6 is written last, so the length patched below covers both typed lists and the
        // string list.
        ParcelWriter.writeStringList(parcel, 6, config.ahu);
        int end = parcel.dataPosition();
        // The length is patched only after all six fields are written, because the typed lists and
        // the strings have sizes not known up front.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new com.google.android.gms.internal.nu[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return readConfig(parcel);
    }
}
