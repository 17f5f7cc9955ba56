package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Logs a connected video call (VideoCallLogRecordMobileInput: full support or the customer
 * relations manager); the answer is not read.
 */
public final class DummyBinding extends ListItemFactory {
    public DummyBinding() {
        super(RequestType.BASE_URL + "videocalllogrecord.json", DummyOutput.class.getName());
    }
}
