package app.core;

import com.solrotro.pfm.output.investments.etimedeposit.pullmoney.EtimeDepositPullMoneyConfirmMobileOutput;

/**
 * e-time deposit pull money confirm: RequestType.BASE_URL + "etimedepositpullmoneyconfirm.json", answered with EtimeDepositPullMoneyConfirmMobileOutput.
 */
public final class PullConfirmParser extends ListItemFactory {
    public PullConfirmParser() {
        super(RequestType.BASE_URL + "etimedepositpullmoneyconfirm.json", EtimeDepositPullMoneyConfirmMobileOutput.class.getName());
    }
}
