/*
 * Runs a Retrofit call on the calling thread and keeps the outcome in fields instead of forwarding
 * it. execute blocks in call.execute and passes the response through the base class's checks. The
 * hooks below then record the body, the backend error or the network error. Callers read the
 * getters after execute returns.
 */
package com.valranix.appconnect.sdk.network.callbacks;

import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.network.error.AppConnectError;
import com.valranix.appconnect.sdk.network.error.AppConnectRetrofitError;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.retrofit2.Call;
import com.valranix.retrofit2.Response;

public class AppConnectSynchronousCallBack<T extends BaseResponseModel>
        extends
        AppConnectCallBack<T> {

    public final Call<T> call;

    public T response;

    public boolean success;

    public AppConnectError appConnectError;

    public AppConnectRetrofitError retrofitError;

    public AppConnectSynchronousCallBack(final Call<T> call, final Logger logger) {
        super(logger);
        this.call = call;
    }

    public void execute() {
        try {
            // Any throwable, including one from the response handling itself, goes to onFailure.
            // Retrofit rejects a second execute on the same call, so calling execute twice ends
            // with a retrofit error.
            final Response<T> networkResponse = call.execute();
            onResponse(call, networkResponse);
        } catch (final Throwable throwable) {
            onFailure(call, throwable);
        }
    }

    public AppConnectError getAppConnectError() {
        return appConnectError;
    }

    public T getResponse() {
        return response;
    }

    public AppConnectRetrofitError getRetrofitError() {
        return retrofitError;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public void onErrorResponse(final AppConnectRetrofitError retrofitError) {
        this.retrofitError = retrofitError;
    }

    @Override
    public void onResponse(final T response) {
        this.response = response;
        // The base class only reaches this hook when the body reports success, so success is true
        // whenever it is set here; on every error path it keeps its default false.
        this.success = response.isSuccess();
    }

    @Override
    public void onErrorResponse(final AppConnectError appConnectError) {
        this.appConnectError = appConnectError;
    }

}
