// Stand-in for the MidaTor SDK's EVIsUserRegisteredRequest, written from its callers in this project (EVServiceClient,
// EVRemoteValidator) and the SDK's data classes beside it.
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request asking whether a user id is registered.
 */
public class EVIsUserRegisteredRequest extends EVParcelable {
    private String userId;

    public EVIsUserRegisteredRequest() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public EVIsUserRegisteredRequest(Parcel in) {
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

    public static final Parcelable.Creator<EVIsUserRegisteredRequest> CREATOR = new Parcelable.Creator<EVIsUserRegisteredRequest>() {
        @Override
        public EVIsUserRegisteredRequest createFromParcel(Parcel in) {
            return new EVIsUserRegisteredRequest(in);
        }

        @Override
        public EVIsUserRegisteredRequest[] newArray(int size) {
            return new EVIsUserRegisteredRequest[size];
        }
    };
}
