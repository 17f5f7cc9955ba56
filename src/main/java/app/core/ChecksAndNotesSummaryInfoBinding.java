package app.core;

import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksAndNotesSummaryInfoModelMobileOutput;

/**
 * Checks and notes summary (payment and collateral cheques, pending and charged notes, each with
 * its currencies' counts and sums), answered with ChecksAndNotesSummaryInfoModelMobileOutput.
 */
public final class ChecksAndNotesSummaryInfoBinding extends ListItemFactory {
    public ChecksAndNotesSummaryInfoBinding() {
        super(RequestType.BASE_URL + "checksandnotessummaryinfo.json", ChecksAndNotesSummaryInfoModelMobileOutput.class.getName());
    }
}
