package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

/**
 * Domestic borrowings answer of a standby credit renewal, answered with StandbyCreditApply1NwMobileOutput.
 */
public final class StandbyCreditDomesticBorrowingsService extends ListItemFactory {
    public StandbyCreditDomesticBorrowingsService() {
        super(RequestType.BASE_URL + "standbycreditdomesticborrowingsnw.json", StandbyCreditApply1NwMobileOutput.class.getName());
    }
}
