package o;

import com.solrotro.android.analytics.model.LogInput;
import com.solrotro.android.utils.GBLogger;

/** The client event log (LogInput: event name and parameters), kept in the app's log. */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    public static void write(LogInput input) {
        GBLogger.log("ClientLog", input.toJson());
    }
}
