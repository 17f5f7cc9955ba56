package com.solrotro.pfm.input.investments.currencytransactions.alarm;

import com.solrotro.android.bean.BaseGsonInput;

public class CurrencyAlarmUpdateConfirmMobileInput extends BaseGsonInput {

}
