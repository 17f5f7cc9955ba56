package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileModelOutput;

/**
 * SFS (stock finance) monitoring entry: the firm's companies to choose from (routes
 * cs//csmng/CorporateCashManagementSFSSupplierEntry and ...SFSVendorEntry), answered with
 * DTSCompanyListFirmMobileModelOutput.
 */
public final class SfsCompanyListBinding extends ListItemFactory {
    public SfsCompanyListBinding() {
        super(RequestType.BASE_URL + "sfscompanylist.json", DTSCompanyListFirmMobileModelOutput.class.getName());
    }
}
