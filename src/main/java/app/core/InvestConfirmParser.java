package app.core;

import com.solrotro.pfm.output.investments.etimedeposit.investmoney.EtimeDepositInvestMoneyConfirmMobileOutput;

/**
 * e-time deposit invest money confirm: RequestType.BASE_URL + "etimedepositinvestmoneyconfirm.json", answered with EtimeDepositInvestMoneyConfirmMobileOutput.
 */
public final class InvestConfirmParser extends ListItemFactory {
    public InvestConfirmParser() {
        super(RequestType.BASE_URL + "etimedepositinvestmoneyconfirm.json", EtimeDepositInvestMoneyConfirmMobileOutput.class.getName());
    }
}
