package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardApplicationUpdateDeliveryAddressCustomArgs extends BaseGsonOutput {

	public String updateHomeAddress;

	public String updateBranchAddress;

	public String deliveryAddress;

	public String barcodeId;

	public String queryNum;

}
