package app.core;

import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractPaymentInstrChangeConfirmMobileOutput;

/**
 * Service of the pension contract's payment instrument change confirm (PensionContractPaymentInstrChangeConfirmInput: the account or credit card to pay from):
 * RequestType.BASE_URL + "pensioncontractpaymentinstrchangeconfirm.json", answered with PensionContractPaymentInstrChangeConfirmMobileOutput.
 */
public final class PensionPaymentInstrChangeConfirmService extends ListItemFactory {
    public PensionPaymentInstrChangeConfirmService() {
        super(RequestType.BASE_URL + "pensioncontractpaymentinstrchangeconfirm.json", PensionContractPaymentInstrChangeConfirmMobileOutput.class.getName());
    }
}
