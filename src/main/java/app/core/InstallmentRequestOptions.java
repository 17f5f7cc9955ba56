package app.core;

import com.solrotro.pfm.output.payments.mtv.PaymentViaCardInstallmentNumMobileOutput;

/**
 * The service request that answers with PaymentViaCardInstallmentNumMobileOutput (PaymentViaCardInstallmentNum).
 */
public final class InstallmentRequestOptions extends ListItemFactory {
    public InstallmentRequestOptions() {
        super(RequestType.BASE_URL + "paymentviacardinstallmentnum.json", PaymentViaCardInstallmentNumMobileOutput.class.getName());
    }
}
