package com.solrotro.maps.input;

import com.solrotro.android.bean.BaseGsonInput;

public class UnitInfoMobileInput extends BaseGsonInput {

	public double latitude;

	public double longitude;

	public double userLatitude;

	public double userLongitude;

	public String unitType;

	public int distance;

	public String needDensity;

	public boolean isFirstRequest;

	public void setLatitude(double p0) {
		this.latitude = p0;
	}

	public void setLongitude(double p0) {
		this.longitude = p0;
	}

	public void setUserLatitude(double p0) {
		this.userLatitude = p0;
	}

	public void setUserLongitude(double p0) {
		this.userLongitude = p0;
	}

	public void setUnitType(String p0) {
		this.unitType = p0;
	}

	public void setDistance(int p0) {
		this.distance = p0;
	}

	public void setNeedDensity(String p0) {
		this.needDensity = p0;
	}

	public void setIsFirstRequest(boolean p0) {
		this.isFirstRequest = p0;
	}

}
