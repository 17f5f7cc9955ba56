package com.solrotro.pfm.input.applications.card;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.List;

public class CardApplicationsFullFormConfirmMobileInput extends BaseGsonInput {

	public String basvurulanKartNo;

	public String basvurulanKartGrup;

	public String deliveryType;

	public String deliveryBranch;

	public String teslimatAdresi;

	public String bonusAmexChecked;

	public String odemeTuru;

	public String odemeHaftasi;

	public String kartGorseli;

	public String tkNumarasi;

	public String amexUyelikBaslangicYili;

	public String uyelikBedeliOdeme;

	public String calismakIstediginizSube;

	public String calismakIstediginizGarantiSube;

	public String limitinizOtomatikOlarakArtirilsinMi;

	public List<Integer> ekstreGonderimTercihleri;

	public String ekstreAdresi;

	public boolean onlineShopping;

	public String ekstreGonderimTercihleriKapsam;

	public void setBasvurulanKartNo(String p0) {
		this.basvurulanKartNo = p0;
	}

	public void setBasvurulanKartGrup(String p0) {
		this.basvurulanKartGrup = p0;
	}

	public void setDeliveryType(String p0) {
		this.deliveryType = p0;
	}

	public void setDeliveryBranch(String p0) {
		this.deliveryBranch = p0;
	}

	public void setTeslimatAdresi(String p0) {
		this.teslimatAdresi = p0;
	}

	public void setBonusAmexChecked(String p0) {
		this.bonusAmexChecked = p0;
	}

	public void setOdemeTuru(String p0) {
		this.odemeTuru = p0;
	}

	public void setOdemeHaftasi(String p0) {
		this.odemeHaftasi = p0;
	}

	public void setKartGorseli(String p0) {
		this.kartGorseli = p0;
	}

	public void setTkNumarasi(String p0) {
		this.tkNumarasi = p0;
	}

	public void setAmexUyelikBaslangicYili(String p0) {
		this.amexUyelikBaslangicYili = p0;
	}

	public void setUyelikBedeliOdeme(String p0) {
		this.uyelikBedeliOdeme = p0;
	}

	public void setCalismakIstediginizSube(String p0) {
		this.calismakIstediginizSube = p0;
	}

	public void setCalismakIstediginizGarantiSube(String p0) {
		this.calismakIstediginizGarantiSube = p0;
	}

	public void setLimitinizOtomatikOlarakArtirilsinMi(String p0) {
		this.limitinizOtomatikOlarakArtirilsinMi = p0;
	}

	public void setEkstreGonderimTercihleri(List<Integer> p0) {
		this.ekstreGonderimTercihleri = p0;
	}

	public void setEkstreAdresi(String p0) {
		this.ekstreAdresi = p0;
	}

	public void setOnlineShopping(boolean p0) {
		this.onlineShopping = p0;
	}

	public void setEkstreGonderimTercihleriKapsam(String p0) {
		this.ekstreGonderimTercihleriKapsam = p0;
	}

}
