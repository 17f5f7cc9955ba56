package app.core;

import com.solrotro.pfm.output.payments.itunes.ITunesCodeOkMobileOutput;

/**
 * The ok step of the iTunes code purchase (TransactionRegistry's itunesCode entry), answered with
 * ITunesCodeOkMobileOutput (the message, documentId, branchNum and accountNum its result page shows).
 */
public final class ITunesCodeOkBinding extends ListItemFactory {
    public ITunesCodeOkBinding() {
        super(RequestType.BASE_URL + "itunescodeok.json", ITunesCodeOkMobileOutput.class.getName());
    }
}
