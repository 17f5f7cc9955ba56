/*
 * Serializes oc place objects into a Parcel and reads them back using the tagged-field layout:
 * strings at fields 1, 3, 5 and 6, a nested LatLng parcelable at 2, a typed list at 4 and the
 * version code at 1000. The flags passed to writeToParcel are forwarded only to the nested
 * parcelable. On reading, nested values are rebuilt through LatLng.CREATOR and oa.CREATOR, and the
 * object is constructed only if the loop ends exactly at end.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.internal.oa;
import com.google.android.gms.internal.oc;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class PlaceCreator implements Parcelable.Creator {
    public static void writeToParcel(com.google.android.gms.internal.oc place, Parcel out, int flags) {
        // object header; its length word is filled in once the fields are written
        out.writeInt(-45243);
        out.writeInt(0);
        int cursor = out.dataPosition();
        ParcelWriter.writeString(out, 1, place.getName());
        int versionCode = place.CK;
        // 263144 is 4 * 65536 + 1000, the header for the 4-byte version field.
        out.writeInt(263144);
        out.writeInt(versionCode);
        ParcelWriter.writeParcelable(out, 2, place.nx(), flags);
        ParcelWriter.writeString(out, 3, place.getAddress());
        // Field 4 carries the list returned by ny(), which the reader rebuilds into an ArrayList
        // using oa.CREATOR.
        ParcelWriter.writeTypedList(out, 4, place.ny());
        ParcelWriter.writeString(out, 5, place.getPhoneNumber());
        ParcelWriter.writeString(out, 6, place.nz());
        int cursor2 = out.dataPosition();
        out.setDataPosition(cursor - 4);
        out.writeInt(cursor2 - cursor);
        out.setDataPosition(cursor2);
    }

    @Override
    public final Object[] newArray(int n) {
        return new com.google.android.gms.internal.oc[n];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        int end = a.ˊ(source);
        int n = 0;
        String title = null;
        LatLng latLng = null;
        String description = null;
        ArrayList types = null;
        String phoneNumber = null;
        String location = null;
        while (source.dataPosition() < end) {
            int param = source.readInt();
            switch (65535 & param) {
                case 1:
                    title = a.ˏ(source, param);
                    break;
                case 2:
                    latLng = a.ˊ(source, param, LatLng.CREATOR);
                    break;
                case 3:
                    description = a.ˏ(source, param);
                    break;
                case 4:
                    types = a.ˎ(source, param, oa.CREATOR);
                    break;
                case 5:
                    phoneNumber = a.ˏ(source, param);
                    break;
                case 6:
                    location = a.ˏ(source, param);
                    break;
                case 1000:
                    a.ˊ(source, param, 4);
                    n = source.readInt();
                    break;
                default:
                    a.ˊ(source, param);
                    break;
            }
        }
        if (source.dataPosition() == end) {
            // Values read at fields 1 and 3 go to the first and third string arguments, the same
            // positions in which getName() and getAddress() were written.
            return new oc(n, title, latLng, description, types, phoneNumber, location);
        }
        throw new a.a_2("Overread allowed size end=" + end, source);
    }
}
