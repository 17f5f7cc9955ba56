/*
 * Bundles what a cash-flow entry screen starts with: the date options and the initial one, an
 * all-products switch, and the account and cash-flow containers.
 */
package com.solrotro.pfm.output.cashflow;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.dialog.ComboItem;

import java.util.List;

public class CashFlowEntryMobileOutput extends BaseGsonOutput {

    public List<ComboItem> dateOptions;
    public String initialDateOption;
    public boolean isAllProductsOptionEnabled;

    public CashFlowAccountListMobileOutputContainer transAccountsContainer;
    public CashFlowMobileOutputContainer cashFlowContainer;

}
