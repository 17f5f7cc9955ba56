/*
 * Groups the credit card list and the virtual card list for the dashboard, together with an error
 * flag and exception details for the card view.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.exception.ExceptionInfo;

public class TransCardsListDashboardOutputContainer extends BaseGsonOutput{

	public TransCardMobileModelOutput creditCardsList;
	public TransCardMobileModelOutput virtualCardsList;
	public boolean cardViewHasError;
	public ExceptionInfo cardViewException;
}
