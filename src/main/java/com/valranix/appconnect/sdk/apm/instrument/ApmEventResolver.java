/*
 * Turns one HTTP call into an APM event and hands it to an APMClient. onRequestStarted records a
 * wall-clock start time. onRequestFinished then reads the URL, status, method, payload sizes and
 * duration through an ApmEventResolverAdapter and sorts any exception into an error type. It lets
 * optional success, error-model and attribute adapters inspect a Request snapshot, then sends
 * either a network-error event (no status code) or an HTTP-call event. All results live in mutable
 * instance fields that both calls share, so one resolver instance is meant to track a single
 * request.
 */
package com.valranix.appconnect.sdk.apm.instrument;

import com.valranix.appconnect.sdk.apm.APMClient;
import com.valranix.appconnect.sdk.apm.ApmErrorModel;
import com.valranix.appconnect.sdk.apm.AttributeAdapter;
import com.valranix.appconnect.sdk.apm.ErrorModelAdapter;
import com.valranix.appconnect.sdk.apm.SuccessAdapter;
import com.valranix.appconnect.sdk.apm.instrument.urlconnection.InstrumentedInputStream;
import com.valranix.appconnect.sdk.core.event.Attributes;
import com.valranix.appconnect.sdk.core.event.HttpCallAttributes;
import com.valranix.appconnect.sdk.core.event.NetworkErrorAttributes;
import com.valranix.appconnect.sdk.util.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;

import javax.net.ssl.SSLHandshakeException;

public class ApmEventResolver {
    public final APMClient apmClient;
    public final AttributeAdapter attributeAdapter;
    public final ErrorModelAdapter errorModelAdapter;
    public Long endTime;
    public ApmErrorModel errorModel;
    public long duration;
    public String errorType;
    public String exceptionMessage;
    public String exceptionName;
    public Integer statusCode;
    public Long requestPayloadSize;
    public String requestMethod;
    public Long responsePayloadSize;
    /**
     * Stays null until onRequestStarted runs; it is read only when the adapter reports no
     * duration.
     */
    public Long startTime;
    public String url;
    /**
     * Starts false and keeps its earlier value when reading the status code throws.
     */
    public boolean success;
    public final SuccessAdapter successAdapter;

    public ApmEventResolver(APMClient apmClient, ErrorModelAdapter errorModelAdapter, SuccessAdapter successAdapter, AttributeAdapter attributeAdapter) {
        this.apmClient = apmClient;
        this.errorModelAdapter = errorModelAdapter;
        this.successAdapter = successAdapter;
        this.attributeAdapter = attributeAdapter;
    }

    /**
     * Fills the fields first and only then builds the Request, so the success, error-model and
     * attribute adapters see the final URL, method and status. The exception is null for calls
     * that got a response.
     */
    public void onRequestFinished(ApmEventResolverAdapter adapter, Exception exception) {
        boolean isSuccess;
        String resolvedErrorType;
        String errorCode;
        String errorMessage;
        this.endTime = Long.valueOf(System.currentTimeMillis());
        URL url = adapter.getURL();
        String modelErrorType = null;
        this.url = url != null ? url.toString() : null;
        Integer num = null;
        // A failed status read is swallowed; the resulting null status later sends the call down
        // the network-error path.
        try {
            num = adapter.getStatusCode();
        } catch (IOException ignored) {
        }
        this.statusCode = num;
        this.requestMethod = adapter.getRequestMethod();
        this.requestPayloadSize = adapter.getRequestPayloadSize();
        Long duration = adapter.getDuration();
        // Null or -1 means the adapter could not time the call. For example, start 1000 and end
        // 1250 gives 250; without a start time the duration is 0.
        if (duration == null || duration.longValue() == -1) {
            // Fall back to the locally measured time when the adapter reports none
            Long start = this.startTime;
            if (start != null && this.endTime != null) {
                this.duration = this.endTime.longValue() - start.longValue();
            } else {
                this.duration = 0L;
            }
        } else {
            this.duration = duration.longValue();
        }
        try {
            Integer statusCode = adapter.getStatusCode();
            // Any 2xx or 3xx counts as success: 204 and 302 pass, 404 and 500 fail.
            isSuccess = statusCode != null && statusCode.intValue() >= 200 && statusCode.intValue() < 400;
        } catch (IOException ignored) {
            isSuccess = this.success;
        }
        this.success = isSuccess;
        this.responsePayloadSize = adapter.getResponsePayloadSize();
        if (exception != null) {
            this.exceptionName = exception.getClass().getSimpleName();
            this.exceptionMessage = exception.getMessage();
            // The timeout and handshake exceptions are IOException subclasses, so they must be
            // tested before the generic IOException branch or they would be labelled as connection
            // errors.
            if (exception instanceof SocketTimeoutException) {
                resolvedErrorType = "TIMEOUT_ERROR";
            } else if (exception instanceof SSLHandshakeException) {
                resolvedErrorType = "SSL_ERROR";
            } else if (exception instanceof IOException) {
                Integer errorStatusCode = null;
                try {
                    errorStatusCode = adapter.getStatusCode();
                } catch (IOException ignored) {
                }
                // An I/O failure with no status means no response arrived at all; with a status it
                // is only "OTHER".
                resolvedErrorType = errorStatusCode == null ? "NO_CONNECTION_ERROR" : "OTHER";
            } else {
                resolvedErrorType = "OTHER";
            }
            this.errorType = resolvedErrorType;
        }
        // Unwraps the instrumented stream so the adapters read the delegate stream rather than the
        // instrumented wrapper.
        InputStream responseBody = adapter.getResponseBody();
        if (responseBody instanceof InstrumentedInputStream) {
            responseBody = ((InstrumentedInputStream) responseBody).getDelegate();
        }
        Request request = new Request(this.url, this.requestMethod, this.statusCode, responseBody);
        SuccessAdapter successAdapter = this.successAdapter;
        if (successAdapter != null) {
            // A configured success adapter replaces the status-based verdict computed above.
            this.success = successAdapter.isSuccess(request);
        }
        ErrorModelAdapter errorModelAdapter = this.errorModelAdapter;
        if (errorModelAdapter != null) {
            this.errorModel = errorModelAdapter.getErrorModel(request);
        }
        // Custom attributes are gathered into a fresh container and merged into whichever event is
        // built below.
        Attributes attributes = new Attributes();
        AttributeAdapter attributeAdapter = this.attributeAdapter;
        if (attributeAdapter != null) {
            attributeAdapter.addAttributes(request, attributes);
        }
        // Without a status, an event is sent only when the URL, an error type and an exception
        // name are all present; otherwise nothing is recorded.
        if (this.statusCode == null) {
            String requestUrl = this.url;
            String currentErrorType = this.errorType;
            if (requestUrl != null && currentErrorType != null && this.exceptionName != null) {
                NetworkErrorAttributes networkErrorAttributes = new NetworkErrorAttributes(requestUrl, this.requestMethod, this.duration, currentErrorType, this.exceptionName);
                if (!TextUtils.isEmpty(this.exceptionMessage)) {
                    networkErrorAttributes.setMessage(this.exceptionMessage);
                }
                networkErrorAttributes.putAll(attributes);
                this.apmClient.collectNetworkErrorEvent(networkErrorAttributes);
                return;
            }
            return;
        }
        // With a status but no URL, no event is sent.
        if (this.url == null) {
            return;
        }
        ApmErrorModel apmErrorModel = this.errorModel;
        if (apmErrorModel != null) {
            modelErrorType = apmErrorModel.getErrorType();
            errorCode = this.errorModel.getErrorCode();
            errorMessage = this.errorModel.getErrorMessage();
        } else {
            errorCode = null;
            errorMessage = null;
        }
        // The status is known to be non-null here because of the early return above, so intValue
        // cannot throw.
        HttpCallAttributes httpCallAttributes = new HttpCallAttributes(this.url, this.requestMethod, this.statusCode.intValue(), this.duration, this.success);
        Long requestSize = this.requestPayloadSize;
        // Payload sizes and error-model fields are set only when known, so unknown values are left
        // out of the event.
        if (requestSize != null) {
            httpCallAttributes.setRequestPayloadSize(requestSize);
        }
        Long responseSize = this.responsePayloadSize;
        if (responseSize != null) {
            httpCallAttributes.setResponsePayloadSize(responseSize);
        }
        if (modelErrorType != null) {
            httpCallAttributes.setErrorType(modelErrorType);
        }
        if (errorCode != null) {
            httpCallAttributes.setErrorCode(errorCode);
        }
        if (errorMessage != null) {
            httpCallAttributes.setErrorMessage(errorMessage);
        }
        httpCallAttributes.putAll(attributes);
        this.apmClient.collectHttpCallEvent(httpCallAttributes);
    }

    /**
     * Must run before onRequestFinished, or the local duration fallback reports 0.
     */
    public void onRequestStarted() {
        this.startTime = Long.valueOf(System.currentTimeMillis());
    }
}
