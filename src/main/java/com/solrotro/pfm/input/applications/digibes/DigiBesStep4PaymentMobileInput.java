package com.solrotro.pfm.input.applications.digibes;

import com.solrotro.android.bean.BaseGsonInput;

public class DigiBesStep4PaymentMobileInput extends BaseGsonInput {

}
