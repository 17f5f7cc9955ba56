package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardApplicationsFullForm3MobileOutput extends BaseGsonOutput {

	public String fullFormHowToType;

	public String ownerShipTypeList;

	public String dateevdeIkameteBaslamaTarihiItemValue;

	public String currentYear;

	public String startYear;

	public String basvurulanKartNo;

	public String basvurulanKartGrup;

	public String getFullFormHowToType() {
		return fullFormHowToType;
	}

	public String getOwnerShipTypeList() {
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
