package app.core;

import com.solrotro.pfm.output.common.PdfMobileOutput;

/**
 * Service used by the PDF documents: RequestType.PDF, answered with PdfMobileOutput.
 */
public final class PdfMobileBinding extends ListItemFactory {
    public PdfMobileBinding() {
        super(RequestType.PDF, PdfMobileOutput.class.getName());
    }
}
