/*
 * Converts between the fj response object and a Parcel using the same tagged-field layout as the
 * request creator. Each field is an int header whose low 16 bits are the field number, the body
 * length is back-patched after writing, and the reader loops by field number until its end bound.
 * The layout mixes strings, string lists, ints, booleans stored as ints, and longs. Fixed-width
 * fields carry their width (4 or 8) in the upper half of the header, and the reader passes that
 * same width to its check before each raw read. Field numbers 16, 17 and 20 are neither written
 * nor given a case.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.internal.fj;

import java.util.ArrayList;

/**
 * Reads and writes {@link fj} ad response parcels.
 */
public final class AdResponseParcelCreator implements Parcelable.Creator {
    public static fj readAdResponseParcel(Parcel parcel) {
        // The returned value is the bound for the loop and for the final position check.
        int order = a.ˊ(parcel);
        // Absent fields keep these defaults; for example, a parcel without field 7 gives
        // clickMarker 0, and one without field 25 gives cvrEnabled false.
        int versionCode = 0;
        String mediationHtmls = null;
        String body = null;
        ArrayList<String> urlsToComplete = null;
        int responseCode = 0;
        ArrayList<String> urlsToFollow = null;
        long clickMarker = 0;
        boolean isFullScreen = false;
        long delayBetweenListeners = 0;
        ArrayList<String> urlsToClickListeners = null;
        long requestLatency = 0;
        int orientation = 0;
        String error = null;
        long jsCacheExpiryTime = 0;
        String appId = null;
        String clickUrl = null;
        String impressionUrl = null;
        boolean performOverlayUrlMatch = false;
        boolean mvpLogEvents = false;
        boolean mcvEnabled = false;
        boolean masEnabled = false;
        boolean cvrEnabled = false;
        while (parcel.dataPosition() < order) {
            int field = parcel.readInt();
            // The low 16 bits pick the case: header 524295 & 65535 = 7, which is the long field
            // clickMarker.
            switch (65535 & field) {
                case 1:
                    a.ˊ(parcel, field, 4);
                    versionCode = parcel.readInt();
                    break;
                case 2:
                    mediationHtmls = a.ˏ(parcel, field);
                    break;
                case 3:
                    body = a.ˏ(parcel, field);
                    break;
                case 4:
                    urlsToComplete = a.ι(parcel, field);
                    break;
                case 5:
                    a.ˊ(parcel, field, 4);
                    responseCode = parcel.readInt();
                    break;
                case 6:
                    urlsToFollow = a.ι(parcel, field);
                    break;
                case 7:
                    // The long fields 7, 9, 11 and 14 pass 8 to the check before readLong, whereas
                    // the int and boolean fields pass 4.
                    a.ˊ(parcel, field, 8);
                    clickMarker = parcel.readLong();
                    break;
                case 8:
                    a.ˊ(parcel, field, 4);
                    isFullScreen = parcel.readInt() != 0;
                    break;
                case 9:
                    a.ˊ(parcel, field, 8);
                    delayBetweenListeners = parcel.readLong();
                    break;
                case 10:
                    urlsToClickListeners = a.ι(parcel, field);
                    break;
                case 11:
                    a.ˊ(parcel, field, 8);
                    requestLatency = parcel.readLong();
                    break;
                case 12:
                    a.ˊ(parcel, field, 4);
                    orientation = parcel.readInt();
                    break;
                case 13:
                    error = a.ˏ(parcel, field);
                    break;
                case 14:
                    a.ˊ(parcel, field, 8);
                    jsCacheExpiryTime = parcel.readLong();
                    break;
                case 15:
                    appId = a.ˏ(parcel, field);
                    break;
                // There are no cases for 16 and 17, so those numbers fall to the default branch.
                case 18:
                    a.ˊ(parcel, field, 4);
                    performOverlayUrlMatch = parcel.readInt() != 0;
                    break;
                case 19:
                    clickUrl = a.ˏ(parcel, field);
                    break;
                case 21:
                    impressionUrl = a.ˏ(parcel, field);
                    break;
                case 22:
                    a.ˊ(parcel, field, 4);
                    mvpLogEvents = parcel.readInt() != 0;
                    break;
                case 23:
                    a.ˊ(parcel, field, 4);
                    mcvEnabled = parcel.readInt() != 0;
                    break;
                case 24:
                    a.ˊ(parcel, field, 4);
                    masEnabled = parcel.readInt() != 0;
                    break;
                case 25:
                    a.ˊ(parcel, field, 4);
                    cvrEnabled = parcel.readInt() != 0;
                    break;
                default:
                    // Unmatched field numbers, including 16, 17 and 20, are passed to the
                    // two-argument helper with their header before the loop continues.
                    a.ˊ(parcel, field);
                    break;
            }
        }
        // Because the loop exits once the position reaches the bound, the throw below is reached
        // only when the position ended beyond it.
        if (parcel.dataPosition() == order) {
            return new fj(versionCode, mediationHtmls, body, urlsToComplete,
                    responseCode, urlsToFollow, clickMarker, isFullScreen,
                    delayBetweenListeners, urlsToClickListeners,
                    requestLatency, orientation, error, jsCacheExpiryTime,
                    appId, performOverlayUrlMatch, clickUrl, impressionUrl,
                    mvpLogEvents, mcvEnabled, masEnabled, cvrEnabled);
        }
        throw new a.a_2(
                "Overread allowed size end=" + order, parcel);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readAdResponseParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new fj[size];
    }

    /**
     * The write order is not strictly numeric (19 before 18, 23 before 22, 25 before 24), but the
     * reader dispatches on each header, so the order does not change what is read back. Unlike the
     * request writer, this method takes no flags.
     */
    public static void writeAdResponseParcel(fj parcel, Parcel out) {
        out.writeInt(-45243);
        // This zero is a placeholder for the body length, and positionBefore is recorded right
        // after it.
        out.writeInt(0);
        int positionBefore = out.dataPosition();
        out.writeInt(262145);
        out.writeInt(parcel.versionCode);
        ParcelWriter.write(out, 2, parcel.sg);
        ParcelWriter.write(out, 3, parcel.tU);
        ParcelWriter.write(out, 4, parcel.qw);
        out.writeInt(262149);
        out.writeInt(parcel.errorCode);
        ParcelWriter.write(out, 6, parcel.qx);
        // 524295 = 8 × 65536 + 7, which is field 7 with width 8, followed by the long.
        out.writeInt(524295);
        out.writeLong(parcel.tV);
        out.writeInt(262152);
        out.writeInt(parcel.tW ? 1 : 0);
        out.writeInt(524297);
        out.writeLong(parcel.tX);
        ParcelWriter.write(out, 10, parcel.tY);
        out.writeInt(524299);
        out.writeLong(parcel.qA);
        out.writeInt(262156);
        out.writeInt(parcel.orientation);
        ParcelWriter.write(out, 13, parcel.tZ);
        out.writeInt(524302);
        out.writeLong(parcel.ua);
        ParcelWriter.write(out, 15, parcel.ub);
        ParcelWriter.write(out, 19, parcel.ud);
        // 262162 has low half 18 and is written after field 19.
        out.writeInt(262162);
        out.writeInt(parcel.uc ? 1 : 0);
        ParcelWriter.write(out, 21, parcel.ue);
        // 262167 and 262166 are fields 23 and 22, and 262169 and 262168 are fields 25 and 24; each
        // boolean is written as 1 or 0.
        out.writeInt(262167);
        out.writeInt(parcel.ug ? 1 : 0);
        out.writeInt(262166);
        out.writeInt(parcel.uf ? 1 : 0);
        out.writeInt(262169);
        out.writeInt(parcel.ui ? 1 : 0);
        out.writeInt(262168);
        out.writeInt(parcel.uh ? 1 : 0);
        int positionAfter = out.dataPosition();
        // Patches the placeholder with the body length; for example, positions 40 to 300 store
        // 260. It then returns to positionAfter so later writes follow the body.
        out.setDataPosition(positionBefore - 4);
        out.writeInt(positionAfter - positionBefore);
        out.setDataPosition(positionAfter);
    }
}
