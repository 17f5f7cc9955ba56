package app.core;

import com.solrotro.pfm.output.accountsandproducts.pension.PensionOperationPromotionMobileOutput;

/**
 * Service of the pension bank change application's entry (empty input): the customer's pension
 * salaries by what may move or be promoted, and the accounts a salary may be paid into:
 * RequestType.BASE_URL + "pensionbankchangeentry.json", answered with
 * PensionOperationPromotionMobileOutput.
 */
public final class PensionBankChangeEntryService extends ListItemFactory {
    public PensionBankChangeEntryService() {
        super(RequestType.BASE_URL + "pensionbankchangeentry.json", PensionOperationPromotionMobileOutput.class.getName());
    }
}
