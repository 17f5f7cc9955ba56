package com.solrotro.pfm.input.applications.card;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.common.PhoneNumInput;

public class CardApplicationFullFormGskIdMobileInput extends BaseGsonInput {

	public String basvurulanKartNo;

	public String basvurulanKartGrup;

	public String gelirSaglayanKisiIleIliski;

	public String textfieldAd;

	public String textfieldSoyad;

	public String cinsiyet;

	public String anneAdi;

	public String babaAdi;

	public String dogumYeri;

	public String datedogumTarihiItemValue;

	public String vatandaslikNumarasi;

	public PhoneNumInput gskEvTelTelno;

	public PhoneNumInput gskIsTelTelno;

	public String cepTelefonuOperatoru;

	public PhoneNumInput cepTelefonuNo;

	public void setBasvurulanKartNo(String p0) {
		this.basvurulanKartNo = p0;
	}

	public void setBasvurulanKartGrup(String p0) {
		this.basvurulanKartGrup = p0;
	}

	public void setGelirSaglayanKisiIleIliski(String p0) {
		this.gelirSaglayanKisiIleIliski = p0;
	}

	public void setTextfieldAd(String p0) {
		this.textfieldAd = p0;
	}

	public void setTextfieldSoyad(String p0) {
		this.textfieldSoyad = p0;
	}

	public void setCinsiyet(String p0) {
		this.cinsiyet = p0;
	}

	public void setAnneAdi(String p0) {
		this.anneAdi = p0;
	}

	public void setBabaAdi(String p0) {
		this.babaAdi = p0;
	}

	public void setDogumYeri(String p0) {
		this.dogumYeri = p0;
	}

	public void setDatedogumTarihiItemValue(String p0) {
		this.datedogumTarihiItemValue = p0;
	}

	public void setVatandaslikNumarasi(String p0) {
		this.vatandaslikNumarasi = p0;
	}

	public void setGskEvTelTelno(PhoneNumInput p0) {
		this.gskEvTelTelno = p0;
	}

	public void setGskIsTelTelno(PhoneNumInput p0) {
		this.gskIsTelTelno = p0;
	}

	public void setCepTelefonuOperatoru(String p0) {
		this.cepTelefonuOperatoru = p0;
	}

	public void setCepTelefonuNo(PhoneNumInput p0) {
		this.cepTelefonuNo = p0;
	}

}
