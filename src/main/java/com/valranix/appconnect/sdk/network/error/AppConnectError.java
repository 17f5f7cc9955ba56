/*
 * JSON error model with a numeric id and a message. @NullSafe lets NullSafetyChecker recurse into
 * it when it is nested in a checked object, but no field is required, so it never fails the check
 * by itself.
 */
package com.valranix.appconnect.sdk.network.error;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.squareup.moshi.Json;

/**
 * Error parser for generic app connect server based errors.
 */
@NullSafe
public final class AppConnectError {
    @Json(name = "errorId")
    private final int errorId;
    @Json(name = "errorMessage")
    private final String errorMessage;

    public AppConnectError(final int errorId,
                           final String errorMessage) {
        this.errorId = errorId;
        this.errorMessage = errorMessage;
    }

    public int getErrorId() {
        return errorId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        // errorMessage is wrapped in single quotes, so a null message prints as 'null'.
        return "AppConnectError{" +
                "errorId=" + errorId +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
