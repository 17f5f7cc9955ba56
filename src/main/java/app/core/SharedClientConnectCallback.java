/*
 * On connection, casts the result to ApiClient and calls connect. Only if its status reports
 * success does it store the client in SharedApiClientHolder and register a ResultReleaser, so the
 * results it delivers get released.
 */
package app.core;

public final class SharedClientConnectCallback implements ApiConnectionCallbacks {

    @Override
    public final void onConnected(final ApiConnectionResult result) {
        final ApiClient apiClient = (ApiClient)result;
        apiClient.connect();
        if (apiClient.getStatus().isSuccess()) {
            SharedApiClientHolder.apiClient = apiClient;
            SharedApiClientHolder.apiClient.addCallbacks(new ApiCallbacks.ResultReleaser());
        }
    }
}
