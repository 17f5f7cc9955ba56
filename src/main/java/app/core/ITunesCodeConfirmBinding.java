package app.core;

import com.solrotro.pfm.output.payments.itunes.ITunesCodeConfirmMobileOutput;

/**
 * The iTunes code entry's confirm service (ITunesCodeActivity sends its ITunesCodeMobileInput),
 * answered with ITunesCodeConfirmMobileOutput.
 */
public final class ITunesCodeConfirmBinding extends ListItemFactory {
    public ITunesCodeConfirmBinding() {
        super(RequestType.BASE_URL + "itunescodeconfirm.json", ITunesCodeConfirmMobileOutput.class.getName());
    }
}
