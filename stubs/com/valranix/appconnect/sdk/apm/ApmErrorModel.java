// Stand-in for the AppConnect SDK's ApmErrorModel, written from its callers in this project
// (ErrorModelAdapter returns it; ApmEventResolver reads its type, code and message).
package com.valranix.appconnect.sdk.apm;

/**
 * The error an app's ErrorModelAdapter finds in a response: type, code and message.
 */
public class ApmErrorModel {
    private final String errorType;
    private final String errorCode;
    private final String errorMessage;

    public ApmErrorModel(String errorType, String errorCode, String errorMessage) {
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
