/*
 * Writes and reads nd objects as tagged fields inside a length-prefixed object: uid is field 1,
 * the version code is field 1000 and packageName is field 2. createFromParcel walks the headers
 * until the object's end, dispatching on each id, and throws on an overrun.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.internal.nd;

public final class NdParcelCreator implements Parcelable.Creator {
    public static void writeToParcel(nd value, Parcel parcel) {
        // object header; its length word is filled in after the fields are written
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        int uid = value.uid;
        // The low 16 bits of this header are 1, so the following int is read back as uid.
        parcel.writeInt(262145);
        parcel.writeInt(uid);
        int versionCode = value.getVersionCode();
        // 263144 - 262144 = 1000, so the low 16 bits are 1000, the case that restores the version
        // code.
        parcel.writeInt(263144);
        parcel.writeInt(versionCode);
        ParcelWriter.writeString(parcel, 2, value.packageName);
        int end = parcel.dataPosition();
        // Stores the byte count of the fields in the placeholder, then moves back to end.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new nd[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int end = a.ˊ(parcel);
        int versionCode = 0;
        int uid = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Fields are matched by id, so uid, version and name may arrive in any order; unknown
            // ids are skipped.
            switch (header & 65535) {
                case 1:
                    a.ˊ(parcel, header, 4);
                    uid = parcel.readInt();
                    break;
                case 2:
                    str = a.ˏ(parcel, header);
                    break;
                case 1000:
                    a.ˊ(parcel, header, 4);
                    versionCode = parcel.readInt();
                    break;
                default:
                    a.ˊ(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // The constructor takes version, uid and name, an order different from the write
            // order.
            return new nd(versionCode, uid, str);
        }
        throw new a.a_2(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }
}
