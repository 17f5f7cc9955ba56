package com.solrotro.pfm.input.creditapplicationnw;

import java.math.BigDecimal;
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

	public BigDecimal applId;

	public BigDecimal directionNum;

	public String completionRecordOwnerType;

}
