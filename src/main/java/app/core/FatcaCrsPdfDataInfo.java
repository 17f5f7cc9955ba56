/*
 * Maps RequestType.FATCA_CRS_PDF_DATA to the FatcaCrsPdfDataMobileOutput class name for
 * ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.login.FatcaCrsPdfDataMobileOutput;

public final class FatcaCrsPdfDataInfo extends ListItemFactory {
    public FatcaCrsPdfDataInfo() {
        super(RequestType.FATCA_CRS_PDF_DATA, FatcaCrsPdfDataMobileOutput.class.getName());
    }
}
