package app.core;

import com.solrotro.pfm.output.payments.itunes.ITunesCodeEntryMobileOutput;

/**
 * The service of the iTunes code purchase entry page (cs//pymnt/itunescode/entry), answered with ITunesCodeEntryMobileOutput.
 */
public final class ITunesCodeEntryBinding extends ListItemFactory {
    public ITunesCodeEntryBinding() {
        super(RequestType.BASE_URL + "itunescodeentry.json", ITunesCodeEntryMobileOutput.class.getName());
    }
}
