/*
 * Carries an error message and an enrolled flag across a Binder call. The flag travels as one byte
 * written after the message, and the Parcel constructor reads them back in that order.
 */
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVServiceException;

public class EVIsUserEnrolledResponse extends EVParcelable
{
    private String errorMessage;
    private Boolean enrolled;

    public EVIsUserEnrolledResponse()
    {
    }

    public EVIsUserEnrolledResponse(Parcel in)
    {
        errorMessage = in.readString();
        // Any non-zero byte reads as true, so the flag is never null after unparceling even though
        // the field is a Boolean.
        enrolled = (in.readByte() != 0);
    }

    public EVServiceException getError()
    {
        EVServiceException rval = null;
        // Null or blank messages mean no error and return null.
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

    public Boolean getEnrolled()
    {
        return enrolled;
    }

    public void setEnrolled(Boolean enrolled)
    {
        this.enrolled = enrolled;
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
        // Only Boolean.TRUE writes 1. False and null both write 0, so both arrive as false.
        dest.writeByte((byte) (Boolean.TRUE.equals(enrolled) ? 1 : 0));
    }

    public static final Parcelable.Creator<EVIsUserEnrolledResponse> CREATOR = new Parcelable.Creator<EVIsUserEnrolledResponse>()
    {
        public EVIsUserEnrolledResponse createFromParcel(Parcel in)
        {
            return new EVIsUserEnrolledResponse(in);
        }

        public EVIsUserEnrolledResponse[] newArray(int size)
        {
            return new EVIsUserEnrolledResponse[size];
        }
    };
}
