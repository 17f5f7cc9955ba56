package com.solrotro.pfm.input.payments.topup;

import com.solrotro.android.bean.BaseGsonInput;

public class DecreasingAndRecurringTopUpHistoryEntryMobileInput extends BaseGsonInput {

}
