package app.core;

import com.solrotro.pfm.output.accountbalances.mycards.changepin.CardChangePasswordMobileOutput;

/**
 * The card PIN change page (cs//crds/operations/changepin/entry, CardChangePasswordMobileInput):
 * whether the card's PIN is still under the courier's provision code.
 */
public final class CardChangePasswordEntryBinding extends ListItemFactory {
    public CardChangePasswordEntryBinding() {
        super(RequestType.BASE_URL + "cardchangepasswordentry.json", CardChangePasswordMobileOutput.class.getName());
    }
}
