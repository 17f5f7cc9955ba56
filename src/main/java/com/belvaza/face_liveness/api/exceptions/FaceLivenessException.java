package com.belvaza.face_liveness.api.exceptions;

/**
 * Every failure carries an ErrorCode; the message text is just that code's name.
 */
public class FaceLivenessException extends Exception {

    public enum ErrorCode {
        /**
         * NoError is a valid constant too, so a thrown exception can carry it.
         */
        NoError,

        WorkflowInProgress,
        WorkflowInvalid,
        WorkflowNotSelected,
        WorkflowNoneAvailable,
        WorkflowUnableToInitialize,

        ServerPackageNotAvailable,

        CameraInvalid,
        RegionOfInterestNotAvailable,
        ImageNotAvailable,
        ClassifierDataFileNotFound,

        ImageCallbackNotSet,
        FeedbackCallbackNotSet,
        WorkflowStateCallbackNotSet,

        InvalidProperty,
        InvalidApi,
        ApiNotBound,

        InsufficientCameraPermission,
        InsufficientWriteSettingsPermission,
        NoDeviceLivenessDecisionAvailable,
        CameraInUse,
        InvalidEncryptionType,
        InvalidKey,
        CouldNotCreateServerPackage

    }

    private final ErrorCode errorCode;

    /**
     * Indicates that an attempt to use a FaceLiveness method was unsuccessful for the reason indicated
     * by the error code.
     *
     * @param errorCode Details about the cause for this exception.
     */
    public FaceLivenessException(ErrorCode errorCode) {
        // The message comes from the code's name, so a null errorCode throws NullPointerException
        // here instead of building the exception.
        super(errorCode.toString());
        this.errorCode = errorCode;
    }


    public ErrorCode getErrorCode() {
        return this.errorCode;
    }

}
