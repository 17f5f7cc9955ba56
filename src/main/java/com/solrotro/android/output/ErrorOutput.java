/*
 * Holds a service error's type, ID and message, and builds one from a JSON response. A response
 * counts as an error when it carries errorID, exceptionInfo or COMMON_ERROR_ID_TAG.
 * getExceptionInfo then reads errorID and exceptionInfo as an application server error, or else
 * COMMON_ERROR_ID_TAG and ERROR_DETAIL as a common error. ServiceLauncher uses the ID to decide on
 * popups and uses the type to choose a dialog after a confirm step.
 */
package com.solrotro.android.output;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonOutput;

import app.core.JsonSafeUtils;
import app.core.ThemeResources;

import org.json.JSONObject;

public class ErrorOutput extends BaseGsonOutput {
    public ErrorType errorType;
    public String errorID;
    public String exceptionInfo;
    /** More of the error: where the page goes next (the e-commerce loan's error page and the life event's sign-on open its redirect address). */
    public ExtendedExceptionInfo extendedExceptionInfo;

    public static class ExtendedExceptionInfo {
        public String redirectUrl;

        public String getRedirectUrl() {
            return redirectUrl;
        }
    }

    public enum ErrorType {
        APPL_SERVER_ERROR,
        COMMON_ERROR
    }

    /**
     * errorType stays null with every constructor; only the static builders set it.
     */
    public ErrorOutput() {
        this.errorID = null;
        this.exceptionInfo = null;
    }

    public ErrorOutput(String errorID, String exceptionInfo) {
        this.errorID = null;
        this.exceptionInfo = null;
        this.errorID = errorID;
        this.exceptionInfo = exceptionInfo;
    }

    /**
     * exception must be non-null, and a null message leaves exceptionInfo null.
     */
    public ErrorOutput(String errorID, Exception exception) {
        this.errorID = null;
        this.exceptionInfo = null;
        this.errorID = errorID;
        this.exceptionInfo = exception.getMessage();
    }

    public String getErrorID() {
        return this.errorID;
    }

    public void setErrorID(String errorID) {
        this.errorID = errorID;
    }

    public String getExceptionInfo() {
        return this.exceptionInfo;
    }

    public void setExceptionInfo(String exceptionInfo) {
        this.exceptionInfo = exceptionInfo;
    }

    public ErrorType getErrorType() {
        return this.errorType;
    }

    public void setErrorType(ErrorType errorType) {
        this.errorType = errorType;
    }

    public static boolean hasException(JSONObject jsonObject) {
        // ERROR_DETAIL alone does not count: an object with only that key returns false, even
        // though getExceptionInfo would read it.
        if (JsonSafeUtils.getStringOrNull(jsonObject, "errorID") == null && JsonSafeUtils.getStringOrNull(jsonObject, "exceptionInfo") == null && JsonSafeUtils.getStringOrNull(jsonObject, "COMMON_ERROR_ID_TAG") == null) {
            return false;
        }
        return true;
    }

    public static boolean hasException(String json) {
        // Any parse failure, including text that is not a JSON object, returns false.
        try {
            return hasException(new JSONObject(json));
        } catch (Exception ignored) {
        }
        return false;
    }

    public static ErrorOutput getExceptionInfo(JSONObject jsonObject) {
        String errorIdKey = "errorID";
        ErrorOutput errorOutput = new ErrorOutput();
        // A present errorID decides the type even when exceptionInfo is missing, in which case the
        // message stays null.
        String errorId = JsonSafeUtils.getStringOrNull(jsonObject, errorIdKey);
        if (errorId != null) {
            errorOutput.setErrorType(ErrorType.APPL_SERVER_ERROR);
            errorOutput.setErrorID(errorId);
            // ID 2023 gets the app's session-expired text in place of the server's message.
            if ("2023".equals(errorId)) {
                errorOutput.setExceptionInfo(GBApplication.getInstance().getString(ThemeResources.sessionExpiredMessage));
            } else {
                errorOutput.setExceptionInfo(JsonSafeUtils.getStringOrNull(jsonObject, "exceptionInfo"));
            }
        } else {
            // Without errorID, both fields can come back null: {"exceptionInfo":"x"} passes
            // hasException yet yields a COMMON_ERROR with a null ID and detail.
            errorOutput.setErrorType(ErrorType.COMMON_ERROR);
            errorOutput.setErrorID(JsonSafeUtils.getStringOrNull(jsonObject, "COMMON_ERROR_ID_TAG"));
            errorOutput.setExceptionInfo(JsonSafeUtils.getStringOrNull(jsonObject, "ERROR_DETAIL"));
        }
        return errorOutput;
    }

    /**
     * Copies only errorID and exceptionInfo, and marks the copy APPL_SERVER_ERROR even when the
     * source is a COMMON_ERROR; extendedExceptionInfo is not carried over. With a null ID, the
     * copy has a null type, ID and message. The argument must be non-null.
     */
    public static ErrorOutput getExceptionInfo(ErrorOutput errorOutput) {
        ErrorOutput copy = new ErrorOutput();
        String errorId = errorOutput.errorID;
        if (errorId != null) {
            copy.errorType = ErrorType.APPL_SERVER_ERROR;
            copy.setErrorID(errorId);
            copy.setExceptionInfo(errorOutput.exceptionInfo);
        }
        return copy;
    }
}
