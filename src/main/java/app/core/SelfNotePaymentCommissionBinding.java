package app.core;

import com.solrotro.android.pfm.datacollectors.mychecksandnotes.SelfNotePaymentCommissionMobileOutput;

/**
 * Commission of a promissory note payment (SelfNotePaymentCommissionMobileInput), answered with
 * SelfNotePaymentCommissionMobileOutput.
 */
public final class SelfNotePaymentCommissionBinding extends ListItemFactory {
    public SelfNotePaymentCommissionBinding() {
        super(RequestType.BASE_URL + "selfnotepaymentcommission.json", SelfNotePaymentCommissionMobileOutput.class.getName());
    }
}
