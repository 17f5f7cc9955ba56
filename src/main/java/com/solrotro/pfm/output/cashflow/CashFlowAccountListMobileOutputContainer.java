/*
 * Wraps one page of cash-flow accounts with a session key, the current offset and whether more
 * pages follow.
 */
package com.solrotro.pfm.output.cashflow;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class CashFlowAccountListMobileOutputContainer extends BaseGsonOutput {
    public String sessionKey;
    public String currentOffset;
    public boolean hasMore = false;
    public List<CashFlowAccountListMobileOutput> transAccounts;

}
