package app.core;

import com.solrotro.pfm.output.accountsandproducts.debitcards.BranchAddressMobileOutput;

/** The address of a chosen delivery branch (the debit card cancel entry's branch picker). */
public final class BranchAddressService extends ListItemFactory {
    public BranchAddressService() {
        super(RequestType.BASE_URL + "branchaddress.json", BranchAddressMobileOutput.class.getName());
    }
}
