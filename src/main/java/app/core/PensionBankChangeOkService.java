package app.core;

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

/**
 * Service of the pension contract bank change application's approval (empty input):
 * RequestType.BASE_URL + "pensionbankchangeok.json", answered with BaseTransactionOKMobileOutput.
 */
public final class PensionBankChangeOkService extends ListItemFactory {
    public PensionBankChangeOkService() {
        super(RequestType.BASE_URL + "pensionbankchangeok.json", BaseTransactionOKMobileOutput.class.getName());
    }
}
