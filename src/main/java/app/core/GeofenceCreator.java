/*
 * Serialises nn values into and out of a tagged-field Parcel. The fields are a request id,
 * expiration time, region type, latitude, longitude, radius, transition types, notification
 * responsiveness and loitering delay, plus a version. readGeofence fills one local per id 1 to 9
 * and 1000, then passes them all to the nn constructor. writeGeofence writes the ids in the order
 * 1, 1000, 2 to 9 and patches the length at the end. Each fixed-size field is checked with the
 * width it is written with: 8 for the long and the doubles, 4 for the ints, the float and the
 * short.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class GeofenceCreator
    implements Parcelable.Creator
{
    public static com.google.android.gms.internal.nn readGeofence(Parcel parcel)
    {
        int end = com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel);
        int versionCode = 0;
        String requestId = null;
        int transitionTypes = 0;
        short regionType = 0;
        double latitude = 0.0D;
        double longitude = 0.0D;
        float radius = 0.0F;
        long expirationTime = 0L;
        int notificationResponsiveness = 0;
        // loiteringDelay defaults to -1 when field 9 is absent. Every other numeric local defaults
        // to zero.
        int loiteringDelay = -1;
        while (parcel.dataPosition() < end) 
        {
            int header = parcel.readInt();
            switch (0xffff & header)
            {
            case 1000: 
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 4);
                versionCode = parcel.readInt();
                break;

            case 1: // '\001'
                requestId = com.google.android.gms.common.internal.safeparcel.a.ˏ(parcel, header);
                break;

            case 2: // '\002'
                // Width 8 matches the long read next. The int, float and short fields pass 4.
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 8);
                expirationTime = parcel.readLong();
                break;

            case 3: // '\003'
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 4);
                // The region type travels as a full int and is narrowed to a short here. Values
                // outside -32768..32767 lose their high bits: 65537 becomes 1.
                regionType = (short) parcel.readInt();
                break;

            case 4: // '\004'
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 8);
                latitude = parcel.readDouble();
                break;

            case 5: // '\005'
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 8);
                longitude = parcel.readDouble();
                break;

            case 6: // '\006'
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 4);
                radius = parcel.readFloat();
                break;

            case 7: // '\007'
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 4);
                transitionTypes = parcel.readInt();
                break;

            case 8: // '\b'
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 4);
                notificationResponsiveness = parcel.readInt();
                break;

            case 9: // '\t'
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header, 4);
                loiteringDelay = parcel.readInt();
                break;

            default:
                com.google.android.gms.common.internal.safeparcel.a.ˊ(parcel, header);
                break;
            }
        }
        // Landing anywhere but end throws, so an nn is built only from a fully consumed object.
        if (parcel.dataPosition() != end)
        {
            throw new com.google.android.gms.common.internal.safeparcel.a.a_2((new StringBuilder("Overread allowed size end=")).append(end).toString(), parcel);
        } else
        {
            return new com.google.android.gms.internal.nn(versionCode, requestId, transitionTypes, regionType, latitude, longitude, radius, expirationTime, notificationResponsiveness, loiteringDelay);
        }
    }

    public static void writeGeofence(com.google.android.gms.internal.nn geofence, Parcel parcel)
    {
        // Object header with a length placeholder patched once all fields are written;
        // field headers are (size << 16) | field id
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        ParcelWriter.writeString(parcel, 1, geofence.getRequestId());
        int versionCode = geofence.getVersionCode();
        parcel.writeInt(263144);
        parcel.writeInt(versionCode);
        long expirationTime = geofence.getExpirationTime();
        // 524290 is (8 << 16) | 2, an 8-byte field 2 for the expiration time.
        parcel.writeInt(524290);
        parcel.writeLong(expirationTime);
        short regionType = geofence.nn();
        parcel.writeInt(262147);
        // The short widens to an int here, so it fills the 4-byte slot that the reader checks.
        parcel.writeInt(regionType);
        double latitude = geofence.getLatitude();
        // 524292 and 524293 further down are (8 << 16) | 4 and (8 << 16) | 5, the latitude and
        // longitude doubles.
        parcel.writeInt(524292);
        parcel.writeDouble(latitude);
        double longitude = geofence.getLongitude();
        parcel.writeInt(524293);
        parcel.writeDouble(longitude);
        float radius = geofence.no();
        // 262150 is (4 << 16) | 6. The float fits the 4-byte slot.
        parcel.writeInt(262150);
        parcel.writeFloat(radius);
        int transitionTypes = geofence.np();
        parcel.writeInt(262151);
        parcel.writeInt(transitionTypes);
        int notificationResponsiveness = geofence.getNotificationResponsiveness();
        parcel.writeInt(262152);
        parcel.writeInt(notificationResponsiveness);
        int loiteringDelay = geofence.nq();
        // 262153 is (4 << 16) | 9 and carries the loitering delay, which the reader defaults to -1
        // when this field is absent.
        parcel.writeInt(262153);
        parcel.writeInt(loiteringDelay);
        int end = parcel.dataPosition();
        // The patch writes the byte count of all ten fields into the placeholder. It must follow
        // the last field, or part of the fields would fall outside the recorded length.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new com.google.android.gms.internal.nn[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return readGeofence(parcel);
    }
}
