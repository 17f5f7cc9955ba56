package com.solrotro.mobilebanking.kmh.data.model.input;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.output.creditapplicationnw.CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput;

/**
 * Upload/delete request of the partnership documents: the whole missing-document container with
 * the changed document in it.
 */
public class CreditCompanyPartnershipDocumentMobileInput extends BaseGsonInput {

	public CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput creditApplicationFirmPartnerMissingDocumentsResultContainerOutput;

	public CreditCompanyPartnershipDocumentMobileInput() {
	}

	public CreditCompanyPartnershipDocumentMobileInput(CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput container) {
		this.creditApplicationFirmPartnerMissingDocumentsResultContainerOutput = container;
	}

}
