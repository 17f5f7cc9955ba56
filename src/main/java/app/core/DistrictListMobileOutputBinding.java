/*
 * Links the DISTRICT_LIST request type with its output class name through the ListItemFactory
 * constructor.
 */
package app.core;

import com.solrotro.pfm.output.profile.DistrictListMobileOutput;

public final class DistrictListMobileOutputBinding extends ListItemFactory {
    public DistrictListMobileOutputBinding() {
        super(RequestType.DISTRICT_LIST, DistrictListMobileOutput.class.getName());
    }
}
