package app.core;

import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractContrChangeConfirmMobileOutput;

/**
 * Service of the pension contract's contribution change confirm (PensionContractContrChangeConfirmInput: the new amount, currency and payment period):
 * RequestType.BASE_URL + "pensioncontractcontrchangeconfirm.json", answered with PensionContractContrChangeConfirmMobileOutput.
 */
public final class PensionContrChangeConfirmService extends ListItemFactory {
    public PensionContrChangeConfirmService() {
        super(RequestType.BASE_URL + "pensioncontractcontrchangeconfirm.json", PensionContractContrChangeConfirmMobileOutput.class.getName());
    }
}
