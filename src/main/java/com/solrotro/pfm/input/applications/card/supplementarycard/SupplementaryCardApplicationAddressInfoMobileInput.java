package com.solrotro.pfm.input.applications.card.supplementarycard;

import com.solrotro.android.bean.BaseGsonInput;

public class SupplementaryCardApplicationAddressInfoMobileInput extends BaseGsonInput {

	public String name;

	public String surname;

	public String tcNo;

	public String birthDate;

	public String birthPlace;

	public String gender;

	public String fatherName;

	public String motherName;

	public String identityType;

	public String identityNumber;

	public String identityGivenDate;

	public String identityCity;

	public String relationshipWithSupplementaryCardOwner;

	public String tkNumber;

	public String amexMembershipStartYear;

	public String cardImage;

	public String membershipFeePayment;

}
