package core;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.applications.privatepension.PrivatePensionApplicationStep2EntryMobileOutput;

/**
 * The private pension simulation page's distribution and risk options
 * (PrivatePensionApplicationStep2EntryMobileInput, sent by the entry's continue). No file names
 * its address: it follows the build's convention for such services, RequestType.BASE_URL + "<name>.json".
 */
public final class SimulationEntryResponseHandler extends ListItemFactory {
    public SimulationEntryResponseHandler() {
        super(RequestType.BASE_URL + "privatepensionapplicationstep2entry.json", PrivatePensionApplicationStep2EntryMobileOutput.class.getName());
    }
}
