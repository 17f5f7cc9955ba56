package app.core;

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

/**
 * Service of the pension promotion cancel's approval (empty input):
 * RequestType.BASE_URL + "pensionpromotioncancelok.json", answered with BaseTransactionOKMobileOutput.
 */
public final class PensionPromotionCancelOkService extends ListItemFactory {
    public PensionPromotionCancelOkService() {
        super(RequestType.BASE_URL + "pensionpromotioncancelok.json", BaseTransactionOKMobileOutput.class.getName());
    }
}
