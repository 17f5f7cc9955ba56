// Stand-in for the Cells framework's event logger (not in the tree): writes each event of the
// reactor, the hub and the web controller, with its details, to the Android log.
package shared;

import android.util.Log;

import com.rensatec.cellscore.logger.LogModule;

import java.util.Arrays;

public final class EventLogger {
    public static final EventLogger INSTANCE = new EventLogger();

    private EventLogger() {
    }

    public void log(LogModule module, String event, EventEntry... entries) {
        Log.d("Cells." + module, event + " " + Arrays.toString(entries));
    }
}
