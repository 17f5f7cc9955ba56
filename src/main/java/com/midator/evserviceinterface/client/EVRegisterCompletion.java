/*
 * Holds the result of a registration attempt: a verify result, an abort reason, and optional user
 * key and encoded public key bytes. The status checks look only at the verify result. The arrays
 * are stored by reference, and the clear methods zero them in place before dropping them, so any
 * other holder of the same array then sees zeros.
 */
package com.midator.evserviceinterface.client;

import com.midator.evserviceinterface.constants.EVEnums;

import java.util.Arrays;

public class EVRegisterCompletion {
    private EVEnums.verify_result verificationResult;
    private EVEnums.abort_reason abortResult;
    private byte[] userKey;
    private byte[] encodedPublicKey;

    public EVRegisterCompletion(EVEnums.verify_result verificationResult, EVEnums.abort_reason abortResult) {
        this.verificationResult = verificationResult;
        this.abortResult = abortResult;
    }

    public EVRegisterCompletion(EVEnums.verify_result verificationResult,
                                EVEnums.abort_reason abortResult,
                                byte[] userKey,
                                byte[] encodedPublicKey) {
        this(verificationResult, abortResult);
        this.userKey = userKey;
        this.encodedPublicKey = encodedPublicKey;
    }

    public boolean isSuccess() {
        // Success is decided by EVEnums.verify_success, the same rule used for verification
        // completions.
        return EVEnums.verify_success(verificationResult);
    }

    public boolean wasAborted() {
        return EVEnums.verify_result.aborted == verificationResult;
    }

    public EVEnums.verify_result getVerificationResult() {
        return verificationResult;
    }

    public void setVerificationResult(EVEnums.verify_result verificationResult) {
        this.verificationResult = verificationResult;
    }

    public EVEnums.abort_reason getAbortResult() {
        return abortResult;
    }

    public void setAbortResult(EVEnums.abort_reason abortResult) {
        this.abortResult = abortResult;
    }

    public byte[] getUserKey() {
        return userKey;
    }

    public void setUserKey(byte[] userKey) {
        this.userKey = userKey;
    }

    /**
     * Needs a non-null key: a second call, or a call after the two-argument constructor, makes
     * Arrays.fill throw NullPointerException.
     */
    public void clearUserKey() {
        Arrays.fill(this.userKey, (byte) 0);
        this.userKey = null;
    }

    public byte[] getEncodedPublicKey() {
        return encodedPublicKey;
    }

    public void setEncodedPublicKey(byte[] encodedPublicKey) {
        this.encodedPublicKey = encodedPublicKey;
    }

    /**
     * Same non-null precondition as clearUserKey, since Arrays.fill rejects a null array.
     */
    public void clearEncodedPublicKey() {
        Arrays.fill(this.encodedPublicKey, (byte) 0);
        this.encodedPublicKey = null;
    }

}
