/*
 * Carries an error message and a registered flag across a Binder call as a Parcelable. The message
 * is written first and the flag follows as a single byte, and CREATOR rebuilds the object in that
 * order.
 */
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVServiceException;

public class EVIsUserRegisteredResponse extends EVParcelable
{
    private String errorMessage;
    private Boolean registered;

    public EVIsUserRegisteredResponse()
    {
    }

    public EVIsUserRegisteredResponse(Parcel in)
    {
        errorMessage = in.readString();
        // Any non-zero byte reads as true, so registered is always non-null after unparceling.
        registered = (in.readByte() != 0);
    }

    public EVServiceException getError()
    {
        EVServiceException rval = null;
        // Null, empty or whitespace-only text such as "  " yields null; other text is wrapped in
        // an EVServiceException.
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

    public Boolean getRegistered()
    {
        return registered;
    }

    public void setRegistered(Boolean registered)
    {
        this.registered = registered;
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
        // Maps null to 0 just like false, so a sender that never called setRegistered sends false.
        dest.writeByte((byte) (Boolean.TRUE.equals(registered) ? 1 : 0));
    }

    public static final Parcelable.Creator<EVIsUserRegisteredResponse> CREATOR = new Parcelable.Creator<EVIsUserRegisteredResponse>()
    {
        public EVIsUserRegisteredResponse createFromParcel(Parcel in)
        {
            return new EVIsUserRegisteredResponse(in);
        }

        public EVIsUserRegisteredResponse[] newArray(int size)
        {
            return new EVIsUserRegisteredResponse[size];
        }
    };
}
