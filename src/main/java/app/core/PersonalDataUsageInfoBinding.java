package app.core;

import com.solrotro.android.common.pageinitializationparameters.BaseWebActivityPageParameters;

/**
 * The personal data usage web page: answers the page's address (BaseWebActivityPageParameters.initalPageUrl),
 * which PersonalDataUsageInfoActivity loads.
 */
public final class PersonalDataUsageInfoBinding extends ListItemFactory {
    public PersonalDataUsageInfoBinding() {
        super(RequestType.BASE_URL + "personaldatausageinfo.json", BaseWebActivityPageParameters.class.getName());
    }
}
