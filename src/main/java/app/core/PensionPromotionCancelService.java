package app.core;

import com.solrotro.mobilebanking.pension.data.output.PensionPromotionCancelMobileOutput;

/**
 * Service of the pension promotions the customer may cancel (empty input): the cancelable
 * promotions and the accounts to repay from: RequestType.BASE_URL + "pensionpromotioncancel.json",
 * answered with PensionPromotionCancelMobileOutput.
 */
public final class PensionPromotionCancelService extends ListItemFactory {
    public PensionPromotionCancelService() {
        super(RequestType.BASE_URL + "pensionpromotioncancel.json", PensionPromotionCancelMobileOutput.class.getName());
    }
}
