package com.solrotro.mobilebanking.kmh.data.model.output;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditApplicationFirmPartnerMissingDocumentsOutput;

import java.util.ArrayList;

/**
 * One process of the missing-document results: its explanation (the row text), its documents,
 * how many of them must be uploaded at least, and whether it is complete.
 */
public class CreditApplicationFirmPartnerMissingDocumentsResultOutput extends BaseGsonOutput {

	public String processExplanation;

	public boolean completed;

	public int minNumberOfDocToUpload;

	public ArrayList<CreditApplicationFirmPartnerMissingDocumentsOutput> creditApplicationFirmPartnerMissingDocumentsOutputs;

}
