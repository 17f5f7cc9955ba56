package app.core;

import com.solrotro.mobilebanking.kmh.data.model.output.CreditApplicationFirmPartnerMissingDocumentsResultOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditApplicationFirmPartnerMissingDocumentsGroupOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditApplicationFirmPartnerMissingDocumentsOutput;

/**
 * The partnership missing documents page, told which row of its list was tapped: a partner's
 * result, one of its documents (index -1 when the document has groups to choose from, else the
 * row's position) or one group of a document.
 */
public interface KmhApplicationDocumentListener {
    void onLastResultChanged(CreditApplicationFirmPartnerMissingDocumentsResultOutput result);

    void onDocumentSelected(CreditApplicationFirmPartnerMissingDocumentsOutput document, int index);

    void onGroupSelected(CreditApplicationFirmPartnerMissingDocumentsGroupOutput group);
}
