package com.solrotro.pfm.input.applications.privatepension;

import java.util.List;
import com.solrotro.android.bean.BaseGsonInput;

public class PrivatePensionApplicationrRiskSurveyOkMobileInput extends BaseGsonInput {

	public List<String> answers;

}
