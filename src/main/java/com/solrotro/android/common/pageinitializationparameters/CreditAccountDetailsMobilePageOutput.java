/*
 * Passes one credit account list item and its installment payment bean to a credit account details
 * page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.credits.CreditAccountsListMobileOutput;
import com.solrotro.pfm.output.credits.CreditAccountsPaymentMobileBean;

public class CreditAccountDetailsMobilePageOutput extends BaseOutputBean {

    /**
     * Both fields are public and null until a caller sets them.
     */
    public CreditAccountsListMobileOutput creditAccountItem;

    public CreditAccountsPaymentMobileBean payInstallmentMobileOutput;
}
