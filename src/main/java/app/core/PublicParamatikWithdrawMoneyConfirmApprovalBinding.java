package app.core;

import com.solrotro.pfm.output.paramatik.PublicParamatikWithdrawMoneyConfirmOutput;

/**
 * Service of the withdrawal confirm again once the customer accepted the server's question (public page): RequestType.BASE_URL + "publicparamatikwithdrawmoneyconfirmapproval.json", answered with PublicParamatikWithdrawMoneyConfirmOutput.
 */
public final class PublicParamatikWithdrawMoneyConfirmApprovalBinding extends ListItemFactory {
    public PublicParamatikWithdrawMoneyConfirmApprovalBinding() {
        super(RequestType.BASE_URL + "publicparamatikwithdrawmoneyconfirmapproval.json", PublicParamatikWithdrawMoneyConfirmOutput.class.getName());
    }
}
