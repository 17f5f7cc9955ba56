// Stand-in for the MidaTor SDK's EVRemoveUserRequest, written from its callers in this project (EVServiceClient,
// EVRemoteValidator) and the SDK's data classes beside it.
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request to remove the enrollment of a user id.
 */
public class EVRemoveUserRequest extends EVParcelable {
    private String userId;

    public EVRemoveUserRequest() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public EVRemoveUserRequest(Parcel in) {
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

    public static final Parcelable.Creator<EVRemoveUserRequest> CREATOR = new Parcelable.Creator<EVRemoveUserRequest>() {
        @Override
        public EVRemoveUserRequest createFromParcel(Parcel in) {
            return new EVRemoveUserRequest(in);
        }

        @Override
        public EVRemoveUserRequest[] newArray(int size) {
            return new EVRemoveUserRequest[size];
        }
    };
}
