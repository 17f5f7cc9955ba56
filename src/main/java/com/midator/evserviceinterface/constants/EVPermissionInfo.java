/*
 * Describes one permission the hosting activity may request: its name, whether it is required or
 * optional, its current approval state and a rationale, and carries it across a Parcel. Only the
 * approval changes after construction; the other fields are final.
 */
package com.midator.evserviceinterface.constants;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.midator.evserviceinterface.aidl.data.EVParcelable;

/**
 * Individual entry added to the list of permissions to be requested by the activity
 * using the SDK. Describes the permission being added and whether or not it is required
 * for operation.
 */

public class EVPermissionInfo extends EVParcelable {

    public final static String ALL_PERMISSIONS = "ALL_PERMISSIONS";

    private static final String TAG = EVPermissionInfo.class.getName();

    public final String permission;
    public final Required required;
    private Approval granted;
    public final String rationale;

    public enum Required {
        REQUIRED, OPTIONAL
    }

    public enum Approval {
        GRANTED, DENIED, REVOKED, UNKNOWN
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as four strings in this order, with the enums as their names, and
        // createFromParcel must read them back in the same order; required and granted must be
        // non-null here.
        dest.writeString(permission);
        dest.writeString(required.name());
        dest.writeString(granted.name());
        dest.writeString(rationale);
    }

    public static final Parcelable.Creator<EVPermissionInfo> CREATOR =
            new Parcelable.Creator<EVPermissionInfo>() {
                @Override
                public EVPermissionInfo createFromParcel(Parcel source) {
                    String p = source.readString();
                    // valueOf throws IllegalArgumentException if the string is not a constant name
                    // of the enum.
                    Required r = Required.valueOf(source.readString());
                    Approval g = Approval.valueOf(source.readString());
                    String m = source.readString();
                    return new EVPermissionInfo(p, r, g, m);
                }

                @Override
                public EVPermissionInfo[] newArray(int size) {
                    return new EVPermissionInfo[size];
                }
            };

    public EVPermissionInfo(final String permission, final Required required,
                            final Approval approval,
                            final String rationale) {
        // Logs every construction at debug level, including the one done while unparcelling.
        Log.d(TAG, "Creating Permission info: " + permission + " " + required + " " + approval);
        this.permission = permission;
        this.required = required;
        this.granted = approval;
        this.rationale = rationale;
    }

    public Approval getApproval() {
        return granted;
    }

    public void setApproval(Approval approval) {
        this.granted = approval;
    }

    public String getPermissionName() {
        return this.permission;
    }
}
