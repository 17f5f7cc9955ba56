/*
 * A client callback that releases each ApiResult it receives and does nothing else.
 */
package app.core;

public final class ApiCallbacks {

    static final class ResultReleaser implements ApiClient.ApiClientCallbacks {

        ResultReleaser() {}

        @Override
        public final void onResult(final ApiResult result) {
            result.release();
        }
    }
}
