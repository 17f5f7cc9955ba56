/*
 * Reads and writes oe objects, a version code, a string and an int, in the tagged Parcel field
 * layout. readStatus holds the decoding loop and createFromParcel delegates to it; writeToParcel
 * writes the fields and then patches the length word left as zero.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.internal.oe;

public final class StatusCreator implements Parcelable.Creator {
    public static oe readStatus(Parcel parcel) {
        int end = a.ˊ(parcel);
        int versionCode = 0;
        String text = null;
        int number = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    text = a.ˏ(parcel, readInt);
                    break;
                case 2:
                    a.ˊ(parcel, readInt, 4);
                    number = parcel.readInt();
                    break;
                case 1000:
                    a.ˊ(parcel, readInt, 4);
                    versionCode = parcel.readInt();
                    break;
                default:
                    a.ˊ(parcel, readInt);
                    break;
            }
        }
        // Absent fields leave versionCode and number at 0 and text null; ending anywhere but end
        // throws instead.
        if (parcel.dataPosition() == end) {
            return new oe(versionCode, text, number);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    public static void writeToParcel(oe status, Parcel out) {
        // object header; its length word is filled in once the fields are written
        out.writeInt(-45243);
        out.writeInt(0);
        int cursor = out.dataPosition();
        ParcelWriter.writeString(out, 1, status.vc);
        int versionCode = status.CK;
        // 263144 and 262146 are 4 * 65536 plus field numbers 1000 and 2, each followed by a 4-byte
        // int.
        out.writeInt(263144);
        out.writeInt(versionCode);
        int n = status.ake;
        out.writeInt(262146);
        out.writeInt(n);
        int cursor2 = out.dataPosition();
        out.setDataPosition(cursor - 4);
        out.writeInt(cursor2 - cursor);
        out.setDataPosition(cursor2);
    }

    @Override
    public final Object[] newArray(int n) {
        return new oe[n];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return readStatus(source);
    }
}
