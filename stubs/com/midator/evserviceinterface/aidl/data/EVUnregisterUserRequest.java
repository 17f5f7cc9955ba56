// Stand-in for the MidaTor SDK's EVUnregisterUserRequest, written from its callers in this project (EVServiceClient,
// EVRemoteValidator) and the SDK's data classes beside it.
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request to unregister a user id.
 */
public class EVUnregisterUserRequest extends EVParcelable {
    private String userId;

    public EVUnregisterUserRequest() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public EVUnregisterUserRequest(Parcel in) {
        userId = in.readString();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(trim2empty(userId));
    }

    public static final Parcelable.Creator<EVUnregisterUserRequest> CREATOR = new Parcelable.Creator<EVUnregisterUserRequest>() {
        @Override
        public EVUnregisterUserRequest createFromParcel(Parcel in) {
            return new EVUnregisterUserRequest(in);
        }

        @Override
        public EVUnregisterUserRequest[] newArray(int size) {
            return new EVUnregisterUserRequest[size];
        }
    };
}
