/*
 * Pairs the ETIME_DEPOSIT_PULL_MONEY_ENTRY request type with
 * EtimeDepositPullMoneyEntryMobileOutput's fully qualified class name through the ListItemFactory
 * constructor.
 */
package app.core;

import com.solrotro.pfm.output.investments.etimedeposit.pullmoney.EtimeDepositPullMoneyEntryMobileOutput;

public final class EtimeDepositPullMoneyEntry extends ListItemFactory {
	public EtimeDepositPullMoneyEntry() {
		super(RequestType.ETIME_DEPOSIT_PULL_MONEY_ENTRY, EtimeDepositPullMoneyEntryMobileOutput.class.getName());
	}
}
