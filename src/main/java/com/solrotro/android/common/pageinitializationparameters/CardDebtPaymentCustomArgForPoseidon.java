/*
 * Holds the package information, the card and the early payment date for a card debt payment page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.accountsandproducts.CardPackageInfoWithTotalDebtMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

public class CardDebtPaymentCustomArgForPoseidon extends NavigationCommonBasePageOutput {

    /**
     * This is the only constructor, so there is no no-argument form. Every caller must pass all
     * three values, though any of them may be null.
     */
    public CardDebtPaymentCustomArgForPoseidon(CardPackageInfoWithTotalDebtMobileOutput packInformation, TransCardMobileOutput card, String earlyPaymentDate) {
        this.packInformation = packInformation;
        this.card = card;
        this.earlyPaymentDate = earlyPaymentDate;
    }

    /**
     * The fields are public and can still be reassigned after construction.
     */
    public CardPackageInfoWithTotalDebtMobileOutput packInformation;

    public TransCardMobileOutput card;

    public String earlyPaymentDate;

}
