package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class TrafficInsuranceEntry1VehicleContinueMobileOutput extends BaseGsonOutput {

	public String vehicleUseTypesList;

	public String vehicleType;

	public boolean showVehicleUseTypesList;

	public String anotherPersonIdIsTCKN;

	public String nameSurnameEditable;

	public String corporateTitleEditable;

	public String showAnotherPersonAddress;

	public String showAlertAvailableInsMsg;

	public String msgAlertAvailableIns;

	public String name;

	public String surname;

	public String nameMasked;

	public String surnameMasked;

	public String corporateTitle;

	public String corporateTitleMasked;

	public String addressTypeList;

	public String cityMobileList;

	public String yearList;

	public String brandList;

	public List<String> modelList;

}
