/*
 * Passes an account statement email input to a receipt display page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.input.accountsandproducts.AccountStatementEmailMobileInput;

public class ReceiptShowPageInitializationParameters extends BaseOutputBean {
	
	public AccountStatementEmailMobileInput input;

}
