/*
 * Handles the CDN response for the remote config file. Only a successful, non-304 response whose
 * body can be read and passes the validator is written to the device config file. Every other
 * outcome is logged and dropped, and the existing file is not written.
 */
package com.valranix.appconnect.sdk.remoteconfig.response;

import com.valranix.appconnect.sdk.remoteconfig.CdnResponseValidator;
import com.valranix.appconnect.sdk.util.FileUtil;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.okhttp3.ResponseBody;
import com.valranix.retrofit2.Call;
import com.valranix.retrofit2.Callback;
import com.valranix.retrofit2.Response;

import java.io.File;
import java.io.IOException;

public class CdnCallback implements Callback<ResponseBody> {

    public final File deviceConfigFile;

    public final CdnResponseValidator responseValidator;

    public final Logger logger;

    public CdnCallback(final File deviceConfigFile,
                       final CdnResponseValidator responseValidator,
                       final Logger logger) {
        this.deviceConfigFile = deviceConfigFile;
        this.responseValidator = responseValidator;
        this.logger = logger;
    }

    @Override
    public void onResponse(final Call<ResponseBody> call,
                           final Response<ResponseBody> response) {
        logger.verbose("CDN file request onResponse called.");

        // A 304 lies outside the 200–299 range that isSuccessful accepts, so this branch only
        // gives it its own log message before the generic check below.
        if (response.code() == 304) {
            logger.error("CDN file request received 304, ignore.");
            return;
        }

        if (!response.isSuccessful()) {
            logger.error("CDN file downloading failed for network reason. Response is not succeed. ignore.");
            return;
        }

        String responseString = null;

        try {
            final ResponseBody responseBody = response.body();

            if (responseBody != null) {
                // An IOException while reading leaves responseString null, and a null body does
                // the same, so both end at the null check that follows.
                responseString = responseBody.string();
            }
        } catch (final IOException e) {
            logger.verbose("Unable to read CDN response, ignore.");
        }

        if (responseString == null) {
            logger.verbose("Unable to read CDN response. Ignore.");
            return;
        }

        if (!responseValidator.isValid(responseString)) {
            logger.verbose("CDN response is not valid. Response:" + responseString);
            return;
        }

        // Reached only with a body the validator accepted, so the file is never written with
        // content that failed validation.
        final boolean writeSuccess = FileUtil.writeFile(deviceConfigFile, responseString, false);

        logger.verbose("CDN file write result = " + writeSuccess);
    }

    @Override
    public void onFailure(final Call<ResponseBody> call,
                          final Throwable t) {
        // Only logs; the device config file is not touched on failure.
        logger.verbose("CDN request failed", t);
    }
}
