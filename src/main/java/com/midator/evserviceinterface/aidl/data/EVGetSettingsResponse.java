/*
 * Carries a map of string settings and an error message across a Binder call, holding the settings
 * in a Bundle. setSettings copies a Map into a new Bundle, the Bundle travels through the Parcel,
 * and getSettings copies it back out into a sorted map.
 */
package com.midator.evserviceinterface.aidl.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVServiceException;

import java.util.Map;
import java.util.TreeMap;

public class EVGetSettingsResponse extends EVParcelable
{
    private String errorMessage;
    private Bundle settings;

    public EVGetSettingsResponse()
    {
    }

    public EVGetSettingsResponse(Parcel in)
    {
        errorMessage = in.readString();
        settings = in.readBundle();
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

    /**
     * Builds a new TreeMap on every call, so entries come back sorted by name and edits to the
     * result do not touch the stored Bundle. A null Bundle gives an empty map.
     */
    public Map<String, String> getSettings()
    {
        Map<String, String> rval = new TreeMap<>();
        if(settings != null)
        {
            for(String name : settings.keySet())
            {
                // Bundle.getString returns null for a key whose value is not a String.
                rval.put(name, settings.getString(name));
            }
        }
        return rval;
    }

    /**
     * Replaces any previous settings. A null map leaves an empty Bundle, which writeToParcel sends
     * unchanged.
     */
    public void setSettings(Map<String, String> settings)
    {
        this.settings = new Bundle();
        if(settings != null)
        {
            for(Map.Entry<String, String> entry : settings.entrySet())
            {
                this.settings.putString(entry.getKey(), entry.getValue());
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
        dest.writeBundle(settings != null ? settings : new Bundle());
    }

    public static final Parcelable.Creator<EVGetSettingsResponse> CREATOR = new Parcelable.Creator<EVGetSettingsResponse>()
    {
        public EVGetSettingsResponse createFromParcel(Parcel in)
        {
            return new EVGetSettingsResponse(in);
        }

        public EVGetSettingsResponse[] newArray(int size)
        {
            return new EVGetSettingsResponse[size];
        }
    };
}
