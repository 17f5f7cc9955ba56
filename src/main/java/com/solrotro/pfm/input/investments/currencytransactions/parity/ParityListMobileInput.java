package com.solrotro.pfm.input.investments.currencytransactions.parity;

import com.solrotro.android.bean.BaseGsonInput;

public class ParityListMobileInput extends BaseGsonInput {

}
