/*
 * Implements location calls on top of LocationClientImpl: the last known location is read
 * directly, while requests for updates and their removal are wrapped in StatusCallback objects
 * handed to ApiClient.execute, whose doExecute runs against the client. Both update calls work
 * through that client's shared ListenerRegistry, check the connection and pass a listener holder
 * to the remote service before reporting Status.Kw as their result.
 */
package app.core;

import android.location.Location;
import android.os.RemoteException;

import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

public final class LocationApiImpl implements LocationProviderApi {
    /**
     * Base for both update calls; createResult returns the given Status unchanged as the call's
     * result.
     */
    public static abstract class StatusCallback extends LocationApis.BaseCall {
        public StatusCallback(ApiClient googleApiClient) {
            super(googleApiClient);
        }

        @Override
        public final ApiConnectionResult createResult(Status status) {
            return status;
        }
    }

    @Override
    public final Location getLastLocation(ApiClient googleApiClient) {
        LocationClientImpl locationClientImpl = LocationApis.getClient(googleApiClient);
        // Any exception from the registry yields null, so callers cannot tell an error from having
        // no location.
        try {
            return locationClientImpl.listenerManager.getLastLocation();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final StatusCallback removeLocationUpdates(ApiClient googleApiClient, final LocationListenerImpl locationListener) {
        return googleApiClient.execute(new StatusCallback(googleApiClient) {
            @Override
            protected final void doExecute(ApiDefinition.Client client) throws RemoteException {
                LocationClientImpl locationClientImpl = (LocationClientImpl) client;
                // The listener must also be a LocationUpdateListener; any other implementation
                // throws ClassCastException here.
                LocationUpdateListener listener = (LocationUpdateListener) locationListener;
                ListenerRegistry registry = locationClientImpl.listenerManager;
                // The connection check runs before the null-listener test.
                registry.serviceConnector.checkConnected();
                if (listener == null) {
                    throw new NullPointerException(String.valueOf("Invalid null listener"));
                }
                // Removing the entry, releasing the provider client and the remote call all run
                // under the listeners lock, so other changes to the map cannot interleave.
                synchronized (registry.listeners) {
                    ListenerRegistry.ListenerHolder holder = registry.listeners.remove(listener);
                    // release the provider client once no listener is left
                    if (registry.providerClient != null && registry.listeners.isEmpty()) {
                        registry.providerClient.release();
                        registry.providerClient = null;
                    }
                    // A listener that was never registered sends nothing to the service, yet the
                    // call still reports success below.
                    if (holder != null) {
                        // The holder's listener is cleared before the service is told, so the
                        // holder no longer references the caller's listener.
                        holder.listener = null;
                        registry.serviceConnector.getService().removeLocationUpdates(holder);
                    }
                }
                setResult((ApiConnectionResult) Status.Kw);
            }
        });
    }

    @Override
    public final StatusCallback requestLocationUpdates(ApiClient googleApiClient, final LocationRequest locationRequest, final LocationListenerImpl locationListener) {
        return googleApiClient.execute(new StatusCallback(googleApiClient) {
            @Override
            protected final void doExecute(ApiDefinition.Client client) throws RemoteException {
                LocationClientImpl locationClientImpl = (LocationClientImpl) client;
                LocationRequest request = locationRequest;
                LocationUpdateListener listener = (LocationUpdateListener) locationListener;
                // Synchronises on the registry object itself, which LocationClientImpl.disconnect
                // also locks.
                synchronized (locationClientImpl.listenerManager) {
                    ListenerRegistry registry = locationClientImpl.listenerManager;
                    registry.serviceConnector.checkConnected();
                    // The holder for this listener is what the service receives; removal later
                    // finds holders by listener in registry.listeners.
                    ListenerRegistry.ListenerHolder holder = registry.getListenerHolder(listener);
                    registry.serviceConnector.getService().requestLocationUpdates(request, holder);
                }
                setResult((ApiConnectionResult) Status.Kw);
            }
        });
    }
}
