/*
 * Passes ListItemFactory the SGK_RECORD_CANCEL_OK request type and the fully qualified name of
 * SgkRecordCancelOkMobileOutput.
 */
package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkRecordCancelOkMobileOutput;

public final class SgkRecordCancelOkMapping extends ListItemFactory {

	public SgkRecordCancelOkMapping() {
		super(RequestType.SGK_RECORD_CANCEL_OK, SgkRecordCancelOkMobileOutput.class
				.getName());
	}
	
	
}
