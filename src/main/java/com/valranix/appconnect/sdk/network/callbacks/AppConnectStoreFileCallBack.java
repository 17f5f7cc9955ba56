/*
 * Handles the response of a file download. On success it derives a file name from the request URL,
 * optionally checks the bytes against a validation rule, then stores them as an InputStreamRecord
 * and passes the store's insert result to the optional callback. Network failures, non-success
 * responses, missing bodies, rejected files and caught exceptions report false instead, and
 * nothing is stored for them.
 */
package com.valranix.appconnect.sdk.network.callbacks;

import com.valranix.appconnect.sdk.db.AppConnectDataDBI;
import com.valranix.appconnect.sdk.iamessaging.FileValidationRule;
import com.valranix.appconnect.sdk.internal.StringBuilderFactory;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.UrlUtils;
import com.valranix.okhttp3.ResponseBody;
import com.valranix.retrofit2.Call;
import com.valranix.retrofit2.Callback;
import com.valranix.retrofit2.Response;

import java.io.ByteArrayInputStream;

public final class AppConnectStoreFileCallBack
        implements Callback<ResponseBody> {

    /**
     * Receives each accepted download; its insert callback supplies the final value passed on to
     * callback.
     */
    public final AppConnectDataDBI<InputStreamRecord> recordStore;

    /**
     * Optional; every use below is null-guarded, so a download can run with no listener.
     */
    public final com.valranix.appconnect.sdk.util.Callback<Boolean> callback;

    /**
     * Optional; when null, every successfully downloaded body is stored without checks.
     */
    public final FileValidationRule validationRule;

    public final Logger logger;

    public AppConnectStoreFileCallBack(
            final AppConnectDataDBI<InputStreamRecord> recordStore,
            final com.valranix.appconnect.sdk.util.Callback<Boolean> callback,
            final FileValidationRule validationRule,
            final Logger logger) {
        this.recordStore = recordStore;
        this.callback = callback;
        this.validationRule = validationRule;
        this.logger = logger;
    }

    /**
     * Invoked when a network exception occurred talking to the server or when an unexpected
     * exception occurred creating the request or processing the response.
     */
    @Override
    public void onFailure(final Call<ResponseBody> call, final Throwable throwable) {
        // Network failure still completes the callback, with false.
        if (callback != null) {
            callback.onComplete(false);
        }
        logger.error("Remote file downloading failed for network reason.", throwable);
    }

    @Override
    public void onResponse(
            final Call<ResponseBody> call,
            final Response<ResponseBody> response) {

        final ResponseBody responseBody = response.body();

        // A non-2xx status or missing body also completes the callback with false and stores
        // nothing.
        if (!response.isSuccessful() || responseBody == null) {
            if (callback != null) {
                callback.onComplete(false);
            }
            logger.error(
                    "Remote file downloading failed for network reason. response is not succeed or response body is null");
            return;
        }

        // Computed before the try so that the catch block can name the file in its log message.
        final String fileName = UrlUtils
                .getFileNameFromUrl(call.request().url().toString());

        // OkHttp reports -1 here when the length is unknown, for example for a chunked response.
        logger.verbose(StringBuilderFactory.create("File starting to download: size:")
                .append(responseBody.contentLength()).toString());

        try {
            // Reads the whole body into memory once; the same array is then both validated and
            // stored, since the body stream cannot be read again.
            final byte[] downloadedBytes = responseBody.bytes();

            if (validationRule != null) {
                final boolean isValid = validationRule
                        .isValid(fileName, downloadedBytes);

                // A rejected file ends here with false and never reaches the record store.
                if (!isValid) {
                    logger.error(
                            new StringBuilder().append("File is not valid, will be ignored. fileName:")
                                    .append(fileName).toString()

                    );
                    if (callback != null) {
                        callback.onComplete(false);
                    }
                    return;
                }
            }

            // The bytes are wrapped in an in-memory stream; the record store decides how that
            // stream is persisted.
            final ByteArrayInputStream inputStream = new ByteArrayInputStream(downloadedBytes);

            final InputStreamRecord record = new InputStreamRecord(inputStream, fileName);

            recordStore.insert(record, new com.valranix.appconnect.sdk.util.Callback<Boolean>() {
                @Override
                public void onComplete(final Boolean isInserted) {
                    // The listener gets exactly the store's result, so a failed insert reaches it
                    // as false alongside the io-failure log below.
                    if (callback != null) {
                        callback.onComplete(isInserted);
                    }
                    if (isInserted) {
                        logger.verbose(
                                StringBuilderFactory.create(
                                        "Remote file saved successfully filename:")
                                        .append(fileName).toString());
                    } else {
                        logger.error(StringBuilderFactory
                                .create("Remote file downloading failed for io reason. filename:")
                                .append(fileName).toString());
                    }
                }
            });
        } catch (final Exception exception) {
            // Read errors from the body and any exception thrown by validation, or by a
            // synchronous insert, land here and report false.
            logger.error(
                    new StringBuilder().append("An error occurred while downloading html. fileName:")
                            .append(fileName)
                            .toString(),
                    exception
            );
            if (callback != null) {
                callback.onComplete(false);
            }
        }
    }

}
