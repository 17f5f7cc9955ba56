package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.CorporateAdvancedSearchDataMobileOutput;

/**
 * Search fields of one corporate record type (CorporateAdvancedSearchDataMobileInput), answered
 * with CorporateAdvancedSearchDataMobileOutput.
 */
public final class CorporateAdvancedSearchDataBinding extends ListItemFactory {
    public CorporateAdvancedSearchDataBinding() {
        super(RequestType.BASE_URL + "corporateadvancedsearchdata.json", CorporateAdvancedSearchDataMobileOutput.class.getName());
    }
}
