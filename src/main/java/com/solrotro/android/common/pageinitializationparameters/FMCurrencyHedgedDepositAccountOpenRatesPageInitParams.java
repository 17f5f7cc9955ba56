package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.input.accountsandproducts.MultipleAccountAmountSelectionInput;

import java.math.BigDecimal;
import java.util.List;

public class FMCurrencyHedgedDepositAccountOpenRatesPageInitParams extends NavigationCommonBasePageOutput {

    public BigDecimal leftAmount;

    public BigDecimal rightAmount;

    public String selectedAccountCurrency;

    public List<MultipleAccountAmountSelectionInput> selectedAccountsAmounts;

    public FMCurrencyHedgedDepositAccountOpenRatesPageInitParams() {
    }

    public FMCurrencyHedgedDepositAccountOpenRatesPageInitParams(BigDecimal leftAmount, BigDecimal rightAmount,
            List<MultipleAccountAmountSelectionInput> selectedAccountsAmounts) {
        this.leftAmount = leftAmount;
        this.rightAmount = rightAmount;
        this.selectedAccountsAmounts = selectedAccountsAmounts;
    }

    public void setSelectedAccountCurrency(String selectedAccountCurrency) {
        this.selectedAccountCurrency = selectedAccountCurrency;
    }

}
