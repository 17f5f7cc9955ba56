/*
 * Passes a credit account item, its installment payment bean, an overdraft or credit application
 * item, a flexi loan item and an item of the older list type to a credit details page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.credits.CreditAccountsListMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsPaymentNwMobileBean;
import com.solrotro.pfm.output.creditsnw.FlexiLoanListMobileOutput;
import com.solrotro.pfm.output.kmh.OverdraftAndCreditApplicationMobileOutput;

public class CreditAccountDetailsNwMobilePageOutput extends BaseOutputBean {

    public CreditAccountsListNewMobileOutput accountItem;
    public CreditAccountsPaymentNwMobileBean payInstallmentMobileOutput;

    /**
     * A caller may set only some of these fields. The page must check each one for null before
     * using it.
     */
    public OverdraftAndCreditApplicationMobileOutput creditItem;
    public FlexiLoanListMobileOutput flexiItem;

    public CreditAccountsListMobileOutput accountItemOld;
}
