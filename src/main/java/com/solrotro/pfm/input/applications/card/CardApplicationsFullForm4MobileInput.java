package com.solrotro.pfm.input.applications.card;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class CardApplicationsFullForm4MobileInput extends BaseGsonInput {

	public String basvurulanKartGrup;

	public String basvurulanKartNo;

	public BigDecimal textfieldAylikGelir;

	public String ikametEdilenEvMulkiyetDurumu;

	public String dateevdeIkameteBaslamaTarihiItemValue;

	public void setBasvurulanKartGrup(String p0) {
		this.basvurulanKartGrup = p0;
	}

	public void setBasvurulanKartNo(String p0) {
		this.basvurulanKartNo = p0;
	}

	public void setTextfieldAylikGelir(BigDecimal p0) {
		this.textfieldAylikGelir = p0;
	}

	public void setIkametEdilenEvMulkiyetDurumu(String p0) {
		this.ikametEdilenEvMulkiyetDurumu = p0;
	}

	public void setDateevdeIkameteBaslamaTarihiItemValue(String p0) {
		this.dateevdeIkameteBaslamaTarihiItemValue = p0;
	}

}
