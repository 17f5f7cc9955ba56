package com.solrotro.pfm.input.investments.currencytransactions.buysell.activities;

import com.solrotro.android.bean.BaseGsonInput;

public class ExchangeBuySellActivitiesEntryFromSummaryMobileInput extends BaseGsonInput {

}
