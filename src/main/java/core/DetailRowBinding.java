package core;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.payments.tax.TaxAssesstmentDetailListMobileOutput;

/**
 * The detail of one tax debt of the online inquiry (TaxOnlineDetailInput), answered with
 * TaxAssesstmentDetailListMobileOutput: the page cs//pymnt/tax/online/detail and its rows.
 */
public final class DetailRowBinding extends ListItemFactory {
    public DetailRowBinding() {
        super(RequestType.BASE_URL + "taxonlinedetail.json", TaxAssesstmentDetailListMobileOutput.class.getName());
    }
}
