package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditApply3NwMobileInput extends BaseGsonInput {

	public String mobilePhone;

	public String homeAddress;

	public String homeAddressOwnerShip;

	public String workAddress;

	public String workAddressOwnerShip;

	public String socialSecurity;

	public String title;

	public String activitySubject;

	public String educationStatus;

	public String sector;

	public String subSector;

	public String establishmentDate;

	public String taxOffice;

	public String applId;

	public String directionNum;

	public String completionRecordOwnerType;

}
