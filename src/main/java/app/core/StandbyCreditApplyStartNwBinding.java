package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Starts the status inquiry of a standby credit application (polled with StandbyCreditApplyStatusNwBinding), answered with DummyOutput.
 */
public final class StandbyCreditApplyStartNwBinding extends ListItemFactory {
    public StandbyCreditApplyStartNwBinding() {
        super(RequestType.BASE_URL + "standbycreditapplystartnw.json", DummyOutput.class.getName());
    }
}
