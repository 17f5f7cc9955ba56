package app.core;

import com.solrotro.pfm.output.accountbalances.mycards.changepin.CardChangePasswordMobileOutput;

/**
 * Card PIN change ok page: RequestType.CARD_CHANGE_PASSWORD_ALT, answered with
 * CardChangePasswordMobileOutput.
 */
public final class CardChangePasswordAltBinding extends ListItemFactory {
    public CardChangePasswordAltBinding() {
        super(RequestType.CARD_CHANGE_PASSWORD_ALT, CardChangePasswordMobileOutput.class.getName());
    }
}
