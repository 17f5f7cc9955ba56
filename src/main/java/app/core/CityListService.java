package app.core;

import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestCityListMobileOutput;

/**
 * The service request that answers with SwiftRequestCityListMobileOutput (SwiftRequestCityList).
 */
public final class CityListService extends ListItemFactory {
    public CityListService() {
        super(RequestType.BASE_URL + "swiftrequestcitylist.json", SwiftRequestCityListMobileOutput.class.getName());
    }
}
