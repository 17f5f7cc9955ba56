package app.core;

import com.solrotro.pfm.output.common.PdfMobileOutput;

/**
 * Standby credit application tracking PDF: RequestType.STANDBY_CREDIT_APP_TRACKING_PDF, answered
 * with PdfMobileOutput (pdfData).
 */
public final class PdfMobileOutputMapping2 extends ListItemFactory {
    public PdfMobileOutputMapping2() {
        super(RequestType.STANDBY_CREDIT_APP_TRACKING_PDF, PdfMobileOutput.class.getName());
    }
}
