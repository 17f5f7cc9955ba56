/*
 * Groups purchasable funds into two lists, each with its own header string, plus a separate
 * tefasMessage; FundSellMobileModelOutput reuses the same element type.
 */
package com.solrotro.pfm.output.investments.fund;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class FundBuyMobileModelOutput extends BaseGsonOutput {
    public List<FundBuyMobileOutput> fundList1;
    public String fundList1Header;
    public List<FundBuyMobileOutput> fundList2;
    public String fundList2Header;
    public String tefasMessage;
}
