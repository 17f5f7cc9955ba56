package app.core;

import com.solrotro.pfm.output.profile.ZipCodeListMobileOutput;

/**
 * Postal codes of a city and district (ZipCodeMobileInput), page by page, answered with ZipCodeListMobileOutput.
 */
public final class ZipCodeListBinding extends ListItemFactory {
    public ZipCodeListBinding() {
        super(RequestType.BASE_URL + "zipcodelist.json", ZipCodeListMobileOutput.class.getName());
    }
}
