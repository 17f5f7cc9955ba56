package app.core;

import com.solrotro.android.common.pageinitializationparameters.BaseWebActivityPageParameters;

/**
 * The personal data protection law's information web page: answers the page's address (BaseWebActivityPageParameters.initalPageUrl),
 * which ProtectionOfPersonalDataLawInfoActivity loads.
 */
public final class ProtectionOfPersonalDataLawInfoBinding extends ListItemFactory {
    public ProtectionOfPersonalDataLawInfoBinding() {
        super(RequestType.BASE_URL + "protectionofpersonaldatalawinfo.json", BaseWebActivityPageParameters.class.getName());
    }
}
