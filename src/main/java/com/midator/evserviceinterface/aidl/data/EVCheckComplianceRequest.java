/*
 * Carries a license certificate string and a user id across a Binder call as a Parcelable. Callers
 * fill it through the setters, writeToParcel flattens both strings, and CREATOR rebuilds an
 * instance through the Parcel constructor on the receiving side.
 */
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

public class EVCheckComplianceRequest extends EVParcelable
{
    private String licenseCertificate;
    private String userId;

    public EVCheckComplianceRequest()
    {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. Swapping these two lines
     * would put the certificate into userId and the user id into licenseCertificate.
     */
    public EVCheckComplianceRequest(Parcel in)
    {
        licenseCertificate = in.readString();
        userId = in.readString();
    }

    public String getLicenseCertificate()
    {
        return licenseCertificate;
    }

    public void setLicenseCertificate(String licenseCertificate)
    {
        this.licenseCertificate = licenseCertificate;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(trim2empty(licenseCertificate));
        dest.writeString(trim2empty(userId));
    }

    public static final Parcelable.Creator<EVCheckComplianceRequest> CREATOR = new Parcelable.Creator<EVCheckComplianceRequest>()
    {
        public EVCheckComplianceRequest createFromParcel(Parcel in)
        {
            return new EVCheckComplianceRequest(in);
        }

        public EVCheckComplianceRequest[] newArray(int size)
        {
            return new EVCheckComplianceRequest[size];
        }
    };
}
