/*
 * Carries a response across Binder: an error message plus two flags. The flags start false and can
 * only be raised, never cleared, through their no-argument setters. writeToParcel sends each flag
 * as an int, and the Parcel constructor reads them back in the same order.
 */
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVServiceException;

public class EVEnrollResponse extends EVParcelable
{
    private String errorMessage;
    private boolean authBusy;
    private boolean complianceAbort;

    public EVEnrollResponse()
    {
    }

    public EVEnrollResponse(Parcel in)
    {
        errorMessage = in.readString();
        // Only the exact value 1 reads as true, matching the 1/0 that writeToParcel writes; any
        // other int reads as false.
        authBusy = (in.readInt() == 1);
        complianceAbort = (in.readInt() == 1);
    }

    public EVServiceException getError()
    {
        EVServiceException rval = null;
        // Null, empty or whitespace-only messages mean no error and yield null.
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

    public boolean getAuthBusy()
    {
        return authBusy;
    }

    public void setAuthBusy()
    {
        authBusy = true;
    }

    public boolean getComplianceAbort()
    {
        return complianceAbort;
    }

    public void setCompliantAbort()
    {
        complianceAbort = true;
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
        dest.writeInt(authBusy ? 1 : 0);
        dest.writeInt(complianceAbort ? 1 : 0);
    }

    public static final Parcelable.Creator<EVEnrollResponse> CREATOR = new Parcelable.Creator<EVEnrollResponse>()
    {
        public EVEnrollResponse createFromParcel(Parcel in)
        {
            return new EVEnrollResponse(in);
        }

        public EVEnrollResponse[] newArray(int size)
        {
            return new EVEnrollResponse[size];
        }
    };
}
