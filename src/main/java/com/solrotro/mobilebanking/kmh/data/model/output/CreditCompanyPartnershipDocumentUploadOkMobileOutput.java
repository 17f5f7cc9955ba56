package com.solrotro.mobilebanking.kmh.data.model.output;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * Answer to a partnership document upload: whether every required document is now in, and the
 * message the ok page shows then.
 */
public class CreditCompanyPartnershipDocumentUploadOkMobileOutput extends BaseGsonOutput {

	public boolean completed;

	public String message;

}
