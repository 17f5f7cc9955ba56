package app.core;

import com.solrotro.pfm.output.accountsandproducts.PackageTransactionMenuInformationMobileOutput;

/**
 * Service of the cs//crds/poseidonfirm/packagetrans route:
 * RequestType.PACKAGE_TRANSACTION_MENU_INFORMATION_MOBILE, answered with
 * PackageTransactionMenuInformationMobileOutput.
 */
public final class PoseidonPackageExtras extends ListItemFactory {
    public PoseidonPackageExtras() {
        super(RequestType.PACKAGE_TRANSACTION_MENU_INFORMATION_MOBILE, PackageTransactionMenuInformationMobileOutput.class.getName());
    }
}
