package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Sends the customer's MKD choice of a standby credit application, answered with DummyOutput.
 */
public final class StandbyCreditApplyMkdListNwBinding extends ListItemFactory {
    public StandbyCreditApplyMkdListNwBinding() {
        super(RequestType.BASE_URL + "standbycreditapplymkdlistnw.json", DummyOutput.class.getName());
    }
}
