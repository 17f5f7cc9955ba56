package app.core;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Loads a native ad in the background and posts the response to the listener on the main
 * thread.
 */
@Keep
public final class NativeAdTask extends AdTaskBase {
    /**
     * Receives the ad response on the main thread.
     */
    final NativeAdEvents.Listener listener;
    /**
     * Fetches the native ad that this task waits for.
     */
    private final NativeAdFetcher fetcher;
    /**
     * The ad response parcel taken from the input.
     */
    private final com.google.android.gms.internal.fj responseParcel;
    /**
     * The input the task was created with.
     */
    private final NativeAdResponse.AdResponseInput input;
    /**
     * Guards pendingResponse so that cancel() sees the future set by execute() on another thread.
     */
    private final Object lock = new Object();
    /**
     * Pending result of the fetcher, kept so that it can be cancelled.
     */
    private Future<NativeAdResponse> pendingResponse;

    /**
     * Waits at most 60000 ms (60 s). Whatever the outcome, the listener gets exactly one response,
     * posted to the main thread.
     */
    @Override
    public final void execute() {
        NativeAdResponse response;
        // Error code kept when the fetcher yields no response
        int error = -2;
        try {
            synchronized (lock) {
                pendingResponse = AsyncLoader.load(fetcher);
            }
            // The wait runs outside the lock so cancel() is not blocked. A cancelled future makes
            // get() throw CancellationException, which gives error -1.
            response = pendingResponse.get(60000L, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            // Task timed out
            Log.w("Ads", "Timed out waiting for native ad.");
            response = null;
            error = 2;
        } catch (ExecutionException e) {
            // Task failed
            error = 0;
            response = null;
        } catch (InterruptedException e) {
            // Waiting was interrupted
            error = -1;
            response = null;
        } catch (CancellationException e) {
            // Task cancelled
            error = -1;
            response = null;
        }
        // With no response, a fallback carries the error code, the timing and orientation values
        // from the response parcel and the request and timing values from the input, with null
        // content.
        if (response == null) {
            response = new NativeAdResponse(input.request.tL,
                    null,
                    null,
                    error,
                    null,
                    null,
                    responseParcel.orientation,
                    responseParcel.qA,
                    input.request.tO,
                    false,
                    null, null,
                    null, null,
                    null,
                    responseParcel.tX,
                    input.requestId,
                    responseParcel.tV,
                    input.timeoutMillis,
                    responseParcel.ua,
                    responseParcel.ub,
                    input.clickUrl,
                    null);
        }
        final NativeAdResponse result = response;
        MainThread.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeAdResponse(result);
            }
        });
    }

    @Override
    public final void cancel() {
        // Before execute() sets the future this does nothing, so an early cancel does not stop a
        // later fetch.
        synchronized (lock) {
            if (pendingResponse != null) {
                pendingResponse.cancel(true);
            }
        }
    }

    public NativeAdTask(Context context, AdConfig config, AdEnvironment environment,
            NativeAdResponse.AdResponseInput input, NativeAdEvents.Listener listener) {
        this(input, listener, new NativeAdFetcher(context, config, environment, new RequestTimer(),
                input));
    }

    private NativeAdTask(NativeAdResponse.AdResponseInput input, NativeAdEvents.Listener listener,
            NativeAdFetcher fetcher) {
        this.input = input;
        this.responseParcel = input.responseParcel;
        this.listener = listener;
        this.fetcher = fetcher;
    }
}
