package com.solrotro.maps.input;

import com.solrotro.android.bean.BaseGsonInput;

/**
 * The map's two positions (the searched one and the user's own) and the unit type asked for.
 */
public class UnitLocationInfoInput extends BaseGsonInput {

	public LocationInfoInput searchLocation;

	public LocationInfoInput userLocation;

	public int unitType;

	public UnitLocationInfoInput(LocationInfoInput searchLocation, LocationInfoInput userLocation, int unitType) {
		this.searchLocation = searchLocation;
		this.userLocation = userLocation;
		this.unitType = unitType;
	}

}
