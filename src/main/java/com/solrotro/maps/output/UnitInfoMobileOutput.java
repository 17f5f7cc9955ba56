/*
 * Wraps a list of unit records along with a flag for showing density; the constants name the
 * unit-type values.
 */
package com.solrotro.maps.output;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;

public class UnitInfoMobileOutput extends BaseGsonOutput {

    public static final String JSON_UNIT_TYPE_BRANCH = "branch";

    public static final String JSON_UNIT_TYPE_ATM = "atm";

    public static final String JSON_UNIT_TYPE_ALL = "c";

    /**
     * May be null; getUnitList returns it as it is.
     */
    public ArrayList<MapViewInitialServiceData> unitList;
    public boolean showDensity;

    public ArrayList<MapViewInitialServiceData> getUnitList() {
        return unitList;
    }

}
