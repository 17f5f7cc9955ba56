package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.util.Log;

/**
 * Base for requests which need to contain a license key.
 *
 */
public class EVLicensedRequest extends EVParcelable {
    /**
     * Written first and read first, so subclasses add their own fields after it and must call
     * super in both directions.
     */
    private String licenseCertificate;

    /**
     * Reads only the license string; a subclass constructor carries on from the next parcel
     * position.
     */
    public EVLicensedRequest(Parcel parcel) {
        licenseCertificate = parcel.readString();
    }

    public EVLicensedRequest() {
        // Empty Constructor
    }

    /**
     * @return String Certificate as a string
     */
    public String getLicenseCertificate() {
        return licenseCertificate;
    }

    /**
     * @param licenseCertificate Certificate to send to the service for authentication with
     */
    public void setLicenseCertificate(String licenseCertificate) {
        Log.d("EVLicensedRequest", "Writing License");
        this.licenseCertificate = licenseCertificate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the object's data into the parcel.
     *
     * @param out    Output parcel
     * @param flags  Flags
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Log.d("EVLicensedRequest", "Writing License to parcel");
        // Sent through trim2empty, so the receiver reads that result rather than the raw field.
        out.writeString(trim2empty(licenseCertificate));
    }
}
