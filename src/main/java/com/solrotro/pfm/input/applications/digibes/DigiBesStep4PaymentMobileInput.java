package com.solrotro.pfm.input.applications.digibes;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.applications.privatepension.container.PrivatePensionApplicationFundContainerMobileInput;
import java.util.List;

public class DigiBesStep4PaymentMobileInput extends BaseGsonInput {

	public List<PrivatePensionApplicationFundContainerMobileInput> chosenFunds;

}
