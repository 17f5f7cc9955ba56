/*
 * Carries a KMH account list item, an installment payment bean and a credit application item to
 * the account details page in one bean. Any of the three left unset stays null.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.credits.CreditAccountsPaymentMobileBean;
import com.solrotro.pfm.output.kmh.OverdraftAndCreditApplicationMobileOutput;
import com.solrotro.pfm.output.kmh.kmhutilization.KMHAccountsListMobileOutput;

public class KmhAccountDetailsMobilePageOutput extends BaseOutputBean
{
	public KMHAccountsListMobileOutput kmhAccountItem;
	public CreditAccountsPaymentMobileBean payInstallmentMobileOutput;
	public OverdraftAndCreditApplicationMobileOutput creditItem;
}
