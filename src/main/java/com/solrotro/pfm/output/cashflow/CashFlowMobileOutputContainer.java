/*
 * Gathers a cash-flow result: upcoming and past item lists, per-currency income and outcome
 * totals, date options, balance figures, a card-view error, and paging data in hasMore and
 * nextOffset.
 */
package com.solrotro.pfm.output.cashflow;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.exception.ExceptionInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CashFlowMobileOutputContainer extends BaseGsonOutput {
    /**
     * The list fields start as empty lists, so callers can iterate them before anything is filled.
     */
    public List<CashFlowMobileOutput> items = new ArrayList<>();
    public List<CashFlowMobileOutput> pastTransactionsItems = new ArrayList<>();
    public List<CashFlowMobileIncomeOutcomeInfo> incomeOutcomeInfo = new ArrayList<>();
    public boolean executeBalance = false;
    public List<ComboOutputData> dateOptions = new ArrayList<>();
    public ExceptionInfo cardViewException;
    public boolean cardViewHasError;
    public String executedCurrency;
    public BigDecimal executedBalance;
    public BigDecimal totalBalance;
    public boolean hasMore;
    public boolean showDetailTable;
    public int nextOffset;


    /**
     * Replaces the list reference rather than copying its elements, so later changes to the passed
     * list show here.
     */
    public void setIncomeOutcomeInfo(List<CashFlowMobileIncomeOutcomeInfo> incomeOutcomeInfo) {
        this.incomeOutcomeInfo = incomeOutcomeInfo;
    }

}
