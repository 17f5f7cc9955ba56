package app.core;

import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashConfirmMobileOutput;

/**
 * Service of the confirm step of an installment cash postponement: RequestType.BASE_URL + "postponeinstallmentcashconfirm.json", answered with PostponeInstallmentCashConfirmMobileOutput.
 */
public final class PostponeInstallmentCashConfirmMapping extends ListItemFactory {
    public PostponeInstallmentCashConfirmMapping() {
        super(RequestType.BASE_URL + "postponeinstallmentcashconfirm.json", PostponeInstallmentCashConfirmMobileOutput.class.getName());
    }
}
