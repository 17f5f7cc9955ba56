package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Sends the customer's answer to the NBSM question of a standby credit application, answered with DummyOutput.
 */
public final class StandbyCreditApplyNbsm3NwBinding extends ListItemFactory {
    public StandbyCreditApplyNbsm3NwBinding() {
        super(RequestType.BASE_URL + "standbycreditapplynbsm3nw.json", DummyOutput.class.getName());
    }
}
