/*
 * Hands ListItemFactory the SGK_RECORD_CHANGE_CONFIRM request type together with the fully
 * qualified name of SgkRecordChangeConfirmMobileOutput.
 */
package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkRecordChangeConfirmMobileOutput;

public final class SgkRecordChangeConfirmMapping extends ListItemFactory {

	public SgkRecordChangeConfirmMapping() {
		super(RequestType.SGK_RECORD_CHANGE_CONFIRM, SgkRecordChangeConfirmMobileOutput.class
				.getName());
	}

}
