package com.solrotro.pfm.input.applications.digibes;

import com.solrotro.android.bean.BaseGsonInput;

public class DigiBesStep3FDDMobileInput extends BaseGsonInput {

}
