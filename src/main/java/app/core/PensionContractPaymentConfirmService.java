package app.core;

import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractPaymentConfirmMobileOutput;

/**
 * Service of the pension contract payment's confirm (PensionContractPaymentConfirmInput: the
 * account or card, the amount and the paid debts or contribution type):
 * RequestType.BASE_URL + "pensioncontractpaymentconfirm.json", answered with
 * PensionContractPaymentConfirmMobileOutput.
 */
public final class PensionContractPaymentConfirmService extends ListItemFactory {
    public PensionContractPaymentConfirmService() {
        super(RequestType.BASE_URL + "pensioncontractpaymentconfirm.json", PensionContractPaymentConfirmMobileOutput.class.getName());
    }
}
