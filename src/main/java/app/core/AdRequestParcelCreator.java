/*
 * Converts between the fh request object and a Parcel using a tagged-field layout, and exposes
 * this as a Parcelable.Creator. Each field is an int header whose low 16 bits hold the field
 * number, followed by the field's data. The reader loops over headers up to an end bound and
 * dispatches on the field number, so fields may arrive in any order and absent ones keep their
 * defaults. The writer reserves a slot before the body and patches in the body's byte length once
 * every field is written.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.internal.av;
import com.google.android.gms.internal.ay;
import com.google.android.gms.internal.fh;
import com.google.android.gms.internal.gs;

import java.util.ArrayList;

/**
 * Reads and writes {@link fh} ad request parcels.
 */
public final class AdRequestParcelCreator implements Parcelable.Creator {
    public static fh readAdRequestParcel(Parcel parcel) {
        // The returned value is both the bound the loop reads up to and the position the final
        // check compares against.
        int order = a.ˊ(parcel);
        // Each local keeps its default when its field never appears; for example, a parcel without
        // field 13 yields networkType 0, and one without field 16 yields z false.
        int versionCode = 0;
        Bundle ai = null;
        av adSize = null;
        ay adSettings = null;
        String contentUrl = null;
        ApplicationInfo applicationInfo = null;
        PackageInfo packageInfo = null;
        String androidId = null;
        String applicationName = null;
        String strAdUnitId = null;
        gs lS = null;
        Bundle externalAdInfo = null;
        int networkType = 0;
        ArrayList<String> strMetadata = null;
        Bundle mc = null;
        boolean z = false;
        while (parcel.dataPosition() < order) {
            int field = parcel.readInt();
            // Masking keeps the low 16 bits as the field number: a header of 262157 gives 262157 &
            // 65535 = 13, which reaches case 13.
            switch (65535 & field) {
                case 1:
                    // The fixed-width int fields 1, 13 and 16 pass 4 to this check before the raw
                    // readInt; the writer's headers for them carry 4 in their upper half (262145 =
                    // 4 × 65536 + 1).
                    a.ˊ(parcel, field, 4);
                    versionCode = parcel.readInt();
                    break;
                case 2:
                    ai = a.ʻ(parcel, field);
                    break;
                case 3:
                    adSize = a
                            .ˊ(parcel, field, av.CREATOR);
                    break;
                case 4:
                    adSettings = a.ˊ(parcel, field,
                            ay.CREATOR);
                    break;
                case 5:
                    contentUrl = a.ˏ(parcel, field);
                    break;
                case 6:
                    applicationInfo = a.ˊ(parcel, field,
                            ApplicationInfo.CREATOR);
                    break;
                case 7:
                    packageInfo = a.ˊ(parcel, field,
                            PackageInfo.CREATOR);
                    break;
                case 8:
                    androidId = a.ˏ(parcel, field);
                    break;
                case 9:
                    applicationName = a.ˏ(parcel, field);
                    break;
                case 10:
                    strAdUnitId = a.ˏ(parcel, field);
                    break;
                case 11:
                    lS = a.ˊ(parcel, field,
                            gs.CREATOR);
                    break;
                case 12:
                    externalAdInfo = a.ʻ(parcel, field);
                    break;
                case 13:
                    a.ˊ(parcel, field, 4);
                    networkType = parcel.readInt();
                    break;
                case 14:
                    strMetadata = a.ι(parcel, field);
                    break;
                case 15:
                    mc = a.ʻ(parcel, field);
                    break;
                case 16:
                    a.ˊ(parcel, field, 4);
                    // Any nonzero int reads as true, which matches the writer's 1/0 encoding.
                    z = parcel.readInt() != 0;
                    break;
                default:
                    // Field numbers without a case are passed to the two-argument helper along
                    // with their header, and the loop then moves on to the next header.
                    a.ˊ(parcel, field);
                    break;
            }
        }
        // The loop stops once the position reaches the bound, so this test fails only when the
        // last field read moved past it. An exact match builds the object from the collected
        // values in constructor order.
        if (parcel.dataPosition() == order) {
            return new fh(versionCode, ai, adSize, adSettings, contentUrl,
                    applicationInfo, packageInfo, androidId, applicationName,
                    strAdUnitId, lS, externalAdInfo, networkType, strMetadata,
                    mc, z);
        }
        throw new a.a_2(
                "Overread allowed size end=" + order, parcel);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readAdRequestParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new fh[size];
    }

    /**
     * Fields are written in numeric order from 1 to 16. The int and boolean fields write their
     * headers directly, and the rest go through ParcelWriter with their field number; the
     * Parcelable fields also receive flags.
     */
    public static void writeAdRequestParcel(fh parcel, Parcel dest, int flags) {
        dest.writeInt(-45243);
        // This zero is a placeholder overwritten at the end, and start is recorded just after it.
        dest.writeInt(0);
        int start = dest.dataPosition();
        dest.writeInt(262145);
        dest.writeInt(parcel.versionCode);
        ParcelWriter.write(dest, 2, parcel.tK);
        ParcelWriter.write(dest, 3, parcel.tL, flags);
        ParcelWriter.write(dest, 4, parcel.lS, flags);
        ParcelWriter.write(dest, 5, parcel.lL);
        ParcelWriter.write(dest, 6, parcel.applicationInfo, flags);
        ParcelWriter.write(dest, 7, parcel.tM, flags);
        ParcelWriter.write(dest, 8, parcel.tN);
        ParcelWriter.write(dest, 9, parcel.tO);
        ParcelWriter.write(dest, 10, parcel.tP);
        ParcelWriter.write(dest, 11, parcel.lO, flags);
        ParcelWriter.write(dest, 12, parcel.tQ);
        dest.writeInt(262157);
        dest.writeInt(parcel.tR);
        ParcelWriter.write(dest, 14, parcel.mc);
        ParcelWriter.write(dest, 15, parcel.tS);
        dest.writeInt(262160);
        // The boolean is stored as the int 1 or 0 under header 262160, whose low half is 16.
        dest.writeInt(parcel.tT ? 1 : 0);
        int end = dest.dataPosition();
        // Seeks back to the placeholder at start - 4 and stores end - start; for example, a body
        // from 100 to 260 stores 160. Restoring the position to end lets later writes append after
        // the body instead of overwriting it.
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }
}
