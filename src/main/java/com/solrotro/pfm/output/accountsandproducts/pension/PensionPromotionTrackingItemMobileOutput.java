package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PensionPromotionTrackingItemMobileOutput extends BaseGsonOutput {

	public String firmNameText;

	public String employeeId;

	public String paymentStatusCode;

	public String cancelAppDate;

	public String promotionDateFormatted;

	public String promotionPSt;

	public String promotionAmount;

	public String promotionCurr;

	public String commitmentStrtFormatted;

	public String commitmentEndFormatted;

}
