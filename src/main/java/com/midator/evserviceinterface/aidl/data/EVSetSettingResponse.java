package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVServiceException;

/**
 * What the service provides upon receiving a setting was set request.
 *
 */
public class EVSetSettingResponse extends EVParcelable {
    private String errorMessage;

    /**
     * Constructor used by the Parcelable methodology.
     *
     * @param in In
     */
    public EVSetSettingResponse(Parcel in) {
        // One string in, one string out; any new field must be added here and in writeToParcel in
        // the same position.
        errorMessage = in.readString();
    }

    public EVSetSettingResponse() {
        // Empty Constructor
    }

    public EVServiceException getError() {
        // Null or whitespace-only text means no error and gives null; otherwise a new exception is
        // created per call.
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
        // Passed through trim2empty before sending, so the receiver reads that result.
        out.writeString(trim2empty(errorMessage));
    }

    /**
     * Helper class exposed as static final field (CREATOR) required by the Parcelable
     * interface. This implementation creates the object from a Parcel.
     */
    public static final Parcelable.Creator<EVSetSettingResponse> CREATOR = new Parcelable.Creator<EVSetSettingResponse>() {

        @Override
        public final EVSetSettingResponse createFromParcel(Parcel in) {
            return new EVSetSettingResponse(in);
        }

        @Override
        public final EVSetSettingResponse[] newArray(int size) {
            return new EVSetSettingResponse[size];
        }
    };
}
