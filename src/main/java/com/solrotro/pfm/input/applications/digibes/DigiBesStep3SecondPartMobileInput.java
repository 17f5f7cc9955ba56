package com.solrotro.pfm.input.applications.digibes;

import com.solrotro.android.bean.BaseGsonInput;

public class DigiBesStep3SecondPartMobileInput extends BaseGsonInput {

	public String fonDistributionType;

	public String riskGrubuType;

}
