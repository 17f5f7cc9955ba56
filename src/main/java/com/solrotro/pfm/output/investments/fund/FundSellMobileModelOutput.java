/*
 * Lists sellable funds using the buy row type FundBuyMobileOutput, along with a hasTefasFund flag
 * and a tefasMessage.
 */
package com.solrotro.pfm.output.investments.fund;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class FundSellMobileModelOutput extends BaseGsonOutput {
    public List<FundBuyMobileOutput> fundList1;
    public boolean hasTefasFund;
    public String tefasMessage;
}
