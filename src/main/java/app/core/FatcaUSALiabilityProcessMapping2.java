package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Sends the FATCA US tax-liability answer of the abandon-US-citizenship page; the answer is not read.
 */
public final class FatcaUSALiabilityProcessMapping2 extends ListItemFactory {
    public FatcaUSALiabilityProcessMapping2() {
        super(RequestType.BASE_URL + "login/fatcausaliabilityprocessabandon.json", DummyOutput.class.getName());
    }
}
