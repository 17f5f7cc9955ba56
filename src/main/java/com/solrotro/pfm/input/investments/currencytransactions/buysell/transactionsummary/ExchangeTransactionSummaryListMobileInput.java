package com.solrotro.pfm.input.investments.currencytransactions.buysell.transactionsummary;

import com.solrotro.android.bean.BaseGsonInput;

public class ExchangeTransactionSummaryListMobileInput extends BaseGsonInput {

}
