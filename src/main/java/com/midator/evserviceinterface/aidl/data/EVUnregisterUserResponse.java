package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVServiceException;

/**
 * What the service provides upon receiving a request to unregister a user.
 *
 */
public class EVUnregisterUserResponse extends EVParcelable {
    private String errorMessage;

    /**
     * Constructor used by the Parcelable methodology.
     *
     * @param in In
     */
    public EVUnregisterUserResponse(Parcel in) {
        // The single string here pairs with the single writeString in writeToParcel.
        errorMessage = in.readString();
    }

    public EVUnregisterUserResponse() {
        // Empty Constructor
    }

    public EVServiceException getError() {
        // Returns null when the message is null or only whitespace; otherwise builds a new
        // exception on every call.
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
     * @param out   Output parcel
     * @param flags Flags
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Sent through trim2empty, so the receiving side reads that result and not the raw
        // message.
        out.writeString(trim2empty(errorMessage));
    }

    /**
     * Helper class exposed as static final field (CREATOR) required by the Parcelable
     * interface. This implementation creates the object from a Parcel.
     */
    public static final Parcelable.Creator<EVUnregisterUserResponse> CREATOR = new Parcelable.Creator<EVUnregisterUserResponse>() {

        @Override
        public final EVUnregisterUserResponse createFromParcel(Parcel in) {
            return new EVUnregisterUserResponse(in);
        }

        @Override
        public final EVUnregisterUserResponse[] newArray(int size) {
            return new EVUnregisterUserResponse[size];
        }
    };
}
