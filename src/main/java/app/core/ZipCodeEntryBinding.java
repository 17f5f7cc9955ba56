package app.core;

import com.solrotro.pfm.output.profile.ZipCodeEntryMobileOutput;

/**
 * Postal code entry page data (cities and districts), answered with ZipCodeEntryMobileOutput.
 */
public final class ZipCodeEntryBinding extends ListItemFactory {
    public ZipCodeEntryBinding() {
        super(RequestType.BASE_URL + "zipcodeentry.json", ZipCodeEntryMobileOutput.class.getName());
    }
}
