/*
 * Holds the result of an enrollment attempt: an enroll result, an abort reason, and optional user
 * key and encoded public key bytes. The status checks look only at the enroll result. The arrays
 * are stored by reference, and the clear methods zero them in place before dropping them, so any
 * other holder of the same array then sees zeros.
 */
package com.midator.evserviceinterface.client;

import com.midator.evserviceinterface.constants.EVEnums;

import java.util.Arrays;

public class EVEnrollCompletion {
    private EVEnums.enroll_result enrollmentResult;
    private EVEnums.abort_reason abortResult;
    private byte[] userKey;
    private byte[] encodedPublicKey;

    public EVEnrollCompletion(EVEnums.enroll_result enrollmentResult, EVEnums.abort_reason abortResult) {
        this.enrollmentResult = enrollmentResult;
        this.abortResult = abortResult;
    }

    public EVEnrollCompletion(EVEnums.enroll_result enrollmentResult,
                              EVEnums.abort_reason abortResult,
                              byte[] userKey,
                              byte[] encodedPublicKey) {
        this(enrollmentResult, abortResult);
        this.userKey = userKey;
        this.encodedPublicKey = encodedPublicKey;
    }

    public boolean isSuccess() {
        // Success is decided by EVEnums.enroll_success rather than by comparing against one value
        // here.
        return EVEnums.enroll_success(enrollmentResult);
    }

    public boolean isIncomplete() {
        return EVEnums.enroll_result.incomplete == enrollmentResult;
    }

    public boolean wasAborted() {
        return EVEnums.enroll_result.aborted == enrollmentResult;
    }

    public EVEnums.enroll_result getEnrollmentResult() {
        return enrollmentResult;
    }

    public void setEnrollmentResult(EVEnums.enroll_result enrollmentResult) {
        this.enrollmentResult = enrollmentResult;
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
