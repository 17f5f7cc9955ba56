package com.solrotro.pfm.input.applications.card;

import com.solrotro.android.bean.BaseGsonInput;

public class CardApplicationsFullForm3MobileInput extends BaseGsonInput {

	public String basvurulanKartGrup;

	public String basvurulanKartNo;

	public String ogrenimDurumu;

	public String meslek;

	public String university;

	public String universityClass;

	public String sirketVergiNumarasi;

	public String sirketVergiDairesi;

	public String unvan;

	public String textfieldIsyeriAdi;

	public String dateiseBaslamaTarihiItemValue;

	public String isyeriFaaliyetAlani;

	public String sosyalGuvenlikKurumu;

	public void setBasvurulanKartGrup(String p0) {
		this.basvurulanKartGrup = p0;
	}

	public void setBasvurulanKartNo(String p0) {
		this.basvurulanKartNo = p0;
	}

	public void setOgrenimDurumu(String p0) {
		this.ogrenimDurumu = p0;
	}

	public void setMeslek(String p0) {
		this.meslek = p0;
	}

	public void setUniversity(String p0) {
		this.university = p0;
	}

	public void setUniversityClass(String p0) {
		this.universityClass = p0;
	}

	public void setSirketVergiNumarasi(String p0) {
		this.sirketVergiNumarasi = p0;
	}

	public void setSirketVergiDairesi(String p0) {
		this.sirketVergiDairesi = p0;
	}

	public void setUnvan(String p0) {
		this.unvan = p0;
	}

	public void setTextfieldIsyeriAdi(String p0) {
		this.textfieldIsyeriAdi = p0;
	}

	public void setDateiseBaslamaTarihiItemValue(String p0) {
		this.dateiseBaslamaTarihiItemValue = p0;
	}

	public void setIsyeriFaaliyetAlani(String p0) {
		this.isyeriFaaliyetAlani = p0;
	}

	public void setSosyalGuvenlikKurumu(String p0) {
		this.sosyalGuvenlikKurumu = p0;
	}

}
