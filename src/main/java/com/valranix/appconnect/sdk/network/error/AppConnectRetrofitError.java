/*
 * Turns a failed Retrofit call into one object holding either the Response or the Throwable, plus
 * a status code, an error text and an ErrorType. Each constructor fills every field at once. The
 * response form reads the error body and takes the HTTP code, while the throwable form uses the
 * exception message and -1. Both derive the type through resolveErrorType, and instances are
 * immutable afterwards.
 */
package com.valranix.appconnect.sdk.network.error;

import com.valranix.okhttp3.ResponseBody;
import com.valranix.retrofit2.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

/**
 * Error wrapper for sdk,
 * Parses throwable or response error body according to underlying response.
 */
public class AppConnectRetrofitError {
    private final Throwable throwable;
    private final Response rawResponse;
    private final ErrorType errorType;
    private final int statusCode;
    private final String errorBody;

    public AppConnectRetrofitError(final Response response) {
        this.rawResponse = response;
        this.throwable = null;
        // A null response gives a null body and status -1; otherwise the error body is read into a
        // String here, once.
        this.errorBody = response != null ? readErrorBody(response.errorBody()) : null;
        this.statusCode = response != null ? response.code() : -1;
        this.errorType = resolveErrorType(this.throwable, this.statusCode);
    }

    public AppConnectRetrofitError(final Throwable t) {
        this.rawResponse = null;
        this.throwable = t;
        // The throwable's message takes the place of the body text, so getErrorBody returns null
        // if the exception has no message.
        this.errorBody = t != null ? t.getMessage() : null;
        this.statusCode = -1;
        this.errorType = resolveErrorType(this.throwable, this.statusCode);
    }

    public String getErrorBody() {
        return errorBody;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public Response getRawResponse() {
        return rawResponse;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public String toString() {
        return "AppConnectRetrofitError" +
                "{throwable=" + throwable +
                ", errorType=" + errorType +
                ", statusCode=" + statusCode +
                ", errorBody='" + errorBody + '\'' +
                '}';
    }

    public static String readErrorBody(final ResponseBody responseBody) {
        // A missing body yields an empty string rather than null, and a read failure yields a
        // descriptive text instead of throwing, so construction never fails on the body.
        if (responseBody == null) {
            return "";
        }
        try {
            return responseBody.string();
        } catch (IOException e) {
            return "Unable to resolve response body. Cause = " + e.getMessage();
        }
    }

    public static ErrorType resolveErrorType(final Throwable t, final int statusCode) {
        // Status ranges are tested before the throwable, and 401/403 before the general 4xx range,
        // so 401 gives AUTH_FAILURE and 404 gives CLIENT_ERROR. A response with status 302 and no
        // throwable falls through to GENERAL.
        if (statusCode >= 500 && statusCode < 600) {
            return ErrorType.SERVER_ERROR;
        } else if (statusCode == 401 || statusCode == 403) {
            return ErrorType.AUTH_FAILURE;
        } else if (statusCode >= 400 && statusCode < 500) {
            return ErrorType.CLIENT_ERROR;
        } else if (t instanceof SSLHandshakeException) {
            return ErrorType.SSL_HANDSHAKE;
        } else if (t instanceof TimeoutException || t instanceof SocketTimeoutException) {
            return ErrorType.TIME_OUT;
        } else if (t instanceof UnknownHostException) {
            return ErrorType.CONNECTION;
        } else if (t instanceof IOException && statusCode == -1) {
            return ErrorType.CONNECTION;
        } else if (t instanceof IOException) {
            return ErrorType.NETWORK_ERROR;
        } else {
            return ErrorType.GENERAL;
        }
    }

    public enum ErrorType {
        SSL_HANDSHAKE("SSL HANDSHAKE ERROR"),
        TIME_OUT("TIME OUT"),
        CONNECTION("CONNECTION ERROR"),
        AUTH_FAILURE("AUTH_FAILURE"),
        CLIENT_ERROR("CLIENT_ERROR"),
        NETWORK_ERROR("NETWORK_ERROR"),
        SERVER_ERROR("SERVER_ERROR"),
        GENERAL("GENERAL");

        private final String label;

        ErrorType(final String label) {
            this.label = label;
        }

        public String getDescription() {
            return label;
        }
    }
}
