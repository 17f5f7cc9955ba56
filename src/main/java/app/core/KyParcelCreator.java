/*
 * Writes and reads ky objects: the version code is field 1, an optional raw Parcel payload is
 * field 2 and a nested kv is field 3. The object and the payload field each start with a zero
 * placeholder length that is overwritten once their bytes are written, the inner one first. When
 * the payload is null, field 2 is omitted and the reader leaves it null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.internal.kv;
import com.google.android.gms.internal.ky;

public final class KyParcelCreator implements Parcelable.Creator {
    public static void writeToParcel(ky value, Parcel parcel, int flags) {
        // object header; its length word is filled in after the fields are written
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        int versionCode = value.getVersionCode();
        parcel.writeInt(262145);
        parcel.writeInt(versionCode);
        Parcel payload = value.ic();
        if (payload != null) {
            // field 2 with its own length word, followed by the raw parcel data
            parcel.writeInt(-65534);
            parcel.writeInt(0);
            // payloadStart follows the inner placeholder, so the stored length covers exactly the
            // appended bytes; a 64-byte payload stores 64.
            int payloadStart = parcel.dataPosition();
            // Copies all of the payload's data from offset 0, whatever its current read position
            // is.
            parcel.appendFrom(payload, 0, payload.dataSize());
            int payloadEnd = parcel.dataPosition();
            // Patches the inner length before the outer one, and the outer length then includes
            // this whole field.
            parcel.setDataPosition(payloadStart - 4);
            parcel.writeInt(payloadEnd - payloadStart);
            parcel.setDataPosition(payloadEnd);
        }
        // flags are passed through when writing the nested kv.
        ParcelWriter.writeParcelable(parcel, 3, value.id(), flags);
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ky[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        kv kvValue = null;
        int end = a.ˊ(parcel);
        int versionCode = 0;
        Parcel payload = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (header & 65535) {
                case 1:
                    a.ˊ(parcel, header, 4);
                    versionCode = parcel.readInt();
                    break;
                case 2:
                    // The payload field is read back as a Parcel of its own.
                    payload = a.ʾ(parcel, header);
                    break;
                case 3:
                    // Field 3 is rebuilt through kv.CREATOR.
                    kvValue = a.ˊ(parcel, header, kv.CREATOR);
                    break;
                default:
                    a.ˊ(parcel, header);
                    break;
            }
        }
        // The object is built only when the fields ended exactly at the declared end.
        if (parcel.dataPosition() == end) {
            return new ky(versionCode, payload, kvValue);
        }
        throw new a.a_2(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }
}
