package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

/**
 * Service of the installment tab of the standby credit application (StandbyCreditApplyWithInstallmentNwMobileInput): RequestType.BASE_URL + "standbycreditapplywithinstallment.json", answered with StandbyCreditApply1NwMobileOutput.
 */
public final class StandbyCreditApplyWithInstallmentMapping extends ListItemFactory {
    public StandbyCreditApplyWithInstallmentMapping() {
        super(RequestType.BASE_URL + "standbycreditapplywithinstallment.json", StandbyCreditApply1NwMobileOutput.class.getName());
    }
}
