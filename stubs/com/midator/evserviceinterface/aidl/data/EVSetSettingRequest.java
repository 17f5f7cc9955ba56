// Stand-in for the MidaTor SDK's EVSetSettingRequest, written from its callers in this project (EVServiceClient,
// EVRemoteValidator) and the SDK's data classes beside it.
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request to set one setting to a value (its string form).
 */
public class EVSetSettingRequest extends EVParcelable {
    private String name;
    private String value;

    public EVSetSettingRequest() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public EVSetSettingRequest(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
        out.writeString(trim2empty(name));
        out.writeString(trim2empty(value));
    }

    public static final Parcelable.Creator<EVSetSettingRequest> CREATOR = new Parcelable.Creator<EVSetSettingRequest>() {
        @Override
        public EVSetSettingRequest createFromParcel(Parcel in) {
            return new EVSetSettingRequest(in);
        }

        @Override
        public EVSetSettingRequest[] newArray(int size) {
            return new EVSetSettingRequest[size];
        }
    };
}
