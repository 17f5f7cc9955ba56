package com.midator.remote;

import com.midator.evserviceinterface.aidl.data.EVCheckComplianceRequest;
import com.midator.evserviceinterface.aidl.data.EVEnrollRequest;
import com.midator.evserviceinterface.aidl.data.EVIsUserEnrolledRequest;
import com.midator.evserviceinterface.aidl.data.EVIsUserRegisteredRequest;
import com.midator.evserviceinterface.aidl.data.EVParcelable;
import com.midator.evserviceinterface.aidl.data.EVRegisterRequest;
import com.midator.evserviceinterface.aidl.data.EVRemoveUserRequest;
import com.midator.evserviceinterface.aidl.data.EVUnregisterUserRequest;
import com.midator.evserviceinterface.aidl.data.EVVerifyRequest;

/**
 * Validate all required arguments are present and valid in EV Remote Service requests.
 *
 */
public class EVRemoteValidator {

    /**
     * Validate the request is not null.
     *
     * @param request Service request or response.
     */
    private static void validateRequest(EVParcelable request) {
        // Each validate method checks for a null request first, so the getters after it are never
        // called on null.
        if (request == null) {
            throw new IllegalArgumentException("Request is required.");
        }
    }

    /**
     * Validate the user ID is not null or blank.
     *
     * @param userId User ID.
     */
    private static void validateUserId(String userId) {
        // The value is trimmed, so a whitespace-only user ID is rejected. Case is left unchanged.
        if (userId == null || userId.trim().length() == 0) {
            throw new IllegalArgumentException("User ID argument is required.");
        }
    }

    /**
     * Validate a valid enrollment request for required arguments.
     *
     * @param request Enrollment request.
     */
    public static void validate(EVEnrollRequest request) {
        validateRequest(request);
        validateUserId(request.getUserId());
        // The licence certificate is also trimmed, so a blank certificate fails.
        if (request.getLicenseCertificate() == null || request.getLicenseCertificate().trim().length() == 0) {
            throw new IllegalArgumentException("License Certificate argument is required on enroll request.");
        }
    }

    /**
     * Validate a valid register request for required arguments.
     *
     * @param request Register request.
     */
    public static void validate(EVRegisterRequest request) {
        validateRequest(request);
        validateUserId(request.getUserId());
    }

    /**
     * Validate a valid verify request. The validation checks for the required arguments as well as additional verifications of some arguments.
     *
     * @param request Verification request or response data.
     */
    public static void validate(EVVerifyRequest request) {
        validateRequest(request);
        validateUserId(request.getUserId());
        // An empty nonce is accepted; only lengths 1 to 7 are rejected. For example, a 5-byte
        // nonce fails and an 8-byte nonce passes.
        if (request.getNonce().length > 0 && request.getNonce().length < 8) {
            throw new IllegalArgumentException("Nonce argument must be at least 8 bytes long on verify request.");
        }
    }

    /**
     * Validate a valid remove user (but keep registered) request for required arguments.
     *
     * @param request Remove user (but keep registered) request.
     */
    public static void validate(EVRemoveUserRequest request) {
        validateRequest(request);
        validateUserId(request.getUserId());
    }

    /**
     * Validate a valid unregister user request for required arguments.
     *
     * @param request Unregister user request.
     */
    public static void validate(EVUnregisterUserRequest request) {
        validateRequest(request);
        validateUserId(request.getUserId());
    }

    /**
     * Validate a valid check compliance request for required arguments.
     *
     * @param request Check compliance request.
     */
    public static void validate(EVCheckComplianceRequest request) {
        validateRequest(request);
        validateUserId(request.getUserId());
    }

    /**
     * Validate a valid is user enrolled request for required arguments.
     *
     * @param request Is user enrolled request.
     */
    public static void validate(EVIsUserEnrolledRequest request) {
        validateRequest(request);
        validateUserId(request.getUserId());
    }

    /**
     * Validate a valid is user registered request for required arguments.
     *
     * @param request Is user registered request.
     */
    public static void validate(EVIsUserRegisteredRequest request) {
        validateRequest(request);
        validateUserId(request.getUserId());
    }

}
