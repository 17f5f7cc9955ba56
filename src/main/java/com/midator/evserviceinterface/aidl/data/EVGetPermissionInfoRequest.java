/*
 * Carries one permission mode string across a Binder call. The Parcel constructor reads back the
 * single string that writeToParcel writes.
 */
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

/***
 * Request retrieving permission information
 */
public class EVGetPermissionInfoRequest extends EVParcelable
{
    /** Permission mode*/
    private String mMode;

    public EVGetPermissionInfoRequest()
    {
    }

    public EVGetPermissionInfoRequest(Parcel in)
    {
        mMode = in.readString();
    }

    /**
     * Returns the value read from the Parcel or set by setPermissionMode; it may be null.
     */
    public String getPermissionMode()
    {
        return mMode;
    }

    public void setPermissionMode(String mode)
    {
        mMode = mode;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Unlike the fields of the other classes here, the mode is written as is rather than
        // through trim2empty, so a null mode arrives as null.
        dest.writeString(mMode);
    }

    public static final Parcelable.Creator<EVGetPermissionInfoRequest> CREATOR = new Parcelable.Creator<EVGetPermissionInfoRequest>()
    {
        public EVGetPermissionInfoRequest createFromParcel(Parcel in)
        {
            return new EVGetPermissionInfoRequest(in);
        }

        public EVGetPermissionInfoRequest[] newArray(int size)
        {
            return new EVGetPermissionInfoRequest[size];
        }
    };
}
