package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVServiceException;

/**
 * What the service provides upon receiving a request to unregister all users.
 */
public class EVUnregisterAllUsersResponse extends EVParcelable {
    private String errorMessage;

    /**
     * Constructor used by the Parcelable methodology.
     *
     * @param in In
     */
    public EVUnregisterAllUsersResponse(Parcel in) {
        // Must read exactly what writeToParcel writes: one string, nothing more.
        errorMessage = in.readString();
    }

    public EVUnregisterAllUsersResponse() {
        // Empty Constructor
    }

    public EVServiceException getError() {
        // Null, empty or all-whitespace messages give null; any other text is wrapped in a new
        // exception each time.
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
        // trim2empty runs before sending, so the receiver gets its result rather than the raw
        // field.
        out.writeString(trim2empty(errorMessage));
    }

    /**
     * Helper class exposed as static final field (CREATOR) required by the Parcelable
     * interface. This implementation creates the object from a Parcel.
     */
    public static final Parcelable.Creator<EVUnregisterAllUsersResponse> CREATOR = new Parcelable.Creator<EVUnregisterAllUsersResponse>() {

        @Override
        public final EVUnregisterAllUsersResponse createFromParcel(Parcel in) {
            return new EVUnregisterAllUsersResponse(in);
        }

        @Override
        public final EVUnregisterAllUsersResponse[] newArray(int size) {
            return new EVUnregisterAllUsersResponse[size];
        }
    };
}
