package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Records that the customer chose to fill in the FATCA declaration from the login popup.
 */
public final class FatcaPopupUpdateByDeclareBinding extends ListItemFactory {
    public FatcaPopupUpdateByDeclareBinding() {
        super(RequestType.BASE_URL + "login/fatcapopupupdatebydeclare.json", DummyOutput.class.getName());
    }
}
