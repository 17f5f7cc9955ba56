// Stand-in for the MidaTor SDK's EVGetVersionResponse, written from its callers in this project (EVServiceClient,
// EVRemoteValidator) and the SDK's data classes beside it.
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVServiceException;

/**
 * Response carrying the version of the service.
 */
public class EVGetVersionResponse extends EVParcelable {
    private String errorMessage;
    private String version;

    public EVGetVersionResponse() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public EVGetVersionResponse(Parcel in) {
        errorMessage = in.readString();
        version = in.readString();
    }

    /**
     * Returns null for a null, empty or whitespace-only message.
     */
    public EVServiceException getError() {
        return errorMessage != null && errorMessage.trim().length() > 0 ? new EVServiceException(errorMessage) : null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(trim2empty(errorMessage));
        out.writeString(trim2empty(version));
    }

    public static final Parcelable.Creator<EVGetVersionResponse> CREATOR = new Parcelable.Creator<EVGetVersionResponse>() {
        @Override
        public EVGetVersionResponse createFromParcel(Parcel in) {
            return new EVGetVersionResponse(in);
        }

        @Override
        public EVGetVersionResponse[] newArray(int size) {
            return new EVGetVersionResponse[size];
        }
    };
}
