package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.mobilebanking.kmh.data.model.output.CreditApplicationFirmPartnerMissingDocumentsResultOutput;

import java.util.ArrayList;

/**
 * The firm partners' missing-document results of a credit application: one result per process,
 * and whether all of them are complete (the document list page enables its confirm button then).
 */
public class CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput extends BaseGsonOutput {

	public boolean completed;

	public ArrayList<CreditApplicationFirmPartnerMissingDocumentsResultOutput> creditApplicationFirmPartnerMissingDocumentsResultOutputList;

}
