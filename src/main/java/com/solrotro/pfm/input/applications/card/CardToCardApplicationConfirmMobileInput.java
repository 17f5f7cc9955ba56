package com.solrotro.pfm.input.applications.card;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;
import java.util.List;

public class CardToCardApplicationConfirmMobileInput extends BaseGsonInput {

	public String referansKart;

	public String deliveryType;

	public String deliveryBranch;

	public String adres;

	public String bonusAmexChecked;

	public String internettenAlisveris;

	public String odemeHaftasi;

	public String amexKartTipiSecimi;

	public String kartGorseli;

	public String tkNumber;

	public BigDecimal amexUyelikBaslangicYili;

	public BigDecimal taksit;

	public BigDecimal aylikTasTutari;

	public String yatirimVadesi;

	public String riskGetiri;

	public List<Integer> yatirimUrunleri;

	public String email;

	public void setReferansKart(String p0) {
		this.referansKart = p0;
	}

	public void setDeliveryType(String p0) {
		this.deliveryType = p0;
	}

	public void setDeliveryBranch(String p0) {
		this.deliveryBranch = p0;
	}

	public void setAdres(String p0) {
		this.adres = p0;
	}

	public void setBonusAmexChecked(String p0) {
		this.bonusAmexChecked = p0;
	}

	public void setInternettenAlisveris(String p0) {
		this.internettenAlisveris = p0;
	}

	public void setOdemeHaftasi(String p0) {
		this.odemeHaftasi = p0;
	}

	public void setAmexKartTipiSecimi(String p0) {
		this.amexKartTipiSecimi = p0;
	}

	public void setKartGorseli(String p0) {
		this.kartGorseli = p0;
	}

	public void setTkNumber(String p0) {
		this.tkNumber = p0;
	}

	public void setAmexUyelikBaslangicYili(BigDecimal p0) {
		this.amexUyelikBaslangicYili = p0;
	}

	public void setTaksit(BigDecimal p0) {
		this.taksit = p0;
	}

	public void setAylikTasTutari(BigDecimal p0) {
		this.aylikTasTutari = p0;
	}

	public void setYatirimVadesi(String p0) {
		this.yatirimVadesi = p0;
	}

	public void setRiskGetiri(String p0) {
		this.riskGetiri = p0;
	}

	public void setYatirimUrunleri(List<Integer> p0) {
		this.yatirimUrunleri = p0;
	}

	public void setEmail(String p0) {
		this.email = p0;
	}

}
