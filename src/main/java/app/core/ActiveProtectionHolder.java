/*
 * Keeps a static link between the engine's broadcast receiver and the active protection service.
 * registerService adds a service as a listener and registers it. replaceService swaps the
 * listeners and stores the new service as the single receiver that notifyStart and notifyStop
 * forward to.
 */
package app.core;

import android.content.Context;

import com.obdator.engine.ActiveProtectionService;
import com.obdator.engine.common.EngineReceiver;

public final class ActiveProtectionHolder {
    private static ReceiverListener receiver = null;

    public interface ReceiverListener extends EngineReceiver.Listener {
        void onEvent(Context context);
    }

    public static void registerService(ActiveProtectionService service) {
        EngineReceiver.addListener(service);
        EngineReceiver.register(service);
    }

    public static void replaceService(ActiveProtectionService previous, ActiveProtectionService replacement) {
        EngineReceiver.removeListener(previous);
        EngineReceiver.addListener(replacement);
        receiver = replacement;
    }

    /**
     * Forwards to the stored receiver. Until replaceService has run the field is null, and the
     * resulting exception is swallowed, like any exception thrown by onEvent.
     */
    public static void notifyStart(Context context) {
        try {
            receiver.onEvent(context);
        } catch (Exception e) {
        }
    }

    public static void notifyStop(Context context) {
        try {
            receiver.onEvent(context);
        } catch (Exception e) {
        }
    }
}
