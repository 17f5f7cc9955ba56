package com.solrotro.pfm.output.applications.card;

import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.ArrayList;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardApplicationFullFormShopAndMiles6MobileOutput extends BaseGsonOutput {

	public int fullFormHowToType;

	public ArrayList<ComboOutputData> relationshipList;

	public ArrayList<ComboOutputData> genderList;

	public String endYear;

	public String startYear;

	public ArrayList<ComboOutputData> operatorTypeList;

	public String basvurulanKartNo;

	public String basvurulanKartGrup;

	public int getFullFormHowToType() {
		return fullFormHowToType;
	}

	public ArrayList<ComboOutputData> getRelationshipList() {
		return relationshipList;
	}

	public ArrayList<ComboOutputData> getGenderList() {
		return genderList;
	}

	public String getEndYear() {
		return endYear;
	}

	public String getStartYear() {
		return startYear;
	}

	public ArrayList<ComboOutputData> getOperatorTypeList() {
		return operatorTypeList;
	}

	public String getBasvurulanKartNo() {
		return basvurulanKartNo;
	}

	public String getBasvurulanKartGrup() {
		return basvurulanKartGrup;
	}

}
