/*
 * Holds the personal details step of an application. It carries the current answers as strings,
 * the choice lists for those answers, home and work address lists, and show flags for the fields.
 * Most answer fields pair with a show flag of the same stem, for example homeAddress with
 * showHomeAddress or taxOffice with showTaxOffice. processDate has no such flag, and
 * showMobilePhone has no answer string, using customerMobilePhones instead.
 */
package com.solrotro.pfm.output.kmh;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;

import java.util.List;

public class KmhApplicationPersonalInfoMobileOutput extends BaseGsonOutput {

	public KmhApplicationPersonalInfoMobileOutput() {
	}
	
	public String processDate;
	public String establishDate;
	public String taxOffice;
	public String homeAddress;
	public String homeAddressOwnership;
	public String educationalStatus;
	public String subjectOfActivity;
	public String socialSecurityInstitution;
	public String subSector;
	public String sector;
	public String occupation;
	public String subSectorAndOccupation;
	public String workAddress;
	public String jobPositionTitle;
	public String workAddressOwnership;
	
	/**
	 * These texts go with the applOffer and applRefused flags below, which the screen reads to
	 * decide whether to use them.
	 */
	public String refusedOfferMessage;
	public String popupMessage;
	
	/**
	 * Offer, refusal and incompatibility are three separate booleans, and nothing here stops more
	 * than one from being true at the same time.
	 */
	public boolean applOffer;
	public boolean applRefused;
	public boolean applIncompatible;
	public boolean commercialCustomer;
	public boolean kmhSmeCustomer;
	public boolean limitIncrease;
	public boolean showMannerOfWorkAndEducationalDetailsFieldSet;
	public boolean showEstablishDate;
	public boolean showTaxOffice;
	
	public List<CustomerAddressMobileOutput> customerHomeAddressListOutputs;
	
	public List<CustomerAddressMobileOutput> customerWorkAddressListOutputs;
	
	public List<ComboOutputData> customerHomeAddressPropertyList;
	
	public List<ComboOutputData> customerWorkAddressPropertyList;
	/** The firms the customer works for (the main firm page's choices). */
	public List<ComboOutputData> mainFirmList;
	
	public List<ComboOutputData> customerMobilePhones;
	
	public List<ComboOutputData> educationList;
	
	public List<ComboOutputData> socialSecurityList;
	
	public List<ComboOutputData> sectorList;
	
	public List<ComboOutputData> subSectorList;

	public List<ComboOutputData> workplaceTitleList;
	
	public boolean txtChangeRequired;
	
	/**
	 * These two switches cover whole groups of fields, while the flags below each cover a single
	 * field.
	 */
	public boolean showAddressFieldSet;
	public boolean showPhoneFieldSet;

	public boolean showHomeAddress;
	public boolean showHomeAddressOwnership;
	public boolean showEducationalStatus;
	public boolean showSocialSecurityInstitution;
	public boolean showSubSector;
	public boolean showSector;
	public boolean showOccupation;
	public boolean showSubsectorAndOccupation;
	public boolean showWorkAddress;
	public boolean showJobPositionTitle;
	public boolean showWorkAddressOwnership;
	public boolean showMobilePhone;
	public boolean showSubjectOfActivity;
	
	public List<ComboOutputData> occupationList;
	
	public List<ComboOutputData> subsectorAndOccupationList;
	
	/**
	 * These three flags sit beside subsectorAndOccupationList, subSectorList and occupationList,
	 * and they are set separately from those lists.
	 */
	public boolean subsectorAndOccupationExist;
	
	public boolean subsectorExist;
	
	public boolean occupationExist;
	
	public List<ComboOutputData> operationSubjectList;
	
}
