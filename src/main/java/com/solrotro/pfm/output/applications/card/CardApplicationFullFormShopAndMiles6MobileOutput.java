package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardApplicationFullFormShopAndMiles6MobileOutput extends BaseGsonOutput {

	public int fullFormHowToType;

	public String relationshipList;

	public String genderList;

	public String endYear;

	public String startYear;

	public String operatorTypeList;

	public String basvurulanKartNo;

	public String basvurulanKartGrup;

	public int getFullFormHowToType() {
		return fullFormHowToType;
	}

	public String getRelationshipList() {
		return relationshipList;
	}

	public String getGenderList() {
		return genderList;
	}

	public String getEndYear() {
		return endYear;
	}

	public String getStartYear() {
		return startYear;
	}

	public String getOperatorTypeList() {
		return operatorTypeList;
	}

	public String getBasvurulanKartNo() {
		return basvurulanKartNo;
	}

	public String getBasvurulanKartGrup() {
		return basvurulanKartGrup;
	}

}
