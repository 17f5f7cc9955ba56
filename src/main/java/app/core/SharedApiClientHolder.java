/*
 * Holds one process-wide API client, set by SharedClientConnectCallback after a successful
 * connect.
 */
package app.core;

import com.google.android.gms.common.api.GoogleApiClient;

public final class SharedApiClientHolder {

    static GoogleApiClient apiClient;
}
