/*
 * Carries an error message and an array of EVPermissionInfo objects across a Binder call. The
 * array is written with writeTypedArray and rebuilt on the receiving side with createTypedArray
 * and EVPermissionInfo.CREATOR, so each element must itself be Parcelable.
 */
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVServiceException;
import com.midator.evserviceinterface.constants.EVPermissionInfo;

public class EVGetPermissionInfoResponse extends EVParcelable
{
    private final String TAG = EVGetPermissionInfoResponse.class.getName();
    private String errorMessage;
    private EVPermissionInfo[] mArray;

    public EVGetPermissionInfoResponse()
    {
    }

    public EVGetPermissionInfoResponse(Parcel in)
    {
        errorMessage = in.readString();
        // createTypedArray returns null when the sender wrote a null array, so getPermissionInfo
        // can return null after unparceling.
        mArray = in.createTypedArray(EVPermissionInfo.CREATOR);
    }

    public EVServiceException getError()
    {
        EVServiceException rval = null;
        // Null, empty or whitespace-only text yields null; any other message becomes an
        // EVServiceException.
        if(errorMessage != null && errorMessage.trim().length() > 0)
        {
            rval = new EVServiceException(errorMessage);
        }
        return rval;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public EVPermissionInfo[] getPermissionInfo()
    {
        return mArray;
    }

    public void setPermissionInfo(EVPermissionInfo[] array)
    {
        mArray = array;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The message is written without trim2empty, so a null message stays null across the
        // Parcel.
        dest.writeString(errorMessage);
        dest.writeTypedArray(mArray, 0);
    }

    public static final Parcelable.Creator<EVGetPermissionInfoResponse> CREATOR = new Parcelable.Creator<EVGetPermissionInfoResponse>()
    {
        public EVGetPermissionInfoResponse createFromParcel(Parcel in)
        {
            return new EVGetPermissionInfoResponse(in);
        }

        public EVGetPermissionInfoResponse[] newArray(int size)
        {
            return new EVGetPermissionInfoResponse[size];
        }
    };
}
