/*
 * Reads and writes oh objects holding a version code and four strings in the tagged Parcel field
 * layout. readLabels does the parsing and createFromParcel simply delegates to it, so both paths
 * share one decoder. writeToParcel patches the object's length word after all fields are written.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.internal.oh;

public final class LabelsCreator implements Parcelable.Creator {
    public static oh readLabels(Parcel parcel) {
        int end = a.ˊ(parcel);
        int versionCode = 0;
        String first = null;
        String second = null;
        String third = null;
        String fourth = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    first = a.ˏ(parcel, readInt);
                    break;
                case 2:
                    second = a.ˏ(parcel, readInt);
                    break;
                case 3:
                    third = a.ˏ(parcel, readInt);
                    break;
                case 4:
                    fourth = a.ˏ(parcel, readInt);
                    break;
                // The version code lives at field 1000 rather than a low number, so it cannot
                // collide with the string fields 1 to 4.
                case 1000:
                    a.ˊ(parcel, readInt, 4);
                    versionCode = parcel.readInt();
                    break;
                default:
                    a.ˊ(parcel, readInt);
                    break;
            }
        }
        // Strings whose field never appeared stay null in the constructed object.
        if (parcel.dataPosition() == end) {
            return new oh(versionCode, first, second, third, fourth);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    public static void writeToParcel(oh labels, Parcel out) {
        // object header; its length word is filled in once the fields are written
        out.writeInt(-45243);
        out.writeInt(0);
        int cursor = out.dataPosition();
        ParcelWriter.writeString(out, 1, labels.akg);
        int versionCode = labels.versionCode;
        // 263144 is 4 * 65536 + 1000. It is written between fields 1 and 2; the reader dispatches
        // per header, so this order does not matter.
        out.writeInt(263144);
        out.writeInt(versionCode);
        ParcelWriter.writeString(out, 2, labels.akh);
        ParcelWriter.writeString(out, 3, labels.aki);
        ParcelWriter.writeString(out, 4, labels.akj);
        int cursor2 = out.dataPosition();
        out.setDataPosition(cursor - 4);
        out.writeInt(cursor2 - cursor);
        out.setDataPosition(cursor2);
    }

    @Override
    public final Object[] newArray(int n) {
        return new oh[n];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return readLabels(source);
    }
}
