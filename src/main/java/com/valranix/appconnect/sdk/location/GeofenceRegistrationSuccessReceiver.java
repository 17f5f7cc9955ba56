/*
 * Resolver that completes a worker future with success at once. GeofenceRegistrationJobService
 * uses it when no AppConnect instance is found, so the job ends without doing work.
 */
package com.valranix.appconnect.sdk.location;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

public final class GeofenceRegistrationSuccessReceiver implements CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        completer.set(ListenableWorker.Result.success());
        return "GeoFence Registration job service";
    }
}
