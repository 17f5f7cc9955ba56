// Stand-in for the MidaTor SDK's EVEnrollRequest, written from its callers in this project (EVServiceClient,
// EVRemoteValidator) and the SDK's data classes beside it.
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request to start an enrollment session for a user id and user key.
 */
public class EVEnrollRequest extends EVLicensedRequest {
    private String userId;
    private byte[] userKey;

    public EVEnrollRequest() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public EVEnrollRequest(Parcel in) {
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

    public static final Parcelable.Creator<EVEnrollRequest> CREATOR = new Parcelable.Creator<EVEnrollRequest>() {
        @Override
        public EVEnrollRequest createFromParcel(Parcel in) {
            return new EVEnrollRequest(in);
        }

        @Override
        public EVEnrollRequest[] newArray(int size) {
            return new EVEnrollRequest[size];
        }
    };
}
