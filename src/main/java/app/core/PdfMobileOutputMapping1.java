package app.core;

import com.solrotro.pfm.output.common.PdfMobileOutput;

/**
 * Credit utilization payment plan PDF: RequestType.CREDIT_UTILIZATION_PAYMENT_PLAN_PDF, answered
 * with PdfMobileOutput (pdfData).
 */
public final class PdfMobileOutputMapping1 extends ListItemFactory {
    public PdfMobileOutputMapping1() {
        super(RequestType.CREDIT_UTILIZATION_PAYMENT_PLAN_PDF, PdfMobileOutput.class.getName());
    }
}
