// Stand-in for the MidaTor SDK's EVGetSettingRequest, written from its callers in this project (EVServiceClient,
// EVRemoteValidator) and the SDK's data classes beside it.
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request for the value of one setting.
 */
public class EVGetSettingRequest extends EVParcelable {
    private String name;

    public EVGetSettingRequest() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public EVGetSettingRequest(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(trim2empty(name));
    }

    public static final Parcelable.Creator<EVGetSettingRequest> CREATOR = new Parcelable.Creator<EVGetSettingRequest>() {
        @Override
        public EVGetSettingRequest createFromParcel(Parcel in) {
            return new EVGetSettingRequest(in);
        }

        @Override
        public EVGetSettingRequest[] newArray(int size) {
            return new EVGetSettingRequest[size];
        }
    };
}
