// Stand-in for the MidaTor SDK's EVVerifyRequest, written from its callers in this project (EVServiceClient,
// EVRemoteValidator) and the SDK's data classes beside it.
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request to start a verification session for a user id, with the nonce to sign.
 */
public class EVVerifyRequest extends EVLicensedRequest {
    private String userId;
    private byte[] nonce;

    public EVVerifyRequest() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public EVVerifyRequest(Parcel in) {
        super(in);
        userId = in.readString();
        nonce = string2data(in.readString());
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public byte[] getNonce() {
        return nonce;
    }

    public void setNonce(byte[] nonce) {
        this.nonce = nonce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(trim2empty(userId));
        out.writeString(data2string(nonce));
    }

    public static final Parcelable.Creator<EVVerifyRequest> CREATOR = new Parcelable.Creator<EVVerifyRequest>() {
        @Override
        public EVVerifyRequest createFromParcel(Parcel in) {
            return new EVVerifyRequest(in);
        }

        @Override
        public EVVerifyRequest[] newArray(int size) {
            return new EVVerifyRequest[size];
        }
    };
}
