package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.pfm.output.video.VideoLinkOutput;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

/**
 * mkdList starts null, and mkdVisible is stored separately rather than derived from it. The
 * canceled and refused flags are independent of each other.
 */
public class StandbyCreditApplyOkNwMobileOutput extends BaseGsonOutput {
	/** The government income step: its messages, a refusal and its message, whether it failed, whether it is over. */
	public String flagGovProcessMessageHeader;
	public String flagGovProcessMessage;
	public boolean govProcessReject;
	public String govProcessRejectMessage;
	public boolean hasError;
	public boolean flagAfterGovProcess;
	/** The income in the government's documents does not match the application's. */
	public boolean incomeDocumentInformationInconsistency;
	public String incomeDocumentInformationInconsistencyMessage;


	public boolean smeCustomer;
	public boolean showOkPage;
	public boolean standbyCreditApplyCanceled;
	public boolean standbyCreditApplyRefused;
	public BigDecimal applId;
	public String status;
	public boolean showUtilization;
	public String explanation;
	public String detailExplanation;
	public boolean endRetry;
	public boolean mkdVisible;
	public String mkdHeaderTxt;
	public String mkdCreditPurpose;
	public String reasonText;
	public boolean showOverdraftRequiredDocumentsLink;
	public List<StandbyCreditApplicationMkdListNwMobileOutput> mkdList;
	public boolean showOverdraftProposalFormButton;

	/**
	 * Fields the standby credit flow helper (CreditApplicationNwHelper) reads: the evaluation
	 * result, the government-process and missing-documents branches, the call-centre and
	 * reapply buttons, the video note and the analytics payload of the ok page.
	 */
	public boolean standbyCreditApplyManualEvaluation;
	public boolean standbyCreditApplyPreApprove;
	public boolean standbyCreditApplyFinalApprove;
	public boolean flagGovProcess;
	public boolean flagFirmPartnersMissingDocuments;
	public boolean showReApplyButton;
	public boolean showAloGarantiButton;
	public String aloGarantiPhoneNum;
	public VideoLinkOutput increaseVideoNoteOutput;
	public String nbsmResultForTracking;
	public Object omnitureOkOuput;

	public boolean isFlagFirmPartnersMissingDocuments() {
		return flagFirmPartnersMissingDocuments;
	}

	public String getNbsmResultForTracking() {
		return nbsmResultForTracking;
	}

	public Object getOmnitureOkOuput() {
		return omnitureOkOuput;
	}
}
