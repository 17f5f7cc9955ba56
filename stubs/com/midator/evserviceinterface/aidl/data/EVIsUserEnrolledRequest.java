// Stand-in for the MidaTor SDK's EVIsUserEnrolledRequest, written from its callers in this project (EVServiceClient,
// EVRemoteValidator) and the SDK's data classes beside it.
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request asking whether a user id is enrolled.
 */
public class EVIsUserEnrolledRequest extends EVParcelable {
    private String userId;

    public EVIsUserEnrolledRequest() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public EVIsUserEnrolledRequest(Parcel in) {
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

    public static final Parcelable.Creator<EVIsUserEnrolledRequest> CREATOR = new Parcelable.Creator<EVIsUserEnrolledRequest>() {
        @Override
        public EVIsUserEnrolledRequest createFromParcel(Parcel in) {
            return new EVIsUserEnrolledRequest(in);
        }

        @Override
        public EVIsUserEnrolledRequest[] newArray(int size) {
            return new EVIsUserEnrolledRequest[size];
        }
    };
}
