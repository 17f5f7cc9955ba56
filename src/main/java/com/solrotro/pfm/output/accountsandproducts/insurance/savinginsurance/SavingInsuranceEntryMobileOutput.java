/*
 * Carries the data for a vehicle insurance entry screen: help and limit messages, brand, model and
 * model-year choice lists with the chosen brand and model, plate data, name and identity text,
 * city, district, address and payment choices, and inquiry results. Every field is private and
 * reached through a getter and setter that only read or write that field, with no checks or
 * copying. As a result, an object passed to a setter is the same object the getter later returns.
 * Numbers such as vehicleValue are BigDecimal, held beside separate String display fields.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.LicensePlateOutputData;
import com.solrotro.pfm.output.profile.CityMobileOutput;
import com.solrotro.pfm.output.profile.DistrictMobileOutput;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SavingInsuranceEntryMobileOutput extends BaseGsonOutput {
	
	/**
	 * One of three LicensePlateOutputData fields, with plaka and otherPlaka; each has its own
	 * accessor pair and none is copied from another.
	 */
	private LicensePlateOutputData plateFromNotification;
	
	private String confHelpText;
	
	private String hasarsizlikHelpText;
	
	private String lpgParamHelpText;
	
	/**
	 * The two ratio messages are stored apart from soundMaxRatio and otherMaxRatio, which are also
	 * Strings, and nothing here ties a message to its ratio.
	 */
	private String soundMaxRatioMessage;
	
	private String otherMaxRatioMessage;
	
	private String carEstimatedValueHelpText;
	
	/**
	 * The three choice lists are independent, so setting brands does not clear or refresh models
	 * or modelYears; these keep whatever was last set.
	 */
	private List<ComboOutputData> brands;

	private List<ComboOutputData> models;

	private List<ComboOutputData> modelYears;

	/**
	 * brandText and modelText are separate from selectedBrand and selectedModel, and no accessor
	 * keeps the pairs in step.
	 */
	private String brandText;

	private String modelText;
	
	/**
	 * error1 and inquiryOk are independent booleans, both false until set, so they can hold any
	 * combination, including both true.
	 */
	private boolean error1;
	
	private boolean inquiryOk; 

	private String ruhsatSahibiBaskasiAd;

	private String ruhsatSahibiBaskasiSoyad;

	/**
	 * Held as a String, so any leading zeros are kept exactly as given.
	 */
	private String tcYabanciKimlikNo;

	private String kazandiranKaskoadi;

	private String kazandiranKaskosoyadi;

	private LicensePlateOutputData otherPlaka;

	private LicensePlateOutputData plaka;

	/**
	 * modelYear and inquiryYear are BigDecimal rather than int, so null can mark a year that has
	 * not been set.
	 */
	private BigDecimal modelYear;

	private BigDecimal inquiryYear;

	/**
	 * vehicleValue and vehicleValueText are set separately, so changing one leaves the other as it
	 * was.
	 */
	private BigDecimal vehicleValue;

	private String vehicleValueText;

	private String soundMaxRatio;

	private String otherMaxRatio;

	private String selectedBrand;

	private String selectedModel;

	/**
	 * Declared as List, while plateMobileList and paymentChooseList are declared as ArrayList, so
	 * their setters accept only ArrayList instances.
	 */
	private List<CityMobileOutput> cityMobileList;

	private ArrayList<LicensePlateOutputData> plateMobileList;

	/**
	 * cityItem and districtItem are single entries set apart from cityMobileList, and nothing
	 * checks that the city is in that list or that the district matches it.
	 */
	private CityMobileOutput cityItem;

	private DistrictMobileOutput districtItem;

	private ArrayList<ComboOutputData> paymentChooseList;

	private List<CustomerAddressMobileOutput> customerAddressListOutput;
	
	/**
	 * Stored apart from inquiryOk and error1, so any of the three can be set without the others.
	 */
	private String inquiryMessage;
	

	public LicensePlateOutputData getPlateFromNotification() {
		return this.plateFromNotification;
	}

	public void setPlateFromNotification(LicensePlateOutputData plateFromNotification) {
		this.plateFromNotification = plateFromNotification;
	}
	
	public String getCarEstimatedValueHelpText() {
		return carEstimatedValueHelpText;
	}

	public void setCarEstimatedValueHelpText(String carEstimatedValueHelpText) {
		this.carEstimatedValueHelpText = carEstimatedValueHelpText;
	}

	public String getLpgParamHelpText() {
		return lpgParamHelpText;
	}

	public void setLpgParamHelpText(String lpgParamHelpText) {
		this.lpgParamHelpText = lpgParamHelpText;
	}
	
	public String getConfHelpText() {
		return confHelpText;
	}

	public void setConfHelpText(String confHelpText) {
		this.confHelpText = confHelpText;
	}

	public String getHasarsizlikHelpText() {
		return hasarsizlikHelpText;
	}

	public void setHasarsizlikHelpText(String hasarsizlikHelpText) {
		this.hasarsizlikHelpText = hasarsizlikHelpText;
	}

	public String getOtherMaxRatioMessage() {
		return otherMaxRatioMessage;
	}

	public void setOtherMaxRatioMessage(String otherMaxRatioMessage) {
		this.otherMaxRatioMessage = otherMaxRatioMessage;
	}

	public String getSoundMaxRatioMessage() {
		return soundMaxRatioMessage;
	}

	public void setSoundMaxRatioMessage(String soundMaxRatioMessage) {
		this.soundMaxRatioMessage = soundMaxRatioMessage;
	}

	public BigDecimal getVehicleValue() {
		return vehicleValue;
	}

	public void setVehicleValue(BigDecimal vehicleValue) {
		this.vehicleValue = vehicleValue;
	}

	public BigDecimal getInquiryYear() {
		return inquiryYear;
	}

	public void setInquiryYear(BigDecimal inquiryYear) {
		this.inquiryYear = inquiryYear;
	}

	public void setCityMobileList(List<CityMobileOutput> cityMobileList) {
		this.cityMobileList = cityMobileList;
	}

	public List<CityMobileOutput> getCityMobileList() {
		return this.cityMobileList;
	}

	/**
	 * Returns the stored ArrayList itself, so changes made through it show up in later calls.
	 */
	public ArrayList<LicensePlateOutputData> getPlateMobileList() {
		return plateMobileList;
	}

	public void setPlateMobileList(ArrayList<LicensePlateOutputData> plateMobileList) {
		this.plateMobileList = plateMobileList;
	}

	public boolean isError1() {
		return error1;
	}

	public void setError1(boolean error1) {
		this.error1 = error1;
	}

	public boolean isInquiryOk() {
		return inquiryOk;
	}

	public void setInquiryOk(boolean inquiryOk) {
		this.inquiryOk = inquiryOk;
	}


	public String getVehicleValueText() {
		return this.vehicleValueText;
	}

	public void setVehicleValueText(String vehicleValueText) {
		this.vehicleValueText = vehicleValueText;
	}

	public String getModelText() {
		return modelText;
	}

	public void setModelText(String modelText) {
		this.modelText = modelText;
	}

	public String getBrandText() {
		return brandText;
	}

	public void setBrandText(String brandText) {
		this.brandText = brandText;
	}

	public List<ComboOutputData> getBrands() {
		return this.brands;
	}

	/**
	 * Stores the reference as given, so passing null makes getBrands return null.
	 */
	public void setBrands(List<ComboOutputData> brands) {
		this.brands = brands;
	}

	public List<ComboOutputData> getModels() {
		return this.models;
	}

	public void setModels(List<ComboOutputData> models) {
		this.models = models;
	}

	public List<ComboOutputData> getModelYears() {
		return this.modelYears;
	}

	public void setModelYears(List<ComboOutputData> modelYears) {
		this.modelYears = modelYears;
	}

	public String getRuhsatSahibiBaskasiAd() {
		return this.ruhsatSahibiBaskasiAd;
	}

	public void setRuhsatSahibiBaskasiAd(String ruhsatSahibiBaskasiAd) {
		this.ruhsatSahibiBaskasiAd = ruhsatSahibiBaskasiAd;
	}

	public String getRuhsatSahibiBaskasiSoyad() {
		return this.ruhsatSahibiBaskasiSoyad;
	}

	public void setRuhsatSahibiBaskasiSoyad(String ruhsatSahibiBaskasiSoyad) {
		this.ruhsatSahibiBaskasiSoyad = ruhsatSahibiBaskasiSoyad;
	}

	public String getTcYabanciKimlikNo() {
		return this.tcYabanciKimlikNo;
	}

	public void setTcYabanciKimlikNo(String tcYabanciKimlikNo) {
		this.tcYabanciKimlikNo = tcYabanciKimlikNo;
	}

	public String getKazandiranKaskoadi() {
		return this.kazandiranKaskoadi;
	}

	public void setKazandiranKaskoadi(String kazandiranKaskoadi) {
		this.kazandiranKaskoadi = kazandiranKaskoadi;
	}

	public String getKazandiranKaskosoyadi() {
		return this.kazandiranKaskosoyadi;
	}

	public void setKazandiranKaskosoyadi(String kazandiranKaskosoyadi) {
		this.kazandiranKaskosoyadi = kazandiranKaskosoyadi;
	}

	public LicensePlateOutputData getOtherPlaka() {
		return this.otherPlaka;
	}

	public void setOtherPlaka(LicensePlateOutputData otherPlaka) {
		this.otherPlaka = otherPlaka;
	}

	public LicensePlateOutputData getPlaka() {
		return this.plaka;
	}

	public void setPlaka(LicensePlateOutputData plaka) {
		this.plaka = plaka;
	}

	public String getSoundMaxRatio() {
		return soundMaxRatio;
	}

	public void setSoundMaxRatio(String soundMaxRatio) {
		this.soundMaxRatio = soundMaxRatio;
	}

	public String getOtherMaxRatio() {
		return otherMaxRatio;
	}

	public void setOtherMaxRatio(String otherMaxRatio) {
		this.otherMaxRatio = otherMaxRatio;
	}

	public CityMobileOutput getCityItem() {
		return this.cityItem;
	}

	public void setCityItem(CityMobileOutput cityItem) {
		this.cityItem = cityItem;
	}

	public DistrictMobileOutput getDistrictItem() {
		return this.districtItem;
	}

	public void setDistrictItem(DistrictMobileOutput districtItem) {
		this.districtItem = districtItem;
	}

	public ArrayList<ComboOutputData> getPaymentChooseList() {
		return this.paymentChooseList;
	}

	public void setPaymentChooseList(ArrayList<ComboOutputData> paymentChooseList) {
		this.paymentChooseList = paymentChooseList;
	}

	public List<CustomerAddressMobileOutput> getCustomerAddressListOutput() {
		return this.customerAddressListOutput;
	}

	public void setCustomerAddressListOutput(List<CustomerAddressMobileOutput> customerAddressListOutput) {
		this.customerAddressListOutput = customerAddressListOutput;
	}

	public BigDecimal getModelYear() {
		return modelYear;
	}

	public void setModelYear(BigDecimal modelYear) {
		this.modelYear = modelYear;
	}
	
	public String getSelectedBrand() {
		return selectedBrand;
	}

	public void setSelectedBrand(String selectedBrand) {
		this.selectedBrand = selectedBrand;
	}

	public String getSelectedModel() {
		return selectedModel;
	}

	public void setSelectedModel(String selectedModel) {
		this.selectedModel = selectedModel;
	}

	public String getInquiryMessage() {
		return inquiryMessage;
	}

	public void setInquiryMessage(String inquiryMessage) {
		this.inquiryMessage = inquiryMessage;
	}
}
