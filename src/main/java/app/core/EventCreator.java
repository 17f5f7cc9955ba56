/*
 * Serializes or objects into a Parcel and back using the length-patched header and tagged-field
 * layout: a version int, an 8-byte timestamp, a tag string, a byte array and a Bundle as fields 1
 * to 5. createFromParcel accepts the fields in any order, leaves absent ones at 0 or null, and
 * throws if reading overruns end.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.internal.or;

public final class EventCreator implements Parcelable.Creator {
    public static void writeToParcel(or evt, Parcel out) {
        // object header; its length word is filled in once the fields are written
        out.writeInt(-45243);
        out.writeInt(0);
        int cursor = out.dataPosition();
        int n = evt.versionCode;
        out.writeInt(262145);
        out.writeInt(n);
        long timestampMs = evt.amW;
        // 524290 is 8 * 65536 + 2: field 2 with an 8-byte long payload, matched by the width 8
        // passed on the read side.
        out.writeInt(524290);
        out.writeLong(timestampMs);
        ParcelWriter.writeString(out, 3, evt.tag);
        ParcelWriter.writeByteArray(out, 4, evt.amX);
        ParcelWriter.writeBundle(out, 5, evt.amY);
        int cursor2 = out.dataPosition();
        out.setDataPosition(cursor - 4);
        out.writeInt(cursor2 - cursor);
        out.setDataPosition(cursor2);
    }

    @Override
    public final Object[] newArray(int n) {
        return new or[n];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        int end = a.ˊ(source);
        int n = 0;
        long timestampMs = 0;
        String tag = null;
        byte[] data = null;
        Bundle extras = null;
        while (source.dataPosition() < end) {
            int param = source.readInt();
            switch (65535 & param) {
                case 1:
                    a.ˊ(source, param, 4);
                    n = source.readInt();
                    break;
                case 2:
                    a.ˊ(source, param, 8);
                    timestampMs = source.readLong();
                    break;
                case 3:
                    tag = a.ˏ(source, param);
                    break;
                case 4:
                    data = a.ʼ(source, param);
                    break;
                case 5:
                    extras = a.ʻ(source, param);
                    break;
                default:
                    a.ˊ(source, param);
                    break;
            }
        }
        // A position short of or past end is treated as a malformed object; only an exact landing
        // builds the result.
        if (source.dataPosition() == end) {
            return new or(n, timestampMs, tag, data, extras);
        }
        throw new a.a_2("Overread allowed size end=" + end, source);
    }
}
