package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVServiceException;

/**
 * What the service provides upon receiving a registration request.
 *
 */
public class EVRegisterResponse extends EVParcelable {
    private String errorMessage;
    private boolean authBusy;

    /**
     * Constructor used by the Parcelable methodology.
     *
     * @param in In
     */
    public EVRegisterResponse(Parcel in) {
        errorMessage = in.readString();
        // Only exactly 1 reads as true; writeToParcel sends 1 or 0.
        authBusy = in.readInt() == 1;
    }

    public EVRegisterResponse() {
        // Empty Constructor
    }

    public EVServiceException getError() {
        // Null or whitespace-only messages count as no error; any other text builds a new
        // exception on each call.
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

    /**
     * @return boolean whether the service reported itself as busy with authorization
     */
    public boolean getAuthBusy() {
        return authBusy;
    }

    /**
     * The flag cannot be cleared; once set, this instance stays busy.
     */
    public void setAuthBusy() {
        authBusy = true;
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
        // Sent through trim2empty, so the receiver reads that result; it must stay before the busy
        // flag to match the constructor.
        out.writeString(trim2empty(errorMessage));
        out.writeInt(authBusy ? 1 : 0);
    }

    /**
     * Helper class exposed as static final field (CREATOR) required by the Parcelable
     * interface. This implementation creates the object from a Parcel.
     */
    public static final Parcelable.Creator<EVRegisterResponse> CREATOR = new Parcelable.Creator<EVRegisterResponse>() {

        @Override
        public final EVRegisterResponse createFromParcel(Parcel in) {
            return new EVRegisterResponse(in);
        }

        @Override
        public final EVRegisterResponse[] newArray(int size) {
            return new EVRegisterResponse[size];
        }
    };
}
