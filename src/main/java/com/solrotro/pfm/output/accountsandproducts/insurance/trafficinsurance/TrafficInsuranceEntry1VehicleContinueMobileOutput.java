package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.pfm.output.profile.AddressTypeMobileOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class TrafficInsuranceEntry1VehicleContinueMobileOutput extends BaseGsonOutput {

	public String vehicleUseTypesList;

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

	public String cityMobileList;

	public String yearList;

	public String brandList;

	public List<String> modelList;

}
