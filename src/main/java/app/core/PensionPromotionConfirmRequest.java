package app.core;

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

/**
 * Service of the pension promotion application's approval (empty input):
 * RequestType.BASE_URL + "pensionpromotionok.json", answered with BaseTransactionOKMobileOutput.
 */
public final class PensionPromotionConfirmRequest extends ListItemFactory {
    public PensionPromotionConfirmRequest() {
        super(RequestType.BASE_URL + "pensionpromotionok.json", BaseTransactionOKMobileOutput.class.getName());
    }
}
