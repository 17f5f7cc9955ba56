/*
 * Start values for a check list page: the total's currency, the check type, an untyped input
 * object and an optional operation type.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;

public class MyCheckListPageOutput extends NavigationCommonBasePageOutput{
	
	public String currencyForTotal;
	
	public String checkType;
	
	public Object checkInput;
 
	public  CustomDetailActivity.OperationType operationType = null;

}
