package com.solrotro.pfm.input.accountsandproducts.insurance.travelhealthinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class TravelHealthInsuranceProductSelectionMobileInput extends BaseGsonInput {

	public String startDate;

	public String endDate;

	public String travelPlace;

	public String travelType;

}
