package com.solrotro.pfm.input.payments.mtv;

import com.solrotro.android.bean.BaseGsonInput;

public class MotorVehicleTaxPaymentInstallmentOnlineInput extends BaseGsonInput {

	public String selectedCard;

	public String selectedTaxItem;

}
