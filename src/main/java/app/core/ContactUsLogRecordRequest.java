package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Logs which contact channel the customer chose on the get-in-touch page
 * (ContactUsLogRecordMobileInput); the answer is not read.
 */
public final class ContactUsLogRecordRequest extends ListItemFactory {
    public ContactUsLogRecordRequest() {
        super(RequestType.BASE_URL + "contactuslogrecord.json", DummyOutput.class.getName());
    }
}
