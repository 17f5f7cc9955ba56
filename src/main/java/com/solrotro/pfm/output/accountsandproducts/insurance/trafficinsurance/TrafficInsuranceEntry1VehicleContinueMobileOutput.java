package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.pfm.output.profile.CityMobileOutput;

import com.solrotro.pfm.output.common.ComboOutputData;

import com.solrotro.pfm.output.profile.AddressTypeMobileOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class TrafficInsuranceEntry1VehicleContinueMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> vehicleUseTypesList;

	public String vehicleType;

	public boolean showVehicleUseTypesList;

	public boolean anotherPersonIdIsTCKN;

	public boolean nameSurnameEditable;

	public boolean corporateTitleEditable;

	public boolean showAnotherPersonAddress;

	public boolean showAlertAvailableInsMsg;

	public String msgAlertAvailableIns;

	public String name;

	public String surname;

	public String nameMasked;

	public String surnameMasked;

	public String corporateTitle;

	public String corporateTitleMasked;

	public List<AddressTypeMobileOutput> addressTypeList;

	public List<CityMobileOutput> cityMobileList;

	public List<ComboOutputData> yearList;

	public List<ComboOutputData> brandList;

	public List<ComboOutputData> modelList;

}
