package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Credit utilization get, sent from the standby credit application flow (its answer is not read), answered with DummyOutput.
 */
public final class CreditUtilizationGetNwBinding extends ListItemFactory {
    public CreditUtilizationGetNwBinding() {
        super(RequestType.BASE_URL + "creditutilizationgetnw.json", DummyOutput.class.getName());
    }
}
