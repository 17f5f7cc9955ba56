/*
 * Hands ListItemFactory the SGK_RECORD_CANCEL_CONFIRM request type together with the fully
 * qualified name of SgkRecordCancelConfirmMobileOutput.
 */
package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkRecordCancelConfirmMobileOutput;

public final class SgkRecordCancelConfirmMapping extends ListItemFactory {

	public SgkRecordCancelConfirmMapping() {
		super(RequestType.SGK_RECORD_CANCEL_CONFIRM, SgkRecordCancelConfirmMobileOutput.class
				.getName());
	}
	
	
}
