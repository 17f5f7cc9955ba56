// Stand-in for the MidaTor SDK's EVGetSettingResponse, written from its callers in this project (EVServiceClient,
// EVRemoteValidator) and the SDK's data classes beside it.
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.client.EVServiceException;

/**
 * Response carrying the value of one setting.
 */
public class EVGetSettingResponse extends EVParcelable {
    private String errorMessage;
    private String value;

    public EVGetSettingResponse() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public EVGetSettingResponse(Parcel in) {
        errorMessage = in.readString();
        value = in.readString();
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(trim2empty(errorMessage));
        out.writeString(trim2empty(value));
    }

    public static final Parcelable.Creator<EVGetSettingResponse> CREATOR = new Parcelable.Creator<EVGetSettingResponse>() {
        @Override
        public EVGetSettingResponse createFromParcel(Parcel in) {
            return new EVGetSettingResponse(in);
        }

        @Override
        public EVGetSettingResponse[] newArray(int size) {
            return new EVGetSettingResponse[size];
        }
    };
}
