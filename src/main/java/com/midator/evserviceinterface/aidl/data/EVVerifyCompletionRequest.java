package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.constants.EVEnums;

/**
 * Result of a completed verification, with the verification and abort result codes, the user key
 * and the signed nonce.
 *
 */
public class EVVerifyCompletionRequest extends EVParcelable {
    private int verificationResultCode;
    private int abortResultCode;
    private byte[] userKey;
    private byte[] signedNonce;

    /**
     * Constructor used by the Parcelable methodology.
     *
     * @param in In parcel
     */
    public EVVerifyCompletionRequest(Parcel in) {
        // Same order as writeToParcel: two ints, then user key, then signed nonce; a mismatch
        // silently swaps values.
        verificationResultCode = in.readInt();
        abortResultCode = in.readInt();
        // Byte arrays travel as strings, so string2data here must reverse data2string on the
        // writing side.
        userKey = string2data(in.readString());
        signedNonce = string2data(in.readString());
    }

    /**
     * Both codes stay 0 and both arrays stay null until set.
     */
    public EVVerifyCompletionRequest() {
        // Normal constructor with empty data for Parcelable methodology
    }

    public EVEnums.verify_result getVerificationResult() {
        // Converts the raw code with valueByCode; getVerificationResultCode keeps the exact int
        // received.
        return EVEnums.verify_result.valueByCode(getVerificationResultCode());
    }

    public int getVerificationResultCode() {
        return verificationResultCode;
    }

    public void setVerificationResultCode(int verificationResultCode) {
        this.verificationResultCode = verificationResultCode;
    }

    public EVEnums.abort_reason getAbortResult() {
        return EVEnums.abort_reason.valueByCode(getAbortResultCode());
    }

    public int getAbortResultCode() {
        return abortResultCode;
    }

    public void setAbortResultCode(int abortResultCode) {
        this.abortResultCode = abortResultCode;
    }

    public byte[] getUserKey() {
        // Returns the stored array itself, so a caller's edits change this object and any later
        // parcel.
        return userKey;
    }

    public void setUserKey(byte[] userKey) {
        this.userKey = userKey;
    }

    public byte[] getSignedNonce() {
        return signedNonce;
    }

    public void setSignedNonce(byte[] signedNonce) {
        this.signedNonce = signedNonce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the object's data into the parcel.
     *
     * @param out    Output parcel
     * @param flags  Flags
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(verificationResultCode);
        out.writeInt(abortResultCode);
        out.writeString(data2string(userKey));
        out.writeString(data2string(signedNonce));
    }

    /**
     * Helper class exposed as static final field (CREATOR) required by the Parcelable
     * interface. This implementation creates the object from a Parcel.
     */
    public static final Parcelable.Creator<EVVerifyCompletionRequest> CREATOR = new Parcelable.Creator<EVVerifyCompletionRequest>() {

        public final EVVerifyCompletionRequest createFromParcel(Parcel in) {
            return new EVVerifyCompletionRequest(in);
        }

        public final EVVerifyCompletionRequest[] newArray(int size) {
            return new EVVerifyCompletionRequest[size];
        }
    };
}
