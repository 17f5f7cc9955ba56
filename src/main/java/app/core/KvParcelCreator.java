/*
 * Writes and reads kv objects as a length-prefixed set of tagged fields: the version code is field
 * 1, the hZ typed list is field 2 and the ia string is field 3. createFromParcel loops over the
 * headers until the object's end, rebuilding the list elements through kv.a.CREATOR, and it
 * rejects an overrun.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.internal.kv;

import java.util.ArrayList;

public final class KvParcelCreator implements Parcelable.Creator {
    public static void writeToParcel(kv value, Parcel parcel) {
        // object header; its length word is filled in after the fields are written
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        int versionCode = value.getVersionCode();
        // The low 16 bits of this header are 1, so the following int is read back as the version
        // code.
        parcel.writeInt(262145);
        parcel.writeInt(versionCode);
        // The field ids are swapped relative to kv.a: here the typed list is 2 and the string is
        // 3, matching the cases below.
        ParcelWriter.writeTypedList(parcel, 2, value.hZ());
        ParcelWriter.writeString(parcel, 3, value.ia());
        int end = parcel.dataPosition();
        // Overwrites the zero placeholder with the byte count of the fields, then restores the
        // position so that writing continues at end.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new kv[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a.ˊ(parcel);
        int versionCode = 0;
        ArrayList arrayList = null;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (header & 65535) {
                case 1:
                    a.ˊ(parcel, header, 4);
                    versionCode = parcel.readInt();
                    break;
                case 2:
                    // Each element of the list is rebuilt through kv.a.CREATOR.
                    arrayList = a.ˎ(parcel, header, kv.a.CREATOR);
                    break;
                case 3:
                    str = a.ˏ(parcel, header);
                    break;
                default:
                    a.ˊ(parcel, header);
                    break;
            }
        }
        // Any position past end after the loop throws instead of returning a partially read
        // object.
        if (parcel.dataPosition() == end) {
            return new kv(versionCode, arrayList, str);
        }
        throw new a.a_2(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }
}
