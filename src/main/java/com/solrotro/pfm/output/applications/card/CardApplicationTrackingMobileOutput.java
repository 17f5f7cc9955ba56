package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardApplicationTrackingMobileOutput extends BaseGsonOutput {

	public String lastTransDate;

	public String formType;

	public String formNo;

	public String nameSurname;

	public String explanationText;

}
