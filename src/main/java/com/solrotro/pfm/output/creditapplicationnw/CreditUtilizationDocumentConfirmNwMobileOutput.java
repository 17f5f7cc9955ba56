package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

public class CreditUtilizationDocumentConfirmNwMobileOutput extends BaseGsonOutput {
	/** The documents are confirmed one after another (each unlocks the next), and the credit information form's name. */
	public boolean sequentialApply;
	public String creditInfoFormDocumentName;

    public List<OutputMobileData> fromMenuPrefilledList;
    public List<CreditUtilizationDocumentOperationNwMobileOutput> waitingApprovalList;
    public String documentConfirmSameDayMessage;
    /**
     * The explicit false matches the primitive default and is kept when the key is absent.
     */
    public boolean insuranceEnabled = false;
    public boolean documentConfirmSameDayMessageVisible;

    /** The credit info form's approval state, read before the utilization ok page opens. */
    public boolean creditInfoFormApproved;
    public boolean statusCreditInfoFormApproval;
}
