/*
 * Carries a compliance-check result across a Binder call: an error message, a compliant flag and
 * error descriptions held in a Bundle keyed by code. setEVErrors fills the Bundle from EVError
 * values on the sending side, and populateEVErrors rebuilds them after the Parcel round trip.
 */
package com.midator.evserviceinterface.aidl.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVServiceException;
import com.midator.evserviceinterface.constants.EVError;

import java.util.Set;

public class EVCheckComplianceResponse extends EVParcelable
{
    private String errorMessage;
    private Boolean compliant;
    private Bundle evErrors;

    public EVCheckComplianceResponse()
    {
    }

    public EVCheckComplianceResponse(Parcel in)
    {
        errorMessage = in.readString();
        // Any non-zero byte reads as true. writeToParcel writes 1 only for Boolean.TRUE, so an
        // unset flag arrives as false, never null.
        compliant = (in.readByte() != 0);
        evErrors = in.readBundle();
    }

    public EVServiceException getError()
    {
        EVServiceException rval = null;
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

    public Boolean getCompliant()
    {
        return compliant;
    }

    public void setCompliant(Boolean compliant)
    {
        this.compliant = compliant;
    }

    /**
     * Adds one EVError per Bundle key to the caller's set, and does nothing if either the set or
     * the Bundle is null. A key that is not a decimal integer makes Integer.valueOf throw
     * NumberFormatException.
     */
    public void populateEVErrors(Set<EVError> errors)
    {
        if(errors != null && evErrors != null)
        {
            EVError evError;
            for(String codeStr : evErrors.keySet())
            {
                evError = EVError.valueByCode(Integer.valueOf(codeStr));
                if(evError != null)
                {
                    evError.setDescription(evErrors.getString(codeStr));
                }
                else
                {
                    // A code with no matching EVError becomes EVSystemError; for example, key 999
                    // gives the description "Unknown EVError: code=999".
                    evError = EVError.EVSystemError;
                    evError.setDescription("Unknown EVError: code="+codeStr);
                }
                errors.add(evError);
            }
        }
    }

    /**
     * Always replaces the Bundle, so a null set leaves an empty Bundle. Each code is stored as its
     * decimal string, with the description as the value.
     */
    public void setEVErrors(Set<EVError> errors)
    {
        evErrors = new Bundle();
        if(errors != null)
        {
            for(EVError error : errors)
            {
                evErrors.putString(String.valueOf(error.getCode()), error.getDescription());
            }
        }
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
        dest.writeByte((byte) (Boolean.TRUE.equals(compliant) ? 1 : 0));
        dest.writeBundle(evErrors != null ? evErrors : new Bundle());
    }

    public static final Parcelable.Creator<EVCheckComplianceResponse> CREATOR = new Parcelable.Creator<EVCheckComplianceResponse>()
    {
        public EVCheckComplianceResponse createFromParcel(Parcel in)
        {
            return new EVCheckComplianceResponse(in);
        }

        public EVCheckComplianceResponse[] newArray(int size)
        {
            return new EVCheckComplianceResponse[size];
        }
    };
}
