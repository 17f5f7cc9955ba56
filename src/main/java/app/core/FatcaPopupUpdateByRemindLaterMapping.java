package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Records that the customer postponed the FATCA declaration from the login popup.
 */
public final class FatcaPopupUpdateByRemindLaterMapping extends ListItemFactory {
    public FatcaPopupUpdateByRemindLaterMapping() {
        super(RequestType.BASE_URL + "login/fatcapopupupdatebyremindlater.json", DummyOutput.class.getName());
    }
}
