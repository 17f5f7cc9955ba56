/*
 * Writes and reads kv.a objects in a length-prefixed, field-tagged parcel layout: the version code
 * is field 1, className is field 2 and the NY typed list is field 3. createFromParcel walks the
 * tagged fields up to the object's end and rebuilds the object, so the writer and the reader must
 * agree on these field ids.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.internal.kv;

import java.util.ArrayList;

public final class KvEntryParcelCreator implements Parcelable.Creator {
    public static void writeToParcel(kv.a value, Parcel parcel) {
        // object header; its length word is filled in after the fields are written
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        // start is the offset just past the length word, so the stored length counts only the
        // field bytes.
        int start = parcel.dataPosition();
        int versionCode = value.versionCode;
        // The low 16 bits of this header are 1, the id that createFromParcel matches with header &
        // 65535; the int value follows it.
        parcel.writeInt(262145);
        parcel.writeInt(versionCode);
        ParcelWriter.writeString(parcel, 2, value.className);
        ParcelWriter.writeTypedList(parcel, 3, value.NY);
        int end = parcel.dataPosition();
        // Steps back over the placeholder to store end - start, which is 40 if the fields took 40
        // bytes, then returns to end so later writes append.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new kv.a[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a.ˊ(parcel);
        int versionCode = 0;
        ArrayList arrayList = null;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Fields are matched by id rather than by position, so they may come in any order, and
            // ids not listed are skipped.
            switch (header & 65535) {
                case 1:
                    a.ˊ(parcel, header, 4);
                    versionCode = parcel.readInt();
                    break;
                case 2:
                    str = a.ˏ(parcel, header);
                    break;
                case 3:
                    arrayList = a.ˎ(parcel, header, kv.b.CREATOR);
                    break;
                default:
                    a.ˊ(parcel, header);
                    break;
            }
        }
        // Stopping anywhere other than end means the fields overran the declared length, so an
        // exception is thrown instead of a result.
        if (parcel.dataPosition() == end) {
            return new kv.a(versionCode, str, arrayList);
        }
        throw new a.a_2(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }
}
