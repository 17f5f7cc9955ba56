package app.core;

import com.solrotro.pfm.output.accountsandproducts.pension.PensionOperationPromotionMobileOutput;

/**
 * Service of the pension promotion application's entry (empty input): the customer's pension
 * salaries by what may move or be promoted, and the accounts a salary may be paid into:
 * RequestType.BASE_URL + "pensionpromotionentry.json", answered with
 * PensionOperationPromotionMobileOutput.
 */
public final class PensionPromotionEntryService extends ListItemFactory {
    public PensionPromotionEntryService() {
        super(RequestType.BASE_URL + "pensionpromotionentry.json", PensionOperationPromotionMobileOutput.class.getName());
    }
}
