package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardTrackingItemMobileOutput extends BaseGsonOutput {

	public String requestKey;

	public String moduleCode;

	public String subModuleCode;

	public String renewalReason;

	public String primaryAddFlag;

	public String cardImageUrl;

	public String cardName;

	public String cardOwner;

	public String checkUpInd;

}
