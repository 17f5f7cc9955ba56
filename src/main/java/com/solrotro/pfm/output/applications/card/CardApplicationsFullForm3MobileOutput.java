package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.ArrayList;

public class CardApplicationsFullForm3MobileOutput extends BaseGsonOutput {

	public int fullFormHowToType;

	public ArrayList<ComboOutputData> ownerShipTypeList;

	public String dateevdeIkameteBaslamaTarihiItemValue;

	public String currentYear;

	public String startYear;

	public String basvurulanKartNo;

	public String basvurulanKartGrup;

	public int getFullFormHowToType() {
		return fullFormHowToType;
	}

	public ArrayList<ComboOutputData> getOwnerShipTypeList() {
		return ownerShipTypeList;
	}

	public String getDateevdeIkameteBaslamaTarihiItemValue() {
		return dateevdeIkameteBaslamaTarihiItemValue;
	}

	public String getCurrentYear() {
		return currentYear;
	}

	public String getStartYear() {
		return startYear;
	}

	public String getBasvurulanKartNo() {
		return basvurulanKartNo;
	}

	public String getBasvurulanKartGrup() {
		return basvurulanKartGrup;
	}

}
