package com.valranix.appconnect.sdk.network.callbacks;

import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.network.error.AppConnectError;
import com.valranix.appconnect.sdk.network.error.AppConnectRetrofitError;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.retrofit2.Call;
import com.valranix.retrofit2.Callback;
import com.valranix.retrofit2.Response;

/**
 * Maps Retrofit results to three outcomes: a parsed body, a backend error inside the body, or a
 * transport/HTTP error.
 */
public abstract class AppConnectCallBack<T extends BaseResponseModel> implements Callback<T> {

    public final Logger logger;

    public AppConnectCallBack(final Logger logger) {
        this.logger = logger;
    }

    /**
     * Invoked when a network exception occurred talking to the server or when an unexpected
     * exception occurred creating the request or processing the response.
     */
    @Override
    public void onFailure(final Call<T> call, final Throwable throwable) {
        logger.error("Retrofit Network Error throwable ", throwable);
        onErrorResponse(new AppConnectRetrofitError(throwable));
    }

    /**
     * Invoked for a received HTTP response. Note: An HTTP response may still indicate an
     * application-level failure such as a 404 or 500. Call {@link Response#isSuccessful()} to
     * determine if the response indicates success.
     */
    @Override
    public void onResponse(final Call<T> call, final Response<T> response) {
        // Both checks matter: a 2xx may carry a null body, and a body with isSuccess() false
        // carries the backend's own error.
        if (response.body() != null && response.isSuccessful()) {
            if (!response.body().isSuccess()) {
                logger.error(
                        "Network response failed. An error occurred while execute request on Connect backend. isSuccess=false. Backend error: ",
                        response.body().getError());

                onErrorResponse(response.body().getError());
                return;
            }

            onResponse(response.body());
            return;
        }

        // A non-2xx status or an empty body ends here, wrapped with the raw response.
        final AppConnectRetrofitError networkError = new AppConnectRetrofitError(response);

        logger.error(
                "Network response failed. Unable to reach Connect Backend. SSL or internet connection may cause this.",
                networkError);

        onErrorResponse(networkError);
    }

    /**
     * Called only for a non-null body whose isSuccess() is true.
     */
    public abstract void onResponse(T response);

    /**
     * Backend-level error taken from the response body.
     */
    public abstract void onErrorResponse(AppConnectError error);

    /**
     * Transport failure or unsuccessful HTTP response.
     */
    public abstract void onErrorResponse(AppConnectRetrofitError retrofitError);

}
