package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVServiceException;

/**
 * This is a response to removing users.
 *
 */
public class EVRemoveAllUsersResponse extends EVParcelable {
    private String errorMessage;

    /**
     * Constructor used by the Parcelable methodology.
     *
     * @param in In
     */
    public EVRemoveAllUsersResponse(Parcel in) {
        // The single string read here must match the single writeString in writeToParcel.
        errorMessage = in.readString();
    }

    public EVRemoveAllUsersResponse() {
        // Empty Constructor
    }

    public EVServiceException getError() {
        // Null, empty or whitespace-only messages mean success and give null; any other text
        // yields a new exception each call.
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
        // trim2empty is applied before sending, so the receiver reads its result, not the raw
        // message.
        out.writeString(trim2empty(errorMessage));
    }

    /**
     * Helper class exposed as static final field (CREATOR) required by the Parcelable
     * interface. This implementation creates the object from a Parcel.
     */
    public static final Parcelable.Creator<EVRemoveAllUsersResponse> CREATOR = new Parcelable.Creator<EVRemoveAllUsersResponse>() {

        @Override
        public final EVRemoveAllUsersResponse createFromParcel(Parcel in) { return new EVRemoveAllUsersResponse(in); }

        @Override
        public final EVRemoveAllUsersResponse[] newArray(int size) { return new EVRemoveAllUsersResponse[size]; }
    };
}
