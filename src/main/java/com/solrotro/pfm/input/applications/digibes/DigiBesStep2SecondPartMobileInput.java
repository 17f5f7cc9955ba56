package com.solrotro.pfm.input.applications.digibes;

import com.solrotro.android.bean.BaseGsonInput;

public class DigiBesStep2SecondPartMobileInput extends BaseGsonInput {

}
