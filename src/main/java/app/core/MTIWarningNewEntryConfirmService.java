package app.core;

import com.solrotro.pfm.output.settings.mtiwarning.MTIConfirmMobileOutput;

/**
 * The investment warnings' first entry (the chosen transfer types, channels and amount), checked before its confirm page: RequestType.BASE_URL + "mtiwarningnewentryconfirm.json", answered with MTIConfirmMobileOutput.
 */
public final class MTIWarningNewEntryConfirmService extends ListItemFactory {
    public MTIWarningNewEntryConfirmService() {
        super(RequestType.BASE_URL + "mtiwarningnewentryconfirm.json", MTIConfirmMobileOutput.class.getName());
    }
}
