package app.core;

import com.solrotro.pfm.output.investments.etimedeposit.investmoney.EtimeDepositInvestMoneyOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.ETIME_DEPOSIT_INVEST_MONEY_OK, answered with EtimeDepositInvestMoneyOkMobileOutput.
 */
public final class EtimeDepositInvestMoneyOkEntry extends ListItemFactory {
    public EtimeDepositInvestMoneyOkEntry() {
        super(RequestType.ETIME_DEPOSIT_INVEST_MONEY_OK, EtimeDepositInvestMoneyOkMobileOutput.class.getName());
    }
}
