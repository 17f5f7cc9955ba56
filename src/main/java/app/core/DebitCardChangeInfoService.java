package app.core;

import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardPersonalInfoMobileUpdateMobileOutput;

/**
 * Opens or closes a debit card's online shopping (DebitCardChangeInfoOkMobileInput), answered
 * with DebitCardPersonalInfoMobileUpdateMobileOutput (the usage flag now in force).
 */
public final class DebitCardChangeInfoService extends ListItemFactory {
    public DebitCardChangeInfoService() {
        super(RequestType.BASE_URL + "debitcardchangeinfook.json", DebitCardPersonalInfoMobileUpdateMobileOutput.class.getName());
    }
}
