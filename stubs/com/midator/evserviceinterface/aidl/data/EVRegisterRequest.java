// Stand-in for the MidaTor SDK's EVRegisterRequest, written from its callers in this project (EVServiceClient,
// EVRemoteValidator) and the SDK's data classes beside it.
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request to start a registration session for a user id and user key.
 */
public class EVRegisterRequest extends EVLicensedRequest {
    private String userId;
    private byte[] userKey;

    public EVRegisterRequest() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public EVRegisterRequest(Parcel in) {
        super(in);
        userId = in.readString();
        userKey = string2data(in.readString());
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public byte[] getUserKey() {
        return userKey;
    }

    public void setUserKey(byte[] userKey) {
        this.userKey = userKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(trim2empty(userId));
        out.writeString(data2string(userKey));
    }

    public static final Parcelable.Creator<EVRegisterRequest> CREATOR = new Parcelable.Creator<EVRegisterRequest>() {
        @Override
        public EVRegisterRequest createFromParcel(Parcel in) {
            return new EVRegisterRequest(in);
        }

        @Override
        public EVRegisterRequest[] newArray(int size) {
            return new EVRegisterRequest[size];
        }
    };
}
