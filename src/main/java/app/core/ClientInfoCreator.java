/*
 * Converts ov objects to and from a Parcel as a sequence of tagged fields, each led by an int
 * header whose low 16 bits are the field number. writeToParcel emits an object header with a zero
 * length word, writes fields 1 to 8 in order, then seeks back to patch the length.
 * createFromParcel loops from the current position up to end, dispatching each header on its field
 * number, and builds the object only if reading stopped exactly at end.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.internal.ov;

public final class ClientInfoCreator implements Parcelable.Creator {
    public static void writeToParcel(ov clientInfo, Parcel out) {
        // object header; its length word is filled in once the fields are written
        out.writeInt(-45243);
        out.writeInt(0);
        int cursor = out.dataPosition();
        int n = clientInfo.versionCode;
        // 262145 is 4 * 65536 + 1: field 1 in the low half, the 4-byte int payload size in the
        // high half.
        out.writeInt(262145);
        out.writeInt(n);
        ParcelWriter.writeString(out, 2, clientInfo.packageName);
        int n2 = clientInfo.ang;
        out.writeInt(262147);
        out.writeInt(n2);
        int n3 = clientInfo.anh;
        out.writeInt(262148);
        out.writeInt(n3);
        ParcelWriter.writeString(out, 5, clientInfo.ani);
        ParcelWriter.writeString(out, 6, clientInfo.anj);
        boolean enabled = clientInfo.ank;
        out.writeInt(262151);
        out.writeInt(enabled ? 1 : 0);
        ParcelWriter.writeString(out, 8, clientInfo.anl);
        int cursor2 = out.dataPosition();
        // Seeks to the zero word just before cursor and overwrites it with the byte count of the
        // fields, then returns to the end so later writes append after this object.
        out.setDataPosition(cursor - 4);
        out.writeInt(cursor2 - cursor);
        out.setDataPosition(cursor2);
    }

    @Override
    public final Object[] newArray(int n) {
        return new ov[n];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        int end = a.ˊ(source);
        int n = 0;
        String packageName = null;
        int n2 = 0;
        int n3 = 0;
        String clientId = null;
        String clientToken = null;
        // Field 7 defaults to true when absent, while the ints default to 0 and the strings to
        // null.
        boolean enabled = true;
        String clientSecret = null;
        while (source.dataPosition() < end) {
            int param = source.readInt();
            switch (65535 & param) {
                case 1:
                    a.ˊ(source, param, 4);
                    n = source.readInt();
                    break;
                case 2:
                    packageName = a.ˏ(source, param);
                    break;
                case 3:
                    a.ˊ(source, param, 4);
                    n2 = source.readInt();
                    break;
                case 4:
                    a.ˊ(source, param, 4);
                    n3 = source.readInt();
                    break;
                case 5:
                    clientId = a.ˏ(source, param);
                    break;
                case 6:
                    clientToken = a.ˏ(source, param);
                    break;
                case 7:
                    a.ˊ(source, param, 4);
                    // Any nonzero int reads as true, matching the 1 or 0 that writeToParcel emits.
                    enabled = source.readInt() != 0;
                    break;
                case 8:
                    clientSecret = a.ˏ(source, param);
                    break;
                default:
                    a.ˊ(source, param);
                    break;
            }
        }
        if (source.dataPosition() == end) {
            return new ov(n, packageName, n2, n3, clientId, clientToken, enabled, clientSecret);
        }
        throw new a.a_2("Overread allowed size end=" + end, source);
    }
}
