package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

/**
 * The confirm content comes from BaseTransactionConfirmOutput; the e-commerce pre-confirm page also reads the account close question.
 */
public class CreditUtilizationConfirmNwMobileOutput extends BaseTransactionConfirmOutput {
	/** An account must be closed first: the flow goes through the preconfirm page. */
	public boolean showAccountClose;

    /** The account that the e-commerce credit's use may close, and the question whether to close it (its pre-confirm page). */
    public OutputMobileData accountCloseOutputMobileData;
    public String accountCloseCheckboxText;
}
