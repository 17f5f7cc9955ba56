package core;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.applications.privatepension.PrivatePensionApplicationStep1EntryMobileOutput;

/**
 * The private pension entry's data (empty input). No file names its address: it follows the
 * build's convention for such services, RequestType.BASE_URL + "<name>.json".
 */
public final class EntryResponseHandler extends ListItemFactory {
    public EntryResponseHandler() {
        super(RequestType.BASE_URL + "privatepensionapplicationstep1entry.json", PrivatePensionApplicationStep1EntryMobileOutput.class.getName());
    }
}
