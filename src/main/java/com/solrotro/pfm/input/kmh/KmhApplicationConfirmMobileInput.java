package com.solrotro.pfm.input.kmh;

import com.solrotro.android.bean.BaseGsonInput;

public class KmhApplicationConfirmMobileInput extends BaseGsonInput {

	public String sector;

	public String mobilePhone;

	public String homeAddress;

	public String homeAddressProperty;

	public String workAddress;

	public String workAddressProperty;

	public String socialSecurity;

	public String workplaceTitle;

	public String operationSubject;

	public String education;

	public String subSectorAndOccupation;

	public String establishDate;

	public String taxFirm;

}
