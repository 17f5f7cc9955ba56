package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVServiceException;

/**
 * What the service provides upon receiving a remove user request.
 *
 */
public class EVRemoveUserResponse extends EVParcelable {
    private String errorMessage;

    /**
     * Constructor used by the Parcelable methodology.
     *
     * @param in In
     */
    public EVRemoveUserResponse(Parcel in) {
        // Reads the one string that writeToParcel writes; adding fields means changing both in the
        // same order.
        errorMessage = in.readString();
    }

    public EVRemoveUserResponse() {
        // Empty Constructor
    }

    public EVServiceException getError() {
        // Returns null for a null or blank message, otherwise a fresh exception wrapping the text.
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
        // The receiver gets the trim2empty result, which may differ from what setErrorMessage
        // stored.
        out.writeString(trim2empty(errorMessage));
    }

    /**
     * Helper class exposed as static final field (CREATOR) required by the Parcelable
     * interface. This implementation creates the object from a Parcel.
     */
    public static final Parcelable.Creator<EVRemoveUserResponse> CREATOR = new Parcelable.Creator<EVRemoveUserResponse>() {

        @Override
        public final EVRemoveUserResponse createFromParcel(Parcel in) {
            return new EVRemoveUserResponse(in);
        }

        @Override
        public final EVRemoveUserResponse[] newArray(int size) {
            return new EVRemoveUserResponse[size];
        }
    };
}
