/*
 * Holds one account of a cash-flow account picker: identifiers, branch, name, balances, currency,
 * IBAN, nickname and a selected flag.
 */
package com.solrotro.pfm.output.cashflow;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CashFlowAccountListMobileOutput extends BaseGsonOutput {

    public BigDecimal accountNum;
    public BigDecimal branchNum;
    public String branchType;
    public String accountName;
    public BigDecimal availableBalance;
    public BigDecimal balance;
    public String currency;
    public String iban;
    public String nick;
    public boolean selected;
    public String branchName;

    /**
     * Nested accounts of the same type; unlike the other fields it has package access, and it
     * starts empty rather than null.
     */
    List<CashFlowAccountListMobileOutput> accountList = new ArrayList<CashFlowAccountListMobileOutput>();

}
