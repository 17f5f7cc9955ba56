/*
 * Location client that owns a ListenerRegistry, a ConnectionHolder and a SettingsCache, all built
 * on the serviceConnector of the superclass. Its disconnect unregisters every listener holder with
 * the remote service and, when mock mode is on, switches it off. All of this runs while holding
 * the registry lock that LocationApiImpl.requestLocationUpdates also takes; errors in that cleanup
 * are logged and never stop the underlying disconnect.
 */
package app.core;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

public final class LocationClientImpl extends BaseLocationClient {
    /**
     * Package-private so that LocationApiImpl can reach the registry and lock on it.
     */
    final ListenerRegistry listenerManager;
    private final ConnectionHolder connectionHolder;
    private final SettingsCache clientSettings;

    @Override
    public final void disconnect() {
        synchronized (this.listenerManager) {
            // The cleanup talks to the service, so it is attempted only while connected;
            // super.disconnect runs either way.
            if (isConnected()) {
                try {
                    ListenerRegistry registry = this.listenerManager;
                    try {
                        synchronized (registry.listeners) {
                            // A RemoteException here leaves the loop early, skipping the clear and
                            // the mock-mode reset, and the outer catch then logs it.
                            for (ListenerRegistry.ListenerHolder holder : registry.listeners.values()) {
                                if (holder != null) {
                                    registry.serviceConnector.getService().removeLocationUpdates(holder);
                                }
                            }
                            registry.listeners.clear();
                        }
                    } catch (RemoteException e) {
                        // Wrapped as an unchecked exception, which the outer handler below catches
                        // and logs.
                        throw new IllegalStateException(e);
                    }
                    ListenerRegistry mockRegistry = this.listenerManager;
                    if (mockRegistry.mockMode) {
                        try {
                            mockRegistry.serviceConnector.checkConnected();
                            mockRegistry.serviceConnector.getService().setMockMode(false);
                            // The flag is cleared only after the service has accepted the change.
                            mockRegistry.mockMode = false;
                        } catch (RemoteException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                } catch (Exception e) {
                    Log.e("LocationClientImpl", "Client disconnected before listeners could be cleaned up", e);
                }
            }
            // Still runs under the registry lock, after the cleanup or its logged failure.
            super.disconnect();
        }
    }

    private LocationClientImpl(Context context, Looper looper, ApiClient.ConnectionListener connectionListener, ConnectionFailedListener failedListener, String clientName, String name, byte marker) {
        super(context, looper, connectionListener, failedListener, clientName);
        // All three helpers share the serviceConnector set up by the superclass constructor.
        this.listenerManager = new ListenerRegistry(context, serviceConnector);
        this.connectionHolder = new ConnectionHolder(context, name, serviceConnector);
        this.clientSettings = new SettingsCache(context, serviceConnector);
    }

    public LocationClientImpl(Context context, Looper looper, ApiClient.ConnectionListener connectionListener, ConnectionFailedListener failedListener, String clientName, String name) {
        this(context, looper, connectionListener, failedListener, clientName, name, (byte) 0);
    }
}
