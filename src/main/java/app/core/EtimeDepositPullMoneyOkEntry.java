/*
 * Pairs the ETIME_DEPOSIT_PULL_MONEY_OK request type with EtimeDepositPullMoneyOkMobileOutput's
 * fully qualified class name through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.investments.etimedeposit.pullmoney.EtimeDepositPullMoneyOkMobileOutput;

public final class EtimeDepositPullMoneyOkEntry extends ListItemFactory {
	public EtimeDepositPullMoneyOkEntry() {
		super(RequestType.ETIME_DEPOSIT_PULL_MONEY_OK, EtimeDepositPullMoneyOkMobileOutput.class.getName());
	}
}
