package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;

import java.math.BigDecimal;
import java.util.List;

/**
 * Each show flag is a separate primitive that defaults to false. The matching value and list
 * fields are not cleared when a flag is false.
 */
public class StandbyCreditApply2NwMobileOutput extends BaseGsonOutput {
	/** The help text of the social security (work type) choice. */
	public String zbdWorktypeSgkHelpMessage;

	public BigDecimal directionNum;
	public BigDecimal applId;
	public String sector;
	public String title;
	public String directionTxt;
	public String reasonTxt;
	public String mobilePhone;
	public String homeAddress;
	public String homeAddressOwnerShip;
	public String workAddress;
	public String workAddressOwnerShip;
	public String educationStatus;
	public String establishmentDate;
	public String processDate;
	public String socialSecurity;
	public String taxOffice;
	public String subSector;
	public String activitySubject;
	public boolean corporatedDirection;
	public boolean showTaxOffice;
	public boolean showEstablishDate;
	public boolean showSector;
	public boolean showSubsectorAndOccupation;
	public boolean showSubjectOfActivity;
	public boolean showJobPositionTitle;
	public boolean showMobilePhone;
	public boolean showHomeAddress;
	public boolean showHomeAddressOwnership;
	public boolean showWorkAddress;
	public boolean showWorkAddressOwnership;
	public boolean showSocialSecurityInstitution;
	public boolean refused;
	public boolean smeCustomer;
	public boolean showEducationalStatus;
	public boolean calculatorDirection;
	public boolean subsectorAndOccupationExist;

	/**
	 * All option lists start null, and an absent list stays null rather than empty, so check for
	 * both.
	 */
	public List<ComboOutputData> sectorList;
	public List<ComboOutputData> workplaceTitleList;
	public List<ComboOutputData> educationList;
	public List<ComboOutputData> operationSubjectList;
	public List<ComboOutputData> socialSecurityList;
	public List<ComboOutputData> subsectorAndOccupationList;
	public List<ComboOutputData> customerHomeAddressPropertyList;
	public List<ComboOutputData> customerWorkAddressPropertyList;
	public List<ComboOutputData> customerMobilePhones;
	/**
	 * The address lists hold CustomerAddressMobileOutput entries, unlike the ComboOutputData
	 * option lists above.
	 */
	public List<CustomerAddressMobileOutput> customerHomeAddressListOutputs;
	public List<CustomerAddressMobileOutput> customerWorkAddressListOutputs;
	public boolean flowParams;
	public String completionRecordOwnerType;

}
