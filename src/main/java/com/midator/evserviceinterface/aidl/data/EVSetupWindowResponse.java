package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVServiceException;

/**
 * What the service provides upon receiving a setup of a window request.
 *
 */
public class EVSetupWindowResponse extends EVParcelable {
    private String errorMessage;

    /**
     * Constructor used by the Parcelable methodology.
     *
     * @param in In
     */
    public EVSetupWindowResponse(Parcel in) {
        // Matches the single writeString in writeToParcel; the two must change together.
        errorMessage = in.readString();
    }

    public EVSetupWindowResponse() {
        // Empty Constructor
    }

    public EVServiceException getError() {
        // Blank or null messages give null here; any other message is wrapped in a new exception
        // on each call.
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
        // The receiver reads the trim2empty result, not necessarily the text set on this side.
        out.writeString(trim2empty(errorMessage));
    }

    /**
     * Helper class exposed as static final field (CREATOR) required by the Parcelable
     * interface. This implementation creates the object from a Parcel.
     */
    public static final Parcelable.Creator<EVSetupWindowResponse> CREATOR = new Parcelable.Creator<EVSetupWindowResponse>() {

        @Override
        public final EVSetupWindowResponse createFromParcel(Parcel in) {
            return new EVSetupWindowResponse(in);
        }

        @Override
        public final EVSetupWindowResponse[] newArray(int size) {
            return new EVSetupWindowResponse[size];
        }
    };
}
