package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVServiceException;

/**
 * What the service provides upon receiving a stop request.
 *
 */
public class EVStopResponse extends EVParcelable {
    private String errorMessage;

    /**
     * Constructor used by the Parcelable methodology.
     *
     * @param in In
     */
    public EVStopResponse(Parcel in) {
        // Reads the only value writeToParcel puts in the parcel.
        errorMessage = in.readString();
    }

    public EVStopResponse() {
        // Empty Constructor
    }

    public EVServiceException getError() {
        // Null or whitespace-only messages count as success and return null; other text gives a
        // new exception per call.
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
        // Sent through trim2empty, so the reading side sees that result rather than the raw
        // message.
        out.writeString(trim2empty(errorMessage));
    }

    /**
     * Helper class exposed as static final field (CREATOR) required by the Parcelable
     * interface. This implementation creates the object from a Parcel.
     */
    public static final Parcelable.Creator<EVStopResponse> CREATOR = new Parcelable.Creator<EVStopResponse>() {

        @Override
        public final EVStopResponse createFromParcel(Parcel in) {
            return new EVStopResponse(in);
        }

        @Override
        public final EVStopResponse[] newArray(int size) {
            return new EVStopResponse[size];
        }
    };
}
