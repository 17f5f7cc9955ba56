/*
 * Subclasses UnitListFragment without overriding anything, adding only a unit list and a location
 * listener, both left null.
 */
package com.solrotro.pfm.fragments;

import com.solrotro.maps.fragment.UnitListFragment;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.maps.output.Unit;

import java.util.ArrayList;

public class GetInTouchUnitListFragment extends UnitListFragment {

	private ArrayList<Unit> units = null;
	private LocationListenerImpl locationListener = null;
}
