/*
 * Converts nw values, three strings plus a version, to and from the tagged-field Parcel layout.
 * Here the version sits at field 1 rather than 1000, with the strings at 2, 3 and 4. The reader
 * and writer must keep that numbering in step. createFromParcel delegates to readTagInfo, and
 * newArray allocates nw arrays.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class TagInfoCreator
    implements Parcelable.Creator
{
    public static com.google.android.gms.internal.nw readTagInfo(Parcel parcel)
    {
        String source = null;
        int end = com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel);
        int versionCode = 0;
        String tag = null;
        String name = null;
        while (parcel.dataPosition() < end) 
        {
            int header = parcel.readInt();
            switch (0xffff & header)
            {
            // Field 1 is the version in this layout. A parcel that carries the version at id 1000
            // falls into the default branch and leaves versionCode at 0.
            case 1: // '\001'
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 4);
                versionCode = parcel.readInt();
                break;

            case 2: // '\002'
                name = com.google.android.gms.common.internal.safeparcel.a.ˏ(parcel, header);
                break;

            case 3: // '\003'
                tag = com.google.android.gms.common.internal.safeparcel.a.ˏ(parcel, header);
                break;

            case 4: // '\004'
                source = com.google.android.gms.common.internal.safeparcel.a.ˏ(parcel, header);
                break;

            default:
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header);
                break;
            }
        }
        // Ending past end throws before any nw is built.
        if (parcel.dataPosition() != end)
        {
            throw new com.google.android.gms.common.internal.safeparcel.a.a_2((new StringBuilder("Overread allowed size end=")).append(end).toString(), parcel);
        } else
        {
            // The constructor takes the fields in id order: name (2), tag (3), source (4). Any
            // absent string is null.
            return new com.google.android.gms.internal.nw(versionCode, name, tag, source);
        }
    }

    public static void writeTagInfo(com.google.android.gms.internal.nw tagInfo, Parcel parcel)
    {
        // Object header with a length placeholder patched once all fields are written;
        // field headers are (size << 16) | field id
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        int versionCode = tagInfo.CK;
        // 262145 is (4 << 16) | 1, the version at field 1, not the 263144 header that the other
        // writers use.
        parcel.writeInt(262145);
        parcel.writeInt(versionCode);
        // The three strings go out at ids 2, 3 and 4, the same ids the reader maps to name, tag
        // and source.
        ParcelWriter.writeString(parcel, 2, tagInfo.nw());
        ParcelWriter.writeString(parcel, 3, tagInfo.getTag());
        ParcelWriter.writeString(parcel, 4, tagInfo.getSource());
        int end = parcel.dataPosition();
        // The length is patched after the last string, because string sizes are known only once
        // they have been written.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new com.google.android.gms.internal.nw[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return readTagInfo(parcel);
    }
}
