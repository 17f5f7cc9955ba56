package app.core;

import com.solrotro.pfm.output.settings.mtiwarning.MTIConfirmMobileOutput;

/**
 * A change of the investment warnings, checked before its confirm page: RequestType.BASE_URL + "mtiwarningupdateconfirm.json", answered with MTIConfirmMobileOutput.
 */
public final class MTIWarningUpdateConfirmService extends ListItemFactory {
    public MTIWarningUpdateConfirmService() {
        super(RequestType.BASE_URL + "mtiwarningupdateconfirm.json", MTIConfirmMobileOutput.class.getName());
    }
}
