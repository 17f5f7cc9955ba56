/*
 * Carries only an error message across a Binder call as a Parcelable. writeToParcel writes it
 * through trim2empty, and the Parcel constructor reads it back.
 */
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVServiceException;

public class EVContinueAuthResponse extends EVParcelable
{
    private String errorMessage;

    public EVContinueAuthResponse()
    {
    }

    public EVContinueAuthResponse(Parcel in)
    {
        errorMessage = in.readString();
    }

    public EVServiceException getError()
    {
        EVServiceException rval = null;
        // The message decides success: null, empty or whitespace-only text such as "  " means no
        // error and returns null. Any other text is wrapped in a new EVServiceException.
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

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(trim2empty(errorMessage));
    }

    public static final Parcelable.Creator<EVContinueAuthResponse> CREATOR = new Parcelable.Creator<EVContinueAuthResponse>()
    {
        public EVContinueAuthResponse createFromParcel(Parcel in)
        {
            return new EVContinueAuthResponse(in);
        }

        public EVContinueAuthResponse[] newArray(int size)
        {
            return new EVContinueAuthResponse[size];
        }
    };
}
