// Stand-in for the Nuance Nina SDK's ConnectionListener, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

import com.nuance.nina.mmf.listeners.ConnectError;
import com.nuance.nina.mmf.listeners.ConnectionLost;
import com.nuance.nina.mmf.listeners.DisconnectError;

/**
 * Told when the session opens, fails, drops or closes.
 */
public interface ConnectionListener {

    void onConnect(ConnectEvent connectEvent);

    void onConnectError(ConnectError connectError);

    void onConnectionLost(ConnectionLost connectionLost);

    void onDisconnect(DisconnectEvent disconnectEvent);

    void onDisconnectError(DisconnectError disconnectError);
}
