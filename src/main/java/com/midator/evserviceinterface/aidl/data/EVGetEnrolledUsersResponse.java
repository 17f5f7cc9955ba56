/*
 * Carries a list of user id strings and an error message across a Binder call. writeToParcel sends
 * the message and then the list, substituting an empty list for null, so the Parcel constructor
 * always ends with a non-null list.
 */
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVServiceException;

import java.util.ArrayList;
import java.util.List;

public class EVGetEnrolledUsersResponse extends EVParcelable
{
    private String errorMessage;
    private List<String> userIds;

    public EVGetEnrolledUsersResponse()
    {
    }

    public EVGetEnrolledUsersResponse(Parcel in)
    {
        errorMessage = in.readString();

        // readStringList fills a freshly created list, so getUserIds after unparceling returns a
        // non-null list, which is empty when the sender had none.
        userIds = new ArrayList<>();
        in.readStringList(userIds);
    }

    public EVServiceException getError()
    {
        EVServiceException rval = null;
        // A blank or null message means success and returns null; any other text becomes an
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

    public List<String> getUserIds()
    {
        return userIds;
    }

    /**
     * Stores the caller's list reference. A null here is sent as an empty list.
     */
    public void setUserIds(List<String> userIds)
    {
        this.userIds = userIds;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(trim2empty(errorMessage));
        dest.writeStringList(userIds != null ? userIds : new ArrayList<String>());
    }

    public static final Parcelable.Creator<EVGetEnrolledUsersResponse> CREATOR = new Parcelable.Creator<EVGetEnrolledUsersResponse>()
    {
        public EVGetEnrolledUsersResponse createFromParcel(Parcel in)
        {
            return new EVGetEnrolledUsersResponse(in);
        }

        public EVGetEnrolledUsersResponse[] newArray(int size)
        {
            return new EVGetEnrolledUsersResponse[size];
        }
    };
}
