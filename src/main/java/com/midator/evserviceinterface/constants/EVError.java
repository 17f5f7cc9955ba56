package com.midator.evserviceinterface.constants;

/**
 * The Evs SDK failure codes.  These codes represent various reasons why the
 * just-finished session has not completed successfully.
 */

public enum EVError {

    /**
     * Codes are taken from abort_reason, so an abort code maps to an EVError by value. Abort
     * reasons with no entry here, such as app_background (2) or internet_required (7), have no
     * EVError, and valueByCode returns null for them.
     */
    EVSystemError(EVEnums.abort_reason.abort_none.getCode()),
    EVTimeout(EVEnums.abort_reason.system_timeout.getCode()),
    EVUnsupportedDeviceError(EVEnums.abort_reason.unsupported_device.getCode()),
    EVUserAbortedError(EVEnums.abort_reason.user_cancel.getCode()),
    EVInvalidLicenseError(EVEnums.abort_reason.license_invalid.getCode()),
    EvLicenseExpiredError(EVEnums.abort_reason.license_expired.getCode()),
    EvLicenseLimitedError(EVEnums.abort_reason.license_limited.getCode())
    ,
    // SDK specific errors:
    EVUserForgotPINError(100)
    ;

    private int code;

    EVError(int code) { this.code = code; }

    public final int getCode() {
        return code;
    }

    /**
     * Unlike EVEnums, an unknown code returns null here without logging.
     */
    public static EVError valueByCode(int code) {
        for (EVError error : EVError.values()) {
            if (error.code == code) {
                return error;
            }
        }
        return null;
    }

    // Errors may occasionally update this description with additional information to help debug.
    private String description;
    public final void setDescription(String aDescription) { description = aDescription; }
    public final String getDescription() { return description; }
}
