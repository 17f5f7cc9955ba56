// Stand-in for the Cells plugin kit's pending activity result (kept under the obfuscated name
// o.getLastWindowInsets), written from its one caller, com.rensatec.androidtoolkit.plugin.activity.result.ResultHandlerActivity: it hands
// the result of the activity that the trampoline launched to the listener that waits for it (none
// when nothing waits).
package o;

import android.content.Intent;

public final class getLastWindowInsets {
    /** Told the result: the returned data, or null when the activity was cancelled. */
    public interface ResultListener {
        void onResult(Intent data);
    }

    public static ResultListener listener;

    private getLastWindowInsets() {
    }

    /** The launched activity was cancelled. */
    public static void RemoteActionCompatParcelizer() {
        if (listener != null) {
            listener.onResult(null);
        }
    }

    /** The launched activity returned data. */
    public static void RemoteActionCompatParcelizer(Intent data) {
        if (listener != null) {
            listener.onResult(data);
        }
    }
}
