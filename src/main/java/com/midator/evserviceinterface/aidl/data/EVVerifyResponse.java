/*
 * Carries the outcome of a verify request across an Android Parcel: an optional error message and
 * a busy flag. The Parcel constructor reads the fields in the same order writeToParcel writes
 * them, string first and then an int, so the two must always change together. CREATOR rebuilds
 * instances through that constructor.
 */
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVServiceException;

/**
 * Response to verify request
 */
public class EVVerifyResponse extends EVParcelable {

    /**
     * Error returned from verify attempt
     *
     */
    private String errorMessage;
    /**
     * Sent as an int; setAuthBusy can only raise it, and nothing here clears it again.
     */
    private boolean authBusy;

    public EVVerifyResponse() { }

    public EVVerifyResponse(Parcel parcel) {
        this.errorMessage = parcel.readString();
        // Any int other than 1 reads as false, not only 0.
        this.authBusy = parcel.readInt() == 1;
    }

    public static final Parcelable.Creator<EVVerifyResponse> CREATOR = new Parcelable.Creator<EVVerifyResponse>() {
        @Override
        public final EVVerifyResponse createFromParcel(Parcel parcel) {
            return new EVVerifyResponse(parcel);
        }

        @Override
        public final EVVerifyResponse[] newArray(int size) {
            return new EVVerifyResponse[size];
        }
    };

    public EVServiceException getError() {
        // A blank or whitespace-only message such as "  " counts as no error, so null is returned
        // instead of an exception.
        if (errorMessage != null && errorMessage.trim().length() > 0) {
            return new EVServiceException(errorMessage);
        }
        return null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String message) {
        errorMessage = message;
    }

    public boolean getAuthBusy() {
        return authBusy;
    }

    public void setAuthBusy() {
        this.authBusy = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(trim2empty(this.errorMessage));
        parcel.writeInt(this.authBusy ? 1 : 0);
    }
}
