package com.solrotro.pfm.input.instantoperation;

import com.solrotro.android.bean.BaseGsonInput;

public class InstantNewAddressMobileInput extends BaseGsonInput {

	public String selectedAddressType;

	public String selectedCountry;

	public String ilbolge;

	public String ilce1;

	public String postaKodu;

	public String selectedCounty;

	public String selectedCity;

	public String adresBilgisi;

	public String selectedProperty;

	public String mulkiyet;

	public String ikametBaslamaTarihi;

	public String firmaAdi;

	public String iletisimAdresi;

}
