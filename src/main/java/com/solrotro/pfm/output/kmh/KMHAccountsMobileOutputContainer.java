package com.solrotro.pfm.output.kmh;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.kmh.kmhutilization.KMHAccountsListMobileOutput;

import java.math.BigDecimal;
import java.util.List;

/**
 * Groups the data for an accounts overview. It carries counts kept as strings, a total debt with
 * its currency, the account list and the credit application list, plus three boolean switches.
 */
public class KMHAccountsMobileOutputContainer extends BaseGsonOutput {

	public boolean								hasNoAvailableRecord;
	public boolean					hasApplicationsLoans;
	public boolean					hasOverdraftAccounts;
	
	public String								creditAccountsCount;
	public String								productCount;
	public BigDecimal   totalDebt;
	public String    totalDebtCurrency;
	
	public List<OverdraftAndCreditApplicationMobileOutput> creditApplicationList;
	
	public List<KMHAccountsListMobileOutput> kmhAccountList;

	public KMHAccountsMobileOutputContainer() {
	}
}
