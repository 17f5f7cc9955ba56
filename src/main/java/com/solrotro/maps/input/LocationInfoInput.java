package com.solrotro.maps.input;

import android.location.Location;

import com.solrotro.android.bean.BaseGsonInput;

/**
 * A position as latitude and longitude text; a null location leaves both null.
 */
public class LocationInfoInput extends BaseGsonInput {

	public String latitude;

	public String longitude;

	public LocationInfoInput(Location location) {
		if (location != null) {
			this.latitude = String.valueOf(location.getLatitude());
			this.longitude = String.valueOf(location.getLongitude());
		}
	}

}
