package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVServiceException;

/**
 * What the service provides upon receiving a removal of a window request.
 *
 */
public class EVRemoveWindowResponse extends EVParcelable {
    private String errorMessage;

    /**
     * Constructor used by the Parcelable methodology.
     *
     * @param in In
     */
    public EVRemoveWindowResponse(Parcel in) {
        // Mirrors writeToParcel, which writes exactly one string and nothing else.
        errorMessage = in.readString();
    }

    public EVRemoveWindowResponse() {
        // Empty Constructor
    }

    public EVServiceException getError() {
        // A message holding only spaces is treated like no message, so this returns null; each
        // other call creates a new exception.
        return errorMessage != null && errorMessage.trim().length() > 0 ? new EVServiceException(errorMessage) : null;
    }

    /**
     * @return String Error Message
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * @param errorMessage String Error message to be sent back to the client
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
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
        // Goes out through trim2empty, so the receiving side never sees the raw field value.
        out.writeString(trim2empty(errorMessage));
    }

    /**
     * Helper class exposed as static final field (CREATOR) required by the Parcelable
     * interface. This implementation creates the object from a Parcel.
     */
    public static final Parcelable.Creator<EVRemoveWindowResponse> CREATOR = new Parcelable.Creator<EVRemoveWindowResponse>() {

        @Override
        public final EVRemoveWindowResponse createFromParcel(Parcel in) {
            return new EVRemoveWindowResponse(in);
        }

        @Override
        public final EVRemoveWindowResponse[] newArray(int size) {
            return new EVRemoveWindowResponse[size];
        }
    };
}
