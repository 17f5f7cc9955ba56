/*
 * Collects what the fund purchase entry needs: the grouped fund lists, limits, the paying accounts
 * and a process date. It also holds four ComboOutputData option lists, for order type, fund list
 * type, fund type and founder. hasNoAvailableAccount starts false and becomes true only when
 * something sets it.
 */
package com.solrotro.pfm.output.investments.fund;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.LimitMobileOutput;

import java.util.List;

public class FundBuyEntryMobileOutput extends BaseGsonOutput {
    public FundBuyMobileModelOutput fundListContainer;
    public LimitMobileOutput limits;
    public AccountCardMobileContainerOutput accounts;
    public String processDate;
    public boolean hasNoAvailableAccount = false;

    public List<ComboOutputData> orderTypeList;
    public List<ComboOutputData> fundListTypeList;
    public List<ComboOutputData> fundTypeList;
    public List<ComboOutputData> founderList;
}
